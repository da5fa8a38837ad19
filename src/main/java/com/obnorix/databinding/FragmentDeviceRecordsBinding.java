/*
 * Gives typed access to the four required children of the fragment_device_records layout under a
 * ConstraintLayout root. Both inflate methods end in bind. bind finds each child by id and wraps
 * the included title layout in its own ListItemDevicePageTitleBinding. Only then does it call the
 * private constructor, so every field is non-null once an instance exists.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

public final class FragmentDeviceRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSelectDate;

  /**
   * Holds the nested binding for the view under id include, not the included view itself.
   */
  @NonNull
  public final ListItemDevicePageTitleBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedAll;

  private FragmentDeviceRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSelectDate, @NonNull ListItemDevicePageTitleBinding include,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectedAll) {
    this.rootView = rootView;
    this.buttonSelectDate = buttonSelectDate;
    this.include = include;
    this.recyclerView = recyclerView;
    this.selectedAll = selectedAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container until a caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentDeviceRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params while inflating. A true attachToParent needs a
   * non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentDeviceRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceRecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order button_select_date, include, recycler_view, selected_all, and the
    // first null among them is the one reported.
    missingId: {
      id = R.id.button_select_date;
      TextView buttonSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectDate == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before recycler_view and selected_all are checked, so this nested bind has already
      // been called even when a later view turns out to be missing.
      ListItemDevicePageTitleBinding binding_include = ListItemDevicePageTitleBinding.bind(include);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selected_all;
      TextView selectedAll = ViewBindings.findChildViewById(rootView, id);
      if (selectedAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentDeviceRecordsBinding((ConstraintLayout) rootView, buttonSelectDate,
          binding_include, recyclerView, selectedAll);
    }
    // Reached only through a break, with id still holding the last id assigned, which is the id of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
