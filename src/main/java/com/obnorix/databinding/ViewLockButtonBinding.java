/*
 * Gives typed access to the twelve views of the lock control, which a <merge> layout places
 * directly inside a caller's container. inflate adds those views to the given parent and then
 * binds the parent itself. bind can also be called on a container that already holds them. Lookups
 * run in field order, and the first missing id ends binding with a NullPointerException. Unlike
 * the other bindings, the root is kept as a plain View with no cast.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.april21dev.multipulseanimation.MultiPulseLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.obnorix.R;

/**
 * Binding for the <merge> layout view_lock_button. Its views are added straight into the parent (a
 * ConstraintLayout), which is the binding root.
 */
public final class ViewLockButtonBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container the views were merged into. No cast is
   * applied, so the root's concrete type is never checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonAction;

  @NonNull
  public final Button buttonBottom;

  @NonNull
  public final Button buttonTop;

  /**
   * Group is a ConstraintLayout helper that applies visibility to the views it references. This
   * field lets callers change all of them in one call.
   */
  @NonNull
  public final Group groupSelfControl;

  @NonNull
  public final TextView hint;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final MultiPulseLayout pulseLayout;

  @NonNull
  public final TextView selfControlHint;

  @NonNull
  public final TextView status;

  @NonNull
  public final SwitchButton switchSelfControl;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView tooltip;

  private ViewLockButtonBinding(@NonNull View rootView, @NonNull ImageView buttonAction,
      @NonNull Button buttonBottom, @NonNull Button buttonTop, @NonNull Group groupSelfControl,
      @NonNull TextView hint, @NonNull CircularProgressBar progressBar,
      @NonNull MultiPulseLayout pulseLayout, @NonNull TextView selfControlHint,
      @NonNull TextView status, @NonNull SwitchButton switchSelfControl, @NonNull TextView timer,
      @NonNull TextView tooltip) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonBottom = buttonBottom;
    this.buttonTop = buttonTop;
    this.groupSelfControl = groupSelfControl;
    this.hint = hint;
    this.progressBar = progressBar;
    this.pulseLayout = pulseLayout;
    this.selfControlHint = selfControlHint;
    this.status = status;
    this.switchSelfControl = switchSelfControl;
    this.timer = timer;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A <merge> layout has no root of its own: its views are added to parent, which becomes the
   * binding root. So there is no detached inflate.
   */
  @NonNull
  public static ViewLockButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite @NonNull because the annotation does not stop Java callers. Without a
    // parent, a <merge> layout cannot be inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which a <merge> root
    // requires. The inflated views become parent's children, and parent is what bind receives.
    inflater.inflate(R.layout.view_lock_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLockButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view.
    missingId: {
      id = R.id.button_action;
      ImageView buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_bottom;
      Button buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      id = R.id.button_top;
      Button buttonTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonTop == null) {
        break missingId;
      }

      id = R.id.group_self_control;
      Group groupSelfControl = ViewBindings.findChildViewById(rootView, id);
      if (groupSelfControl == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pulse_layout;
      MultiPulseLayout pulseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pulseLayout == null) {
        break missingId;
      }

      id = R.id.self_control_hint;
      TextView selfControlHint = ViewBindings.findChildViewById(rootView, id);
      if (selfControlHint == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.switch_self_control;
      SwitchButton switchSelfControl = ViewBindings.findChildViewById(rootView, id);
      if (switchSelfControl == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tooltip;
      TextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // Reaching this line means all twelve lookups succeeded, so every field is non-null.
      return new ViewLockButtonBinding(rootView, buttonAction, buttonBottom, buttonTop,
          groupSelfControl, hint, progressBar, pulseLayout, selfControlHint, status,
          switchSelfControl, timer, tooltip);
    }
    // getResourceName yields a package:type/name string. For example, if only the timer is absent,
    // id is R.id.timer and the message ends in id/timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
