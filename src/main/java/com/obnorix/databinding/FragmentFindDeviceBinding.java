/*
 * Holds typed references to the views of the fragment_find_device layout, rooted in a
 * LinearLayout. Both inflate overloads inflate the layout without attaching it, add it to a parent
 * only when asked, and pass the root to bind. bind looks up each required child by id and builds
 * the binding only when every lookup succeeds. A child that cannot be found ends in a
 * NullPointerException naming its id, so callers get either a complete binding or none.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for fragment_find_device: state icon, title, state and hint texts and the action button
 * under a LinearLayout root.
 */
public final class FragmentFindDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textViewHint;

  @NonNull
  public final TextView textViewState;

  @NonNull
  public final TextView textViewTitle;

  private FragmentFindDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAction,
      @NonNull ImageView icon, @NonNull TextView textViewHint, @NonNull TextView textViewState,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.icon = icon;
    this.textViewHint = textViewHint;
    this.textViewState = textViewState;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form that inflates with no parent, so the root is not attached and the inflater has no
   * parent from which to build layout params for it.
   */
  @NonNull
  public static FragmentFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, because with true the inflater would return
   * the parent rather than the inflated root; the root is added with addView instead.
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_view_hint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      id = R.id.text_view_state;
      TextView textViewState = ViewBindings.findChildViewById(rootView, id);
      if (textViewState == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all five
      // children were found.
      return new FragmentFindDeviceBinding((LinearLayout) rootView, buttonAction, icon,
          textViewHint, textViewState, textViewTitle);
    }
    // Example: if the icon view is absent, buttonAction was already found, id holds R.id.icon, and
    // the message ends with that id's resource name, of the form package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
