/*
 * Binds the fragment_language layout, a FrameLayout root with an included loading view and a
 * RecyclerView, to final typed fields. inflate turns the layout into an unattached view, adds it
 * to the given parent only on request and passes it to bind. bind finds the loading view, wraps it
 * in a ViewLoadingBinding, then finds the list; any child not found aborts with a
 * NullPointerException naming its id.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for fragment_language.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadingBinding loading, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; when a parent is given, the inflater also uses
   * it to build the root's layout params even though it does not attach.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLanguageBinding((FrameLayout) rootView, binding_loading, recyclerView);
    }
    // getResourceName turns the numeric id left in id into a readable name for the message; if
    // recycler_view is not found, for example, the name ends in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
