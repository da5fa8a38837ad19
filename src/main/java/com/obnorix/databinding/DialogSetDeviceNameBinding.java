/*
 * Binds the dialog_set_device_name layout: a confirm button, a name input with its hint, title and
 * subtitle labels, and a nested binding for the child with id loading. inflate creates the tree
 * and passes the root to bind. bind finds six children in a fixed order and throws, naming the
 * first one it cannot find. The loading child is not kept as a raw view; the ViewLoadingBinding
 * built from it is stored instead, so callers reach that part of the layout through this object.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

public final class DialogSetDeviceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextView inputLockHint;

  @NonNull
  public final EditText inputLockName;

  /**
   * Holds the binding built from the child with id loading, not the view itself.
   */
  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogSetDeviceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull TextView inputLockHint,
      @NonNull EditText inputLockName, @NonNull ViewLoadingBinding loading,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.inputLockHint = inputLockHint;
    this.inputLockName = inputLockName;
    this.loading = loading;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_set_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetDeviceNameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the first missing view. The
    // exception text then reports that view.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.input_lock_hint;
      TextView inputLockHint = ViewBindings.findChildViewById(rootView, id);
      if (inputLockHint == null) {
        break missingId;
      }

      id = R.id.input_lock_name;
      EditText inputLockName = ViewBindings.findChildViewById(rootView, id);
      if (inputLockName == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested view is bound right after it is found and before subtitle and title are
      // searched. Anything ViewLoadingBinding.bind throws therefore comes up ahead of those
      // lookups.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // binding_loading, not the raw loading view, is passed to the constructor. The root must be
      // a ConstraintLayout for the cast to succeed.
      return new DialogSetDeviceNameBinding((ConstraintLayout) rootView, buttonConfirm,
          inputLockHint, inputLockName, binding_loading, subtitle, title);
    }
    // The resource name of the failed id makes the message point at the missing view rather than
    // at an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
