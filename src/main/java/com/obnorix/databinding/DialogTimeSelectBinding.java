/*
 * Binds the time selection dialog: a title, a done button and three NumberPicker columns for days,
 * hours and minutes, each with a TextView label. inflate creates the tree from dialog_time_select
 * and passes it to bind, which looks up all eight views by id and returns one binding whose fields
 * never change. If any view is missing, bind throws instead of returning, so a caller never holds
 * a binding with a null field.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for dialog_time_select: three NumberPickers for days, hours and minutes with their unit
 * labels.
 */
public final class DialogTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView dayMask;

  @NonNull
  public final NumberPicker daySpinner;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView hourMask;

  @NonNull
  public final NumberPicker hourSpinner;

  @NonNull
  public final TextView minuteMask;

  @NonNull
  public final NumberPicker minuteSpinner;

  /**
   * Parameters are in alphabetical order, so labels and pickers are mixed; swapping two arguments
   * of the same type, such as two NumberPickers, would still compile and would silently mix up the
   * fields.
   */
  private DialogTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull TextView dayMask, @NonNull NumberPicker daySpinner, @NonNull TextView dialogTitle,
      @NonNull TextView hourMask, @NonNull NumberPicker hourSpinner, @NonNull TextView minuteMask,
      @NonNull NumberPicker minuteSpinner) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.dayMask = dayMask;
    this.daySpinner = daySpinner;
    this.dialogTitle = dialogTitle;
    this.hourMask = hourMask;
    this.hourSpinner = hourSpinner;
    this.minuteMask = minuteMask;
    this.minuteSpinner = minuteSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for the addView call; the inflater itself always
   * gets false, so the view passed to bind is the layout root.
   */
  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view.
    missingId: {
      // The R.id.btnDone and R.id.dialog_title constants are shared with DialogDateSelectBinding;
      // each bind searches only below its own root, so here they resolve to this dialog's views.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.day_mask;
      TextView dayMask = ViewBindings.findChildViewById(rootView, id);
      if (dayMask == null) {
        break missingId;
      }

      id = R.id.day_spinner;
      NumberPicker daySpinner = ViewBindings.findChildViewById(rootView, id);
      if (daySpinner == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.hour_mask;
      TextView hourMask = ViewBindings.findChildViewById(rootView, id);
      if (hourMask == null) {
        break missingId;
      }

      id = R.id.hour_spinner;
      NumberPicker hourSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hourSpinner == null) {
        break missingId;
      }

      id = R.id.minute_mask;
      TextView minuteMask = ViewBindings.findChildViewById(rootView, id);
      if (minuteMask == null) {
        break missingId;
      }

      // Last lookup; a layout that has the day and hour views but no minute_spinner, for example,
      // passes seven checks and then throws naming minute_spinner.
      id = R.id.minute_spinner;
      NumberPicker minuteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (minuteSpinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new DialogTimeSelectBinding((LinearLayout) rootView, btnDone, dayMask, daySpinner,
          dialogTitle, hourMask, hourSpinner, minuteMask, minuteSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
