/*
 * Binds fragment_add_device, where the only view looked up is a LockButtonView under the
 * ConstraintLayout root. inflate builds the tree and calls bind, which returns the binding or
 * throws naming the missing id.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;
import com.obnorix.presentation.view.lockbutton.LockButtonView;

/**
 * Binding for fragment_add_device: the add button under a ConstraintLayout root.
 */
public final class FragmentAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field has the LockButtonView type, so a view of any other type under button_add makes bind
   * fail with ClassCastException at the assignment from the generic lookup.
   */
  @NonNull
  public final LockButtonView buttonAdd;

  private FragmentAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LockButtonView buttonAdd) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the parent supplies layout params to the root, and it has the root
   * added to it only when attachToParent is true.
   */
  @NonNull
  public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view.
    missingId: {
      id = R.id.button_add;
      LockButtonView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      // With only one lookup, the only id the missing-view message can name is button_add.
      return new FragmentAddDeviceBinding((ConstraintLayout) rootView, buttonAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
