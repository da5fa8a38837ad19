/*
 * Binds the customer service form: name, email, MAC and comment inputs, a send button and an
 * included loading view, all under a FrameLayout root. inflate creates the tree and calls bind;
 * bind looks up the five direct views and the include by id, wraps the include with
 * ViewLoadingBinding, and returns one binding or throws naming the first id it could not find.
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
 * Binding for fragment_customer_service.
 */
public final class FragmentCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText inputComment;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputMac;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final ViewLoadingBinding loading;

  /**
   * The four EditText parameters sit next to each other in alphabetical order, so swapping two of
   * them would compile and would silently assign the wrong input to a field.
   */
  private FragmentCustomerServiceBinding(@NonNull FrameLayout rootView, @NonNull Button btnSend,
      @NonNull EditText inputComment, @NonNull EditText inputEmail, @NonNull EditText inputMac,
      @NonNull EditText inputName, @NonNull ViewLoadingBinding loading) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.inputComment = inputComment;
    this.inputEmail = inputEmail;
    this.inputMac = inputMac;
    this.inputName = inputName;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the inflater gets false, so the root, not the
   * parent, is what reaches bind.
   */
  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.input_comment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      // A layout lacking input_mac, for example, passes the first three checks and leaves the
      // block here with id equal to R.id.input_mac.
      id = R.id.input_mac;
      EditText inputMac = ViewBindings.findChildViewById(rootView, id);
      if (inputMac == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The loading view is wrapped as a nested binding only after it has been found; any failure
      // inside that call comes from ViewLoadingBinding itself.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      return new FragmentCustomerServiceBinding((FrameLayout) rootView, btnSend, inputComment,
          inputEmail, inputMac, inputName, binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
