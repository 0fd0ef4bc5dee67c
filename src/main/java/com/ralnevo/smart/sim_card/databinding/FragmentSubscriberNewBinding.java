/*
 * Binds the new-subscriber layout, which offers two buttons (btnSubscriberSimBlank and
 * btnSubscriberSimKit) plus a logo and a message text, to typed final fields. inflate loads the
 * layout and passes the root to bind, which finds the four children in a fixed order and builds
 * the instance only when all are present.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSubscriberNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnSubscriberSimBlank;

  @NonNull
  public final MyButton btnSubscriberSimKit;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final MyTextView tvMsgGuid;

  /**
   * Private, so instances come only from bind, after all four views were found.
   */
  private FragmentSubscriberNewBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnSubscriberSimBlank, @NonNull MyButton btnSubscriberSimKit,
      @NonNull ImageView imgLogo, @NonNull MyTextView tvMsgGuid) {
    this.rootView = rootView;
    this.btnSubscriberSimBlank = btnSubscriberSimBlank;
    this.btnSubscriberSimKit = btnSubscriberSimKit;
    this.imgLogo = imgLogo;
    this.tvMsgGuid = tvMsgGuid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller must place getRoot() into a container
   * itself.
   */
  @NonNull
  public static FragmentSubscriberNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, but the root is added to it only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static FragmentSubscriberNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscriber_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriberNewBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order btnSubscriberSimBlank, btnSubscriberSimKit, img_logo, tvMsgGuid; a
    // break leaves id at the first one missing.
    missingId: {
      id = R.id.btnSubscriberSimBlank;
      MyButton btnSubscriberSimBlank = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriberSimBlank == null) {
        break missingId;
      }

      id = R.id.btnSubscriberSimKit;
      MyButton btnSubscriberSimKit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriberSimKit == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvMsgGuid;
      MyTextView tvMsgGuid = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgGuid == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root handed to bind is not a ScrollView.
      return new FragmentSubscriberNewBinding((ScrollView) rootView, btnSubscriberSimBlank,
          btnSubscriberSimKit, imgLogo, tvMsgGuid);
    }
    // The missing view is reported by resource name rather than by number, e.g.
    // "com.ralnevo.smart.sim_card:id/tvMsgGuid".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
