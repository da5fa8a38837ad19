/*
 * Wraps the views of the dialog_enter_mac layout in typed fields, so callers reach the search
 * button, input field, hint and page title without their own id lookups. Either inflate method
 * builds the view tree and passes its root to bind. bind finds each required child and stops at
 * the first one it cannot find. getRoot returns the layout root that a dialog or container should
 * display.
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

public final class DialogEnterMacBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSearch;

  @NonNull
  public final EditText inputMac;

  @NonNull
  public final TextView inputMacHint;

  @NonNull
  public final TextView pageTitle;

  private DialogEnterMacBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSearch,
      @NonNull EditText inputMac, @NonNull TextView inputMacHint, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.inputMac = inputMac;
    this.inputMacHint = inputMacHint;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterMacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterMacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and false keeps
    // the root detached here. The addView below does the attaching, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_enter_mac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterMacBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id on the first missing
    // view, later views are never searched, and the exception below can name that view.
    missingId: {
      id = R.id.button_search;
      Button buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.input_mac;
      EditText inputMac = ViewBindings.findChildViewById(rootView, id);
      if (inputMac == null) {
        break missingId;
      }

      id = R.id.input_mac_hint;
      TextView inputMacHint = ViewBindings.findChildViewById(rootView, id);
      if (inputMacHint == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new DialogEnterMacBinding((ConstraintLayout) rootView, buttonSearch, inputMac,
          inputMacHint, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
