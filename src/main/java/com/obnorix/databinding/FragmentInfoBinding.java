/*
 * Binds the fragment_info layout, a FrameLayout root holding an included loading view and an
 * AppWebView. bind resolves the loading view first and wraps it with ViewLoadingBinding.bind
 * before looking up the web view, then builds the binding. The inflate overloads only inflate the
 * layout unattached, add it to a parent when asked, and delegate to bind.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;
import com.obnorix.presentation.view.AppWebView;

/**
 * Binding for fragment_info.
 */
public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final AppWebView webView;

  private FragmentInfoBinding(@NonNull FrameLayout rootView, @NonNull ViewLoadingBinding loading,
      @NonNull AppWebView webView) {
    this.rootView = rootView;
    this.loading = loading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Wrapping happens before the web view lookup, so if web_view cannot be found the nested
      // binding has already been built and is dropped when the exception is thrown.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.web_view;
      // The assignment casts whatever view has this id to AppWebView, so a view of another type
      // here throws ClassCastException.
      AppWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentInfoBinding((FrameLayout) rootView, binding_loading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
