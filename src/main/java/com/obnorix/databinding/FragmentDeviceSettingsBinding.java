/*
 * Binds the fragment_device_settings layout to typed, non-null fields under a ConstraintLayout
 * root. The two inflate methods create the view tree and pass its root to bind, and bind is the
 * only caller of the private constructor. bind looks up nine children by id, wraps the included
 * loading view in a ViewLoadingBinding, and throws a NullPointerException naming the first missing
 * id. A caller therefore gets either a fully populated binding or an exception, never a partial
 * one.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obnorix.R;

public final class FragmentDeviceSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  /**
   * Typed as ImageView, so the view under button_debug must be an ImageView or a subclass;
   * otherwise the lookup's implicit cast throws ClassCastException.
   */
  @NonNull
  public final ImageView buttonDebug;

  @NonNull
  public final MaterialButton buttonDelete;

  @NonNull
  public final MaterialButton buttonDisconnect;

  /**
   * Nested binding for the included loading layout, built from the view found under id loading.
   */
  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitle;

  /**
   * A plain View field, so any view type under id view3 satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View view3;

  /**
   * Called only from bind after all lookups succeed, so no argument is null.
   */
  private FragmentDeviceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull ImageView buttonDebug,
      @NonNull MaterialButton buttonDelete, @NonNull MaterialButton buttonDisconnect,
      @NonNull ViewLoadingBinding loading, @NonNull TextView pageTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitle, @NonNull View view3) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonDebug = buttonDebug;
    this.buttonDelete = buttonDelete;
    this.buttonDisconnect = buttonDisconnect;
    this.loading = loading;
    this.pageTitle = pageTitle;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params derived from a container.
   */
  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root even when a
    // parent is given. That root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_device_settings, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of id name, from button_confirm through view3. If both
    // subtitle and button_confirm are absent, the break happens at button_confirm and the error
    // names it.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_debug;
      ImageView buttonDebug = ViewBindings.findChildViewById(rootView, id);
      if (buttonDebug == null) {
        break missingId;
      }

      id = R.id.button_delete;
      MaterialButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_disconnect;
      MaterialButton buttonDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisconnect == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs before page_title, recycler_view, subtitle and view3 are checked, so this nested bind
      // has already happened when a later lookup fails.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all child lookups
      // have passed.
      return new FragmentDeviceSettingsBinding((ConstraintLayout) rootView, buttonConfirm,
          buttonDebug, buttonDelete, buttonDisconnect, binding_loading, pageTitle, recyclerView,
          subtitle, view3);
    }
    // Reached only through a break; id still holds the failed view's id, and getResourceName gives
    // it as package:id/entry, for example a name ending in id/view3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
