/*
 * Binds the dialog_low_battery layout and exposes its image view, title and body text as final
 * fields set once at construction. inflate creates the tree and hands it to bind, which finds the
 * three children in order. bind either returns a complete binding or throws, naming the view it
 * could not find.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

public final class DialogLowBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogLowBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLowBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLowBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attaching, if requested, happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_low_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLowBatteryBinding bind(@NonNull View rootView) {
    int id;
    // Code after this block runs only when a lookup failed, and id then still holds that view's
    // id. For example, if imageView is found but text is not, the message names text and title is
    // never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLowBatteryBinding((ConstraintLayout) rootView, imageView, text, title);
    }
    // The resource name of the failed id makes the error readable, where the raw integer would not
    // be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
