/*
 * Gives typed access to the four views of the current password dialog: the confirm button, the
 * password input, the hint and the title. inflate builds the view tree from
 * dialog_current_password and passes its root to bind, which finds each view by id in alphabetical
 * field order and either returns one binding or throws an exception naming the first id it could
 * not find.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for dialog_current_password.
 */
public final class DialogCurrentPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView pageHint;

  @NonNull
  public final TextView pageTitle;

  /**
   * Private: bind is the only caller, and it calls it only after all four lookups have returned
   * non-null.
   */
  private DialogCurrentPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm, @NonNull EditText inputPassword, @NonNull TextView pageHint,
      @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.inputPassword = inputPassword;
    this.pageHint = pageHint;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params; attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static DialogCurrentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_current_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrentPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its search and leaves the block on null, so id always names the
    // failing view; a layout without page_hint, for example, stops at the third step with id equal
    // to R.id.page_hint.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.page_hint;
      TextView pageHint = ViewBindings.findChildViewById(rootView, id);
      if (pageHint == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the four children have been found.
      return new DialogCurrentPasswordBinding((LinearLayout) rootView, buttonConfirm, inputPassword,
          pageHint, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
