package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

/**
 * Gives typed access to the three text views of the layout_item_content_change layout, whose root
 * is a LinearLayout. An instance is built only by bind: either inflate overload inflates the
 * layout, attaches it to a parent when asked, and forwards the root to bind. bind looks up the
 * content, edited-by and updated views by ID and throws NullPointerException naming the first
 * missing one. Otherwise it returns an object whose final fields hold those views and the root.
 */
public final class LayoutItemContentChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvContent;

  @NonNull
  public final MyTextView tvEditedBy;

  @NonNull
  public final MyTextView tvUpdated;

  /**
   * Reached only from bind once all three lookups have succeeded, so the fields are non-null and
   * never reassigned.
   */
  private LayoutItemContentChangeBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvContent, @NonNull MyTextView tvEditedBy, @NonNull MyTextView tvUpdated) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvEditedBy = tvEditedBy;
    this.tvUpdated = tvUpdated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemContentChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemContentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here; attaching happens
    // afterwards, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_content_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemContentChangeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is reassigned before every lookup; if tvEditedBy is absent, the break leaves id at
    // R.id.tvEditedBy and tvUpdated is never looked up.
    missingId: {
      id = R.id.tvContent;
      MyTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEditedBy;
      MyTextView tvEditedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvEditedBy == null) {
        break missingId;
      }

      id = R.id.tvUpdated;
      MyTextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutItemContentChangeBinding((LinearLayout) rootView, tvContent, tvEditedBy,
          tvUpdated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
