/*
 * Binds the fragment_profile_edit layout, a FrameLayout root, to nine typed fields: two Buttons,
 * two TextViews, three EditTexts, an ImageView and a nested binding for the included loading view.
 * The inflate overloads inflate unattached, add the root to a parent when asked and delegate to
 * bind. bind looks up each child in field order, wraps the loading view once it is found, and
 * constructs the binding only after all nine lookups succeed. The first failed lookup throws
 * NullPointerException naming that id.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for fragment_profile_edit.
 */
public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView although named like a button, so bind accepts any TextView under
   * btn_change_password; btnEditProfile is bound the same way.
   */
  @NonNull
  public final TextView btnChangePassword;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final TextView btnEditProfile;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final ImageView photo;

  /**
   * Takes all nine views in field order; only bind calls it, after every lookup has succeeded.
   */
  private FragmentProfileEditBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnChangePassword, @NonNull Button btnDeleteAccount,
      @NonNull TextView btnEditProfile, @NonNull Button btnSave, @NonNull EditText inputEmail,
      @NonNull EditText inputName, @NonNull EditText inputPassword,
      @NonNull ViewLoadingBinding loading, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.btnChangePassword = btnChangePassword;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnEditProfile = btnEditProfile;
    this.btnSave = btnSave;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.loading = loading;
    this.photo = photo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so that the inflater returns the inflated root, which
    // bind needs; with a non-null parent the inflater still uses it to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order; a break at any one skips the rest and leaves id naming it. For
    // example, if only photo cannot be found, the eight earlier lookups and the loading wrap all
    // complete before the exception names photo.
    missingId: {
      id = R.id.btn_change_password;
      TextView btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast throws
      // ClassCastException if the view passed to bind is not a FrameLayout.
      return new FragmentProfileEditBinding((FrameLayout) rootView, btnChangePassword,
          btnDeleteAccount, btnEditProfile, btnSave, inputEmail, inputName, inputPassword,
          binding_loading, photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
