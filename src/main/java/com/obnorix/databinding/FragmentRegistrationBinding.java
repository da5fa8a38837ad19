/*
 * Holds typed references to the registration form's views so callers avoid repeated id lookups.
 * Either inflate overload builds the layout and hands its root to bind. bind looks up the login
 * and register controls, the name, email and password fields and the included loading overlay, and
 * it throws if any of them is absent. The loading field wraps that overlay in a ViewLoadingBinding
 * made by ViewLoadingBinding.bind. All fields are final and are set once in the private
 * constructor.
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
 * Binding for fragment_registration.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ViewLoadingBinding loading;

  private FragmentRegistrationBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogin,
      @NonNull Button btnRegister, @NonNull EditText inputEmail, @NonNull EditText inputName,
      @NonNull EditText inputPassword, @NonNull ViewLoadingBinding loading) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without attaching it. attachToParent true needs a non-null parent, since addView on null
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all failures one exit. Each lookup stores its id first, so a break
    // leaves id naming the view that was not found. With input_email absent, id is
    // R.id.input_email and the message ends in a name of the form package:id/input_email.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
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
      // Runs only after the five other views have been found, and it casts the found view to
      // FrameLayout.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentRegistrationBinding((FrameLayout) rootView, btnLogin, btnRegister,
          inputEmail, inputName, inputPassword, binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
