/*
 * Binds the dialog_select_list_item_dafault layout, whose root is itself a single TextView, so
 * bind needs no child lookups. The same view is exposed both through getRoot and through the title
 * field.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obnorix.R;

public final class DialogSelectListItemDafaultBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private DialogSelectListItemDafaultBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectListItemDafaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectListItemDafaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_list_item_dafault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectListItemDafaultBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the title, so rootView and title point to the same TextView object. A
    // root of any other type throws ClassCastException here.
    TextView title = (TextView) rootView;

    return new DialogSelectListItemDafaultBinding((TextView) rootView, title);
  }
}
