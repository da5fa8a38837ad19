/*
 * Gives typed access to the dialog_select layout: a text input, a RecyclerView, title and subtitle
 * labels, and two header views typed only as View. inflate builds the tree from the layout
 * resource and hands its root to bind. bind finds all six children in a fixed order and builds the
 * binding only when each one is found. The root is kept as a LinearLayout, which getRoot returns
 * so the content can be placed in a dialog.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText actionInput;

  /**
   * Declared as plain View, like topHeader, so widget-specific methods need a cast.
   */
  @NonNull
  public final View bottomHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topHeader;

  private DialogSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText actionInput,
      @NonNull View bottomHeader, @NonNull RecyclerView recyclerView, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull View topHeader) {
    this.rootView = rootView;
    this.actionInput = actionInput;
    this.bottomHeader = bottomHeader;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
    this.title = title;
    this.topHeader = topHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only borrows parent for layout params. Attaching is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id still set to that view's id. For instance, a
    // missing recycler_view stops the search before subtitle, title and top_header are tried, and
    // the error names recycler_view.
    missingId: {
      id = R.id.action_input;
      EditText actionInput = ViewBindings.findChildViewById(rootView, id);
      if (actionInput == null) {
        break missingId;
      }

      id = R.id.bottom_header;
      View bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.top_header;
      View topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // all six children were found.
      return new DialogSelectBinding((LinearLayout) rootView, actionInput, bottomHeader, recyclerView,
          subtitle, title, topHeader);
    }
    // Turns the last id tried into its resource name, so the exception says which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
