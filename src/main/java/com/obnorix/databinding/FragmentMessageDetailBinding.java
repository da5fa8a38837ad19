/*
 * Binds the fragment_message_detail layout, a FrameLayout root, to fields for a link button, four
 * text views and a nested ViewLoadingBinding. inflate always inflates unattached, may add the root
 * to a parent, and hands it to bind. bind resolves the six children in field order, wraps the
 * loading view as soon as it is found, and throws NullPointerException naming the first id it
 * cannot find instead of returning a partial binding.
 */
package com.obnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obnorix.R;

/**
 * Binding for fragment_message_detail.
 */
public final class FragmentMessageDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOpenLink;

  @NonNull
  public final TextView date;

  @NonNull
  public final ViewLoadingBinding loading;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * Only bind calls this, after every lookup returned non-null, which is what backs the NonNull
   * markers on the fields.
   */
  private FragmentMessageDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnOpenLink,
      @NonNull TextView date, @NonNull ViewLoadingBinding loading, @NonNull TextView message,
      @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.btnOpenLink = btnOpenLink;
    this.date = date;
    this.loading = loading;
    this.message = message;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    // Attaching happens after inflation so that the inflater returns the root itself rather than
    // the parent; a null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the six lookups, so the code after the block knows which
    // one failed; with title and type both absent, title is reported because it comes first.
    missingId: {
      id = R.id.btn_open_link;
      Button btnOpenLink = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLink == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      ViewLoadingBinding binding_loading = ViewLoadingBinding.bind(loading);

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new FragmentMessageDetailBinding((FrameLayout) rootView, btnOpenLink, date,
          binding_loading, message, title, type);
    }
    // The exception carries the resource name rather than the number, for example a name ending in
    // id/date when the date view is not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
