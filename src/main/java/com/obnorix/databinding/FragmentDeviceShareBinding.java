/*
 * Binds the fragment_device_share layout to eighteen non-null typed fields under a
 * ConstraintLayout root. The layout holds two RadioGroups with their AppCompatRadioButtons, two
 * ConstraintLayout Groups, an email EditText, a list and an included loading layout. inflate
 * creates the tree from the layout resource and passes the root to bind, which can also be called
 * on a root inflated elsewhere. bind checks each of the eighteen ids in alphabetical order and
 * wraps the loading view in a ViewLoadingBinding. Only after every check passes does it construct
 * the instance; the first absent id ends in a NullPointerException naming it.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentDeviceShareBinding implements ViewBinding {
  /**
   * Root of the layout, stored only after bind's cast to ConstraintLayout has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addUserTitle;

  /**
   * bind assigns each radio button without checking which RadioGroup contains it, so how the
   * buttons are grouped depends on the layout alone.
   */
  @NonNull
  public final AppCompatRadioButton adminRoleRadioButton;

  @NonNull
  public final Button buttonSendInvite;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references, so
   * one call can show or hide a whole block of views.
   */
  @NonNull
  public final Group groupCanShare;

  /**
   * Same kind of field as groupCanShare, but it references its own set of views in the layout.
   */
  @NonNull
  public final Group groupUnlockCount;

  @NonNull
  public final AppCompatRadioButton guestRoleRadioButton;

  @NonNull
  public final TextView inputLockHint;

  /**
   * Typed as EditText, so a view under input_user_email that is not an EditText makes the lookup's
   * implicit cast throw ClassCastException.
   */
  @NonNull
  public final EditText inputUserEmail;

  /**
   * Nested binding for the included loading layout, built from the view under id loading.
   */
  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final AppCompatRadioButton manyUnlockRadioButton;

  @NonNull
  public final AppCompatRadioButton onceUnlockRadioButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A RadioGroup reports its selection as a view id, for example through getCheckedRadioButtonId,
   * which callers can compare with the ids of the radio button fields.
   */
  @NonNull
  public final RadioGroup roleRadioGroup;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Same as roleRadioGroup but for the unlock-count choice; the two groups are separate fields, so
   * their selections are read independently.
   */
  @NonNull
  public final RadioGroup unlockCountRadioGroup;

  @NonNull
  public final TextView userRoleHint;

  @NonNull
  public final TextView userUnlockCountHint;

  /**
   * Called only from bind once all eighteen lookups have returned non-null, so every field is set.
   */
  private FragmentDeviceShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addUserTitle, @NonNull AppCompatRadioButton adminRoleRadioButton,
      @NonNull Button buttonSendInvite, @NonNull Group groupCanShare,
      @NonNull Group groupUnlockCount, @NonNull AppCompatRadioButton guestRoleRadioButton,
      @NonNull TextView inputLockHint, @NonNull EditText inputUserEmail,
      @NonNull ViewLoadingBinding loading, @NonNull AppCompatRadioButton manyUnlockRadioButton,
      @NonNull AppCompatRadioButton onceUnlockRadioButton, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup roleRadioGroup, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull RadioGroup unlockCountRadioGroup, @NonNull TextView userRoleHint,
      @NonNull TextView userUnlockCountHint) {
    this.rootView = rootView;
    this.addUserTitle = addUserTitle;
    this.adminRoleRadioButton = adminRoleRadioButton;
    this.buttonSendInvite = buttonSendInvite;
    this.groupCanShare = groupCanShare;
    this.groupUnlockCount = groupUnlockCount;
    this.guestRoleRadioButton = guestRoleRadioButton;
    this.inputLockHint = inputLockHint;
    this.inputUserEmail = inputUserEmail;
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

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static FragmentDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Attaching is a separate step below, so
    // the value passed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_device_share, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each of the eighteen lookups, so a break leaves it naming the failed one.
    // Order is alphabetical by id name: if both title and admin_role_radio_button are absent, the
    // error names admin_role_radio_button.
    missingId: {
      id = R.id.add_user_title;
      TextView addUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (addUserTitle == null) {
        break missingId;
      }

      id = R.id.admin_role_radio_button;
      AppCompatRadioButton adminRoleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (adminRoleRadioButton == null) {
        break missingId;
      }

      id = R.id.button_send_invite;
      Button buttonSendInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendInvite == null) {
        break missingId;
      }

      id = R.id.group_can_share;
      Group groupCanShare = ViewBindings.findChildViewById(rootView, id);
      if (groupCanShare == null) {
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

      id = R.id.input_lock_hint;
      TextView inputLockHint = ViewBindings.findChildViewById(rootView, id);
      if (inputLockHint == null) {
        break missingId;
      }

      id = R.id.input_user_email;
      EditText inputUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputUserEmail == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Runs before the nine lookups from many_unlock_radio_button onward, so this nested bind has
      // already happened even if one of those fails.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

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

      // Throws ClassCastException if the root is not a ConstraintLayout, which is checked only
      // after every child lookup has succeeded.
      return new FragmentDeviceShareBinding((ConstraintLayout) rootView, addUserTitle,
          adminRoleRadioButton, buttonSendInvite, groupCanShare, groupUnlockCount,
          guestRoleRadioButton, inputLockHint, inputUserEmail, binding_loading,
          manyUnlockRadioButton, onceUnlockRadioButton, recyclerView, roleRadioGroup, subtitle,
          title, unlockCountRadioGroup, userRoleHint, userUnlockCountHint);
    }
    // Reached only through a break. getResourceName gives the missing id as package:id/entry, for
    // example a name ending in id/user_unlock_count_hint when that hint is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
