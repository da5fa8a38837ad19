/*
 * Binds the fragment_login layout, a FrameLayout root, to typed fields for its buttons, its two
 * text inputs and a nested binding for the included loading view. Either inflate overload produces
 * an unattached root, adds it to a parent only on request, and calls bind. bind checks the six ids
 * in field order and stops at the first one not found. Success returns a binding whose fields are
 * all non-null; failure throws NullPointerException carrying that id's resource name.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, not Button, so bind accepts any TextView, including a Button, under this
   * id.
   */
  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ViewLoadingBinding loading;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup succeeded.
   */
  private FragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnForgotPassword,
      @NonNull Button btnRegister, @NonNull Button btnSignIn, @NonNull EditText inputEmail,
      @NonNull EditText inputPassword, @NonNull ViewLoadingBinding loading) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnRegister = btnRegister;
    this.btnSignIn = btnSignIn;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found; with both inputs absent, only input_email is reported because it is checked first.
    missingId: {
      id = R.id.btn_forgot_password;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built last, after every other lookup succeeded, so a failed earlier lookup never reaches
      // ViewLoadingBinding.bind.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      // Casting the root throws ClassCastException if bind was given a view other than a
      // FrameLayout.
      return new FragmentLoginBinding((FrameLayout) rootView, btnForgotPassword, btnRegister,
          btnSignIn, inputEmail, inputPassword, binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
