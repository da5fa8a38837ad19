/*
 * Wraps the date selection dialog's layout in typed fields for its title, its DatePicker and its
 * done button. The static inflate methods create the views from dialog_date_select and then run
 * bind; bind can also be called on a view inflated elsewhere, and it either returns a binding with
 * every field filled or throws.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for dialog_date_select: title, a spinner-mode DatePicker and the done button under a
 * LinearLayout root.
 */
public final class DialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * Whatever display mode the picker has comes from the layout; this class only finds the view and
   * sets nothing on it.
   */
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView dialogTitle;

  private DialogDateSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull DatePicker datePicker, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.datePicker = datePicker;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only lends its layout params; the view is added by hand when attachToParent
   * is true, and the method returns the binding, not the parent.
   */
  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view.
    missingId: {
      // btnDone and datePicker are camel-case ids, unlike dialog_title, so these constants must
      // keep matching the exact spelling in the layout XML.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when btnDone, datePicker and dialogTitle are all non-null; a missing
      // datePicker, for example, leaves the block with id equal to R.id.datePicker, and the throw
      // below names it.
      return new DialogDateSelectBinding((LinearLayout) rootView, btnDone, datePicker, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
