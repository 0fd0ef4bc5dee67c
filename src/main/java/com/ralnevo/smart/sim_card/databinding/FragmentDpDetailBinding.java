/*
 * Binds the fragment_dp_detail layout: a ScrollView root holding a MyTextView for tvDate and a
 * MyWebview for webview_content. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds the two children by id, throws naming the first one absent, and otherwise
 * returns an instance whose public fields reference them.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;
import com.ralnevo.smart.sim_card.widget.MyWebview;

public final class FragmentDpDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyWebview webviewContent;

  private FragmentDpDetailBinding(@NonNull ScrollView rootView, @NonNull MyTextView tvDate,
      @NonNull MyWebview webviewContent) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_dp_detail, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDpDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tvDate is present but webview_content is absent, id is R.id.webview_content at
    // the break, and the message names that id.
    missingId: {
      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.webview_content;
      MyWebview webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The ScrollView cast runs only after both lookups pass; a root of another type throws
      // ClassCastException here.
      return new FragmentDpDetailBinding((ScrollView) rootView, tvDate, webviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
