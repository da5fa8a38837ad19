/*
 * Binds the fragment_device_schedule layout, which mixes standard widgets with a custom WeekView
 * and an included loading layout, to non-null typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind; bind can also be called directly on a root inflated
 * elsewhere. bind checks nine children by id in alphabetical order and turns the included loading
 * view into a ViewLoadingBinding. If a child is absent, it throws a NullPointerException naming
 * the first absent id, so a built instance never has a null field.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obnorix.R;
import com.obnorix.presentation.view.schedule.WeekView;

public final class FragmentDeviceScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddNew;

  @NonNull
  public final MaterialButton buttonDisable;

  @NonNull
  public final MaterialButton buttonRemove;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout layoutControls;

  /**
   * Holds the ViewLoadingBinding for the included loading layout, so callers reach that layout's
   * views through it rather than through a View field.
   */
  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final TextView pageTitle;

  /**
   * Typed as AppCompatTextView, so the generic lookup in bind casts to that type. A view under
   * schedule_description that is not an AppCompatTextView throws ClassCastException instead of
   * returning null.
   */
  @NonNull
  public final AppCompatTextView scheduleDescription;

  /**
   * Custom view that bind only locates; nothing here configures it.
   */
  @NonNull
  public final WeekView weekView;

  /**
   * Reached only from bind, once all nine children and the loading binding exist.
   */
  private FragmentDeviceScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddNew, @NonNull MaterialButton buttonDisable,
      @NonNull MaterialButton buttonRemove, @NonNull TextView hint,
      @NonNull LinearLayout layoutControls, @NonNull ViewLoadingBinding loading,
      @NonNull TextView pageTitle, @NonNull AppCompatTextView scheduleDescription,
      @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.buttonAddNew = buttonAddNew;
    this.buttonDisable = buttonDisable;
    this.buttonRemove = buttonRemove;
    this.hint = hint;
    this.layoutControls = layoutControls;
    this.loading = loading;
    this.pageTitle = pageTitle;
    this.scheduleDescription = scheduleDescription;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays
   * unattached.
   */
  @NonNull
  public static FragmentDeviceScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached during inflation. When
    // attaching is asked for, the next lines do it, and they need a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found. For example, a layout that lacks hint but has every earlier id breaks with id equal
    // to R.id.hint.
    missingId: {
      id = R.id.button_add_new;
      Button buttonAddNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNew == null) {
        break missingId;
      }

      id = R.id.button_disable;
      MaterialButton buttonDisable = ViewBindings.findChildViewById(rootView, id);
      if (buttonDisable == null) {
        break missingId;
      }

      id = R.id.button_remove;
      MaterialButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      LinearLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Built before page_title, schedule_description and week_view are checked, so this nested
      // bind runs even if one of them is missing later.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.schedule_description;
      AppCompatTextView scheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDescription == null) {
        break missingId;
      }

      id = R.id.week_view;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after every
      // child lookup has succeeded.
      return new FragmentDeviceScheduleBinding((ConstraintLayout) rootView, buttonAddNew,
          buttonDisable, buttonRemove, hint, layoutControls, binding_loading, pageTitle,
          scheduleDescription, weekView);
    }
    // getResourceName gives the package:id/entry form, so a missing week_view gives a message
    // ending in id/week_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
