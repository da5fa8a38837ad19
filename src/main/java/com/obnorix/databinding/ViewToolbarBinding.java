/*
 * Binds the toolbar layout: a LinearLayout root holding a home ImageView and a nested
 * LinearLayout, actionMenuContainer. inflate creates it, and bind resolves both children by id.
 * bind stops at the first one missing and reports its resource name in a NullPointerException.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for view_toolbar.
 */
public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionMenuContainer;

  @NonNull
  public final ImageView homeButton;

  private ViewToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionMenuContainer, @NonNull ImageView homeButton) {
    this.rootView = rootView;
    this.actionMenuContainer = actionMenuContainer;
    this.homeButton = homeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached while still taking layout params from parent.
    // With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries the missing view's id to the
    // message. If actionMenuContainer is absent, homeButton is never looked up and the error names
    // actionMenuContainer.
    missingId: {
      id = R.id.actionMenuContainer;
      LinearLayout actionMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionMenuContainer == null) {
        break missingId;
      }

      id = R.id.homeButton;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewToolbarBinding((LinearLayout) rootView, actionMenuContainer, homeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
