/*
 * Holds typed references to the views of the device debug screen: two type radios in a group,
 * address and key inputs, five command buttons, an info text, a toolbar and the log text. Both
 * inflate overloads create the view tree from activity_device_debug and hand its root to bind,
 * which looks up all thirteen child views by id and builds one instance whose fields never change.
 * Because the fields are filled only through the private constructor, a binding either holds every
 * view non-null or bind throws and none is returned.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for activity_device_debug: device type radios, address and key inputs, command buttons
 * and the log.
 */
public final class ActivityDeviceDebugBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it was given to LinearLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editKey;

  @NonNull
  public final TextView info;

  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RadioButton rbOld;

  @NonNull
  public final RadioGroup rgType;

  /**
   * The appcompat Toolbar, under the id constant R.id.toolbar that ActivityMainBinding also uses
   * for a different view type; each bind searches only below its own root, so the shared id
   * resolves to this layout's view.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLog;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityDeviceDebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnConnect, @NonNull Button btnDisconnect, @NonNull Button btnInfo,
      @NonNull Button btnOpen, @NonNull EditText editAddress, @NonNull EditText editKey,
      @NonNull TextView info, @NonNull RadioButton rbNew, @NonNull RadioButton rbOld,
      @NonNull RadioGroup rgType, @NonNull Toolbar toolbar, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.btnInfo = btnInfo;
    this.btnOpen = btnOpen;
    this.editAddress = editAddress;
    this.editKey = editKey;
    this.info = info;
    this.rbNew = rbNew;
    this.rbOld = rbOld;
    this.rgType = rgType;
    this.toolbar = toolbar;
    this.tvLog = tvLog;
  }

  /**
   * Returns the very view that was passed to bind, which is the one to attach, for example with
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add it itself.
   */
  @NonNull
  public static ActivityDeviceDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityDeviceDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: a non-null parent only supplies layout params, and attaching
    // is done by hand afterwards so the value passed to bind is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_device_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from activity_device_debug, not only on ones created by
   * inflate; it inflates nothing itself.
   */
  @NonNull
  public static ActivityDeviceDebugBinding bind(@NonNull View rootView) {
    // Set before each lookup, so once the labeled block is left the code after it can name the
    // view that was missing.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_info;
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.edit_address;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_key;
      EditText editKey = ViewBindings.findChildViewById(rootView, id);
      if (editKey == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // For example, if the layout lacks rb_new, the eight lookups above succeed, the block is
      // left with id equal to R.id.rb_new, and the exception text ends with that id's resource
      // name.
      id = R.id.rb_new;
      RadioButton rbNew = ViewBindings.findChildViewById(rootView, id);
      if (rbNew == null) {
        break missingId;
      }

      id = R.id.rb_old;
      RadioButton rbOld = ViewBindings.findChildViewById(rootView, id);
      if (rbOld == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the LinearLayout cast comes
      // last, so a missing child is reported before a wrong root type would be.
      return new ActivityDeviceDebugBinding((LinearLayout) rootView, btnClose, btnConnect,
          btnDisconnect, btnInfo, btnOpen, editAddress, editKey, info, rbNew, rbOld, rgType,
          toolbar, tvLog);
    }
    // getResourceName gives the package:type/entry form, so the message names the id as it is
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout that is out of step with this class
    // fail at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
