/*
 * Binds the fragment_forgot_password layout, whose root is a FrameLayout, to typed fields for a
 * continue button, an email input and a nested binding for the included loading view. inflate
 * always inflates unattached, may add the root to a parent, and then hands it to bind. bind looks
 * up the three children in order and either returns a full binding or throws NullPointerException
 * naming the first id it could not find.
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
 * Binding for fragment_forgot_password.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText inputEmail;

  /**
   * Wraps the view found under R.id.loading; bind builds it through ViewLoadingBinding.bind rather
   * than storing the raw view.
   */
  @NonNull
  public final ViewLoadingBinding loading;

  private FragmentForgotPasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnContinue,
      @NonNull EditText inputEmail, @NonNull ViewLoadingBinding loading) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.inputEmail = inputEmail;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it still names the view that came back
    // null, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewLoadingBinding.bind never receives null here.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      return new FragmentForgotPasswordBinding((FrameLayout) rootView, btnContinue, inputEmail,
          binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
