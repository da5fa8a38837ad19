/*
 * Binds the device access screen: role and unlock count radio groups with their buttons and hints,
 * a device list, a title and subtitle, a confirm button, a close control and an included loading
 * view, all under a ConstraintLayout root. inflate builds the tree from fragment_device_access and
 * hands its root to bind, which looks up fifteen ids in alphabetical field order and returns a
 * binding only when every one is found. The view found under loading is wrapped in a
 * ViewLoadingBinding in the middle of that sequence, before the remaining lookups run.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for fragment_device_access. loading is the nested binding of the included view_loading;
 * the radio buttons are found by their own ids.
 */
public final class FragmentDeviceAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton adminRoleRadioButton;

  /**
   * Typed as a TextView although it is named as a button; a layout that makes it a Button still
   * fits, since Button extends TextView.
   */
  @NonNull
  public final TextView buttonCloseAccess;

  @NonNull
  public final Button buttonConfirm;

  /**
   * A ConstraintLayout Group, which lists its member views by referenced ids in the layout; bind
   * only finds the Group by its own id and reads none of those members.
   */
  @NonNull
  public final Group groupUnlockCount;

  @NonNull
  public final AppCompatRadioButton guestRoleRadioButton;

  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final AppCompatRadioButton manyUnlockRadioButton;

  @NonNull
  public final AppCompatRadioButton onceUnlockRadioButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind does not check which group a radio button sits in; the groups and the buttons are
   * separate lookups.
   */
  @NonNull
  public final RadioGroup roleRadioGroup;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioGroup unlockCountRadioGroup;

  @NonNull
  public final TextView userRoleHint;

  @NonNull
  public final TextView userUnlockCountHint;

  /**
   * Parameters follow the same alphabetical order as the lookups, with four AppCompatRadioButton,
   * two RadioGroup and five TextView parameters among them, so swapping two of the same type would
   * still compile.
   */
  private FragmentDeviceAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton adminRoleRadioButton, @NonNull TextView buttonCloseAccess,
      @NonNull Button buttonConfirm, @NonNull Group groupUnlockCount,
      @NonNull AppCompatRadioButton guestRoleRadioButton, @NonNull ViewLoadingBinding loading,
      @NonNull AppCompatRadioButton manyUnlockRadioButton,
      @NonNull AppCompatRadioButton onceUnlockRadioButton, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup roleRadioGroup, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull RadioGroup unlockCountRadioGroup, @NonNull TextView userRoleHint,
      @NonNull TextView userUnlockCountHint) {
    this.rootView = rootView;
    this.adminRoleRadioButton = adminRoleRadioButton;
    this.buttonCloseAccess = buttonCloseAccess;
    this.buttonConfirm = buttonConfirm;
    this.groupUnlockCount = groupUnlockCount;
    this.guestRoleRadioButton = guestRoleRadioButton;
    this.loading = loading;
    this.manyUnlockRadioButton = manyUnlockRadioButton;
    this.onceUnlockRadioButton = onceUnlockRadioButton;
    this.recyclerView = recyclerView;
    this.roleRadioGroup = roleRadioGroup;
    this.subtitle = subtitle;
    this.title = title;
    this.unlockCountRadioGroup = unlockCountRadioGroup;
    this.userRoleHint = userRoleHint;
    this.userUnlockCountHint = userUnlockCountHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only gives layout params to the inflated root; addView is called by hand,
   * and only when attachToParent is true.
   */
  @NonNull
  public static FragmentDeviceAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceAccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view.
    missingId: {
      id = R.id.admin_role_radio_button;
      AppCompatRadioButton adminRoleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (adminRoleRadioButton == null) {
        break missingId;
      }

      id = R.id.button_close_access;
      TextView buttonCloseAccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseAccess == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.group_unlock_count;
      Group groupUnlockCount = ViewBindings.findChildViewById(rootView, id);
      if (groupUnlockCount == null) {
        break missingId;
      }

      id = R.id.guest_role_radio_button;
      AppCompatRadioButton guestRoleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (guestRoleRadioButton == null) {
        break missingId;
      }

      // Found like the other views and then wrapped at once, so if ViewLoadingBinding.bind fails,
      // the lookups from many_unlock_radio_button onward never run.
      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      // A layout that drops the unlock count radios, for example, passes the first six lookups
      // including loading, then stops here with id equal to R.id.many_unlock_radio_button, so the
      // message names that id and not once_unlock_radio_button.
      id = R.id.many_unlock_radio_button;
      AppCompatRadioButton manyUnlockRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (manyUnlockRadioButton == null) {
        break missingId;
      }

      id = R.id.once_unlock_radio_button;
      AppCompatRadioButton onceUnlockRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (onceUnlockRadioButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.role_radio_group;
      RadioGroup roleRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (roleRadioGroup == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unlock_count_radio_group;
      RadioGroup unlockCountRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (unlockCountRadioGroup == null) {
        break missingId;
      }

      id = R.id.user_role_hint;
      TextView userRoleHint = ViewBindings.findChildViewById(rootView, id);
      if (userRoleHint == null) {
        break missingId;
      }

      id = R.id.user_unlock_count_hint;
      TextView userUnlockCountHint = ViewBindings.findChildViewById(rootView, id);
      if (userUnlockCountHint == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all fifteen lookups, and binding_loading goes into
      // the place of the loading field.
      return new FragmentDeviceAccessBinding((ConstraintLayout) rootView, adminRoleRadioButton,
          buttonCloseAccess, buttonConfirm, groupUnlockCount, guestRoleRadioButton, binding_loading,
          manyUnlockRadioButton, onceUnlockRadioButton, recyclerView, roleRadioGroup, subtitle,
          title, unlockCountRadioGroup, userRoleHint, userUnlockCountHint);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
