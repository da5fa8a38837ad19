/*
 * Binds the change password screen: the current and new password inputs, a save button and an
 * included loading view. bind finds the views by id under the FrameLayout root; for the included
 * layout it finds the include's root by the id loading and binds it with ViewLoadingBinding,
 * keeping that binding instead of the bare view.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for fragment_change_password.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText inputNewPassword;

  @NonNull
  public final EditText inputPassword;

  /**
   * Held as a nested binding rather than as a View, so the loading layout's views are reached
   * through this object.
   */
  @NonNull
  public final ViewLoadingBinding loading;

  private FragmentChangePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull EditText inputNewPassword, @NonNull EditText inputPassword,
      @NonNull ViewLoadingBinding loading) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.inputNewPassword = inputNewPassword;
    this.inputPassword = inputPassword;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.input_new_password;
      EditText inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      // The id set on an include tag replaces the id of the included layout's root, so
      // R.id.loading finds that root, which is then passed to ViewLoadingBinding.bind below.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs only after loading was found; a failure inside this nested bind comes from
      // ViewLoadingBinding, not from the missingId path of this method.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      // Passes the nested binding in place of the loading view; an edit that drops the include,
      // for example, makes bind throw naming loading after the three earlier lookups have passed.
      return new FragmentChangePasswordBinding((FrameLayout) rootView, btnSave, inputNewPassword,
          inputPassword, binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
