/*
 * Gives typed access to the scan screen: the CodeScannerView, the torch toggle button and the
 * included overlay, all under a ConstraintLayout root. inflate builds the layout and passes its
 * root to bind. bind resolves each view by id and fails with the id of the first one it cannot
 * find.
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

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.button.MaterialButton;
import com.obnorix.R;

/**
 * Binding for fragment_scan_code. loading is the nested binding of the included view_loading.
 */
public final class FragmentScanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSwitchTorch;

  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final CodeScannerView scannerView;

  private FragmentScanCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSwitchTorch, @NonNull ViewLoadingBinding loading,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.buttonSwitchTorch = buttonSwitchTorch;
    this.loading = loading;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this step. When attachToParent is true the root is
    // added afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view.
    missingId: {
      id = R.id.button_switch_torch;
      MaterialButton buttonSwitchTorch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchTorch == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The nested overlay binding is built before scanner_view is checked. So it is created even
      // when bind then throws for a missing scanner view, unlike in the registration binding,
      // where loading comes last.
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentScanCodeBinding((ConstraintLayout) rootView, buttonSwitchTorch,
          binding_loading, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
