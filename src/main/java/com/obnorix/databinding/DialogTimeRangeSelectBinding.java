/*
 * Binds the dialog_time_range_select layout and exposes twenty-five child views plus its
 * ConstraintLayout root as public final fields. By type there are eight TextViews, eight
 * CheckBoxes, three LinearLayouts, two TimePickers, two plain Views, one Button and one
 * ViewSwitcher. inflate creates the tree and hands the root to bind. bind finds each child in the
 * same order as the constructor's parameters and returns a binding only when none is missing. A
 * missing child stops the lookup and raises an exception naming that id.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

public final class DialogTimeRangeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  /**
   * All eight CheckBox fields, this one and the seven rb ones, can be checked on their own.
   * CheckBox has no group exclusivity, despite the rb prefix.
   */
  @NonNull
  public final CheckBox checkAllDay;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView fromHint;

  @NonNull
  public final TextView fromHintDay;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final TextView fromValue;

  @NonNull
  public final LinearLayout layoutDays;

  /**
   * pickerFrom and pickerTo are two unrelated TimePicker fields. The binding sets no ordering or
   * link between them, so any rule between the two times is up to the caller.
   */
  @NonNull
  public final TimePicker pickerFrom;

  @NonNull
  public final TimePicker pickerTo;

  /**
   * The weekday boxes are declared and found in alphabetical order of their ids (fri, mon, sat,
   * sun, thu, tue, wed), not in calendar order.
   */
  @NonNull
  public final CheckBox rbFri;

  @NonNull
  public final CheckBox rbMon;

  @NonNull
  public final CheckBox rbSat;

  @NonNull
  public final CheckBox rbSun;

  @NonNull
  public final CheckBox rbThu;

  @NonNull
  public final CheckBox rbTue;

  @NonNull
  public final CheckBox rbWed;

  @NonNull
  public final TextView toHint;

  @NonNull
  public final TextView toHintDay;

  @NonNull
  public final LinearLayout toLayout;

  @NonNull
  public final TextView toValue;

  /**
   * view and view2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * A ViewSwitcher holds up to two children and shows one at a time; which two is decided by the
   * layout, not by this class.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Private, so instances come only from bind. bind supplies the arguments in this exact order,
   * which matches the field declarations.
   */
  private DialogTimeRangeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull CheckBox checkAllDay, @NonNull TextView dialogSubtitle,
      @NonNull TextView dialogTitle, @NonNull TextView fromHint, @NonNull TextView fromHintDay,
      @NonNull LinearLayout fromLayout, @NonNull TextView fromValue,
      @NonNull LinearLayout layoutDays, @NonNull TimePicker pickerFrom,
      @NonNull TimePicker pickerTo, @NonNull CheckBox rbFri, @NonNull CheckBox rbMon,
      @NonNull CheckBox rbSat, @NonNull CheckBox rbSun, @NonNull CheckBox rbThu,
      @NonNull CheckBox rbTue, @NonNull CheckBox rbWed, @NonNull TextView toHint,
      @NonNull TextView toHintDay, @NonNull LinearLayout toLayout, @NonNull TextView toValue,
      @NonNull View view, @NonNull View view2, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.checkAllDay = checkAllDay;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.fromHint = fromHint;
    this.fromHintDay = fromHintDay;
    this.fromLayout = fromLayout;
    this.fromValue = fromValue;
    this.layoutDays = layoutDays;
    this.pickerFrom = pickerFrom;
    this.pickerTo = pickerTo;
    this.rbFri = rbFri;
    this.rbMon = rbMon;
    this.rbSat = rbSat;
    this.rbSun = rbSun;
    this.rbThu = rbThu;
    this.rbTue = rbTue;
    this.rbWed = rbWed;
    this.toHint = toHint;
    this.toHintDay = toHintDay;
    this.toLayout = toLayout;
    this.toValue = toValue;
    this.view = view;
    this.view2 = view2;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeRangeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeRangeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time_range_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeRangeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-five lookups run in sequence, and each one first stores its id, so a break leaves id
    // on the failing view. For example, if rb_sun is absent, rb_thu through view_switcher are
    // never searched and the exception names rb_sun.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.check_all_day;
      CheckBox checkAllDay = ViewBindings.findChildViewById(rootView, id);
      if (checkAllDay == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      TextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.from_hint;
      TextView fromHint = ViewBindings.findChildViewById(rootView, id);
      if (fromHint == null) {
        break missingId;
      }

      id = R.id.from_hint_day;
      TextView fromHintDay = ViewBindings.findChildViewById(rootView, id);
      if (fromHintDay == null) {
        break missingId;
      }

      id = R.id.from_layout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.from_value;
      TextView fromValue = ViewBindings.findChildViewById(rootView, id);
      if (fromValue == null) {
        break missingId;
      }

      id = R.id.layout_days;
      LinearLayout layoutDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutDays == null) {
        break missingId;
      }

      id = R.id.picker_from;
      TimePicker pickerFrom = ViewBindings.findChildViewById(rootView, id);
      if (pickerFrom == null) {
        break missingId;
      }

      id = R.id.picker_to;
      TimePicker pickerTo = ViewBindings.findChildViewById(rootView, id);
      if (pickerTo == null) {
        break missingId;
      }

      // Among the weekdays, a missing rb_fri is reported before a missing rb_mon, because the
      // order here is alphabetical.
      id = R.id.rb_fri;
      CheckBox rbFri = ViewBindings.findChildViewById(rootView, id);
      if (rbFri == null) {
        break missingId;
      }

      id = R.id.rb_mon;
      CheckBox rbMon = ViewBindings.findChildViewById(rootView, id);
      if (rbMon == null) {
        break missingId;
      }

      id = R.id.rb_sat;
      CheckBox rbSat = ViewBindings.findChildViewById(rootView, id);
      if (rbSat == null) {
        break missingId;
      }

      id = R.id.rb_sun;
      CheckBox rbSun = ViewBindings.findChildViewById(rootView, id);
      if (rbSun == null) {
        break missingId;
      }

      id = R.id.rb_thu;
      CheckBox rbThu = ViewBindings.findChildViewById(rootView, id);
      if (rbThu == null) {
        break missingId;
      }

      id = R.id.rb_tue;
      CheckBox rbTue = ViewBindings.findChildViewById(rootView, id);
      if (rbTue == null) {
        break missingId;
      }

      id = R.id.rb_wed;
      CheckBox rbWed = ViewBindings.findChildViewById(rootView, id);
      if (rbWed == null) {
        break missingId;
      }

      id = R.id.to_hint;
      TextView toHint = ViewBindings.findChildViewById(rootView, id);
      if (toHint == null) {
        break missingId;
      }

      id = R.id.to_hint_day;
      TextView toHintDay = ViewBindings.findChildViewById(rootView, id);
      if (toHintDay == null) {
        break missingId;
      }

      id = R.id.to_layout;
      LinearLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = R.id.to_value;
      TextView toValue = ViewBindings.findChildViewById(rootView, id);
      if (toValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The arguments must stay in the constructor's order
      // because many share a type: swapping rbMon and rbFri would still compile but bind the wrong
      // box.
      return new DialogTimeRangeSelectBinding((ConstraintLayout) rootView, btnDone, checkAllDay,
          dialogSubtitle, dialogTitle, fromHint, fromHintDay, fromLayout, fromValue, layoutDays,
          pickerFrom, pickerTo, rbFri, rbMon, rbSat, rbSun, rbThu, rbTue, rbWed, toHint, toHintDay,
          toLayout, toValue, view, view2, viewSwitcher);
    }
    // getResourceName turns the last id tried into its resource name so the message identifies the
    // view, such as rb_sun in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
