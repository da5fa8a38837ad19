/*
 * Gives typed, non-null access to the views of the fragment_device_detail layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout with one of the two inflate methods or pass
 * a root they already have to bind. Both routes end in bind, which looks up each required child by
 * id and then builds the instance through the private constructor. The fields include and
 * layoutConnected hold bindings wrapped around included layouts, not plain views. If a required
 * child is absent, bind throws a NullPointerException that names the first missing id, so a built
 * instance has no null field.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.obnorix.R;
import com.obnorix.presentation.view.lockbutton.LockButtonView;

public final class FragmentDeviceDetailBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the root it is given to ConstraintLayout, so this is only ever
   * set from a root of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LockButtonView buttonLock;

  @NonNull
  public final MaterialButton buttonRecords;

  @NonNull
  public final MaterialButton buttonSettings;

  @NonNull
  public final MaterialButton buttonShare;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references as one unit; it does
   * not contain them as children.
   */
  @NonNull
  public final Group groupActionButtons;

  @NonNull
  public final ImageView iconBattery;

  /**
   * Holds the binding built from the view found under id include, not that view itself.
   */
  @NonNull
  public final ListItemDevicePageTitleBinding include;

  /**
   * Same pattern as include: the field holds the binding that ViewUserConnectedBinding.bind
   * returns for the view under layout_connected.
   */
  @NonNull
  public final ViewUserConnectedBinding layoutConnected;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private FragmentDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockButtonView buttonLock, @NonNull MaterialButton buttonRecords,
      @NonNull MaterialButton buttonSettings, @NonNull MaterialButton buttonShare,
      @NonNull Group groupActionButtons, @NonNull ImageView iconBattery,
      @NonNull ListItemDevicePageTitleBinding include,
      @NonNull ViewUserConnectedBinding layoutConnected, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.buttonLock = buttonLock;
    this.buttonRecords = buttonRecords;
    this.buttonSettings = buttonSettings;
    this.buttonShare = buttonShare;
    this.groupActionButtons = groupActionButtons;
    this.iconBattery = iconBattery;
    this.include = include;
    this.layoutConnected = layoutConnected;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent supply the root's layout
    // params, and the inflater returns the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. Lookups
    // run in alphabetical order of id name, so if both button_share and tab_layout are absent, the
    // error names button_share.
    missingId: {
      id = R.id.button_lock;
      LockButtonView buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.button_records;
      MaterialButton buttonRecords = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecords == null) {
        break missingId;
      }

      id = R.id.button_settings;
      MaterialButton buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.button_share;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.group_action_buttons;
      Group groupActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupActionButtons == null) {
        break missingId;
      }

      id = R.id.icon_battery;
      ImageView iconBattery = ViewBindings.findChildViewById(rootView, id);
      if (iconBattery == null) {
        break missingId;
      }

      id = R.id.include;
      // Found as a plain View, then passed to ListItemDevicePageTitleBinding.bind, and only that
      // result is kept.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ListItemDevicePageTitleBinding binding_include = ListItemDevicePageTitleBinding.bind(include);

      id = R.id.layout_connected;
      View layoutConnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnected == null) {
        break missingId;
      }
      ViewUserConnectedBinding binding_layoutConnected = ViewUserConnectedBinding.bind(layoutConnected);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and only after all nine
      // lookups have succeeded.
      return new FragmentDeviceDetailBinding((ConstraintLayout) rootView, buttonLock, buttonRecords,
          buttonSettings, buttonShare, groupActionButtons, iconBattery, binding_include,
          binding_layoutConnected, tabLayout);
    }
    // Reached only through a break. getResourceName turns the number into a name of the form
    // package:id/entry, so a missing records button gives a message ending in id/button_records.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
