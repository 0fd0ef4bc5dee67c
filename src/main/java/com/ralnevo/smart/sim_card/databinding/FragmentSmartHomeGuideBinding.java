/*
 * Binds a layout whose root is a ScrollView, exposing one image view found beneath it and the root
 * under two names. inflate builds the tree and hands its root to bind. bind throws a
 * NullPointerException naming the id if the image view is absent.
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

public final class FragmentSmartHomeGuideBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgQRcode;

  /**
   * Same object as rootView, because bind passes the cast root for both, so getRoot() and this
   * field are interchangeable.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentSmartHomeGuideBinding(@NonNull ScrollView rootView, @NonNull ImageView imgQRcode,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.imgQRcode = imgQRcode;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_smart_home_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartHomeGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgQRcode;
      ImageView imgQRcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRcode == null) {
        break missingId;
      }

      // Only the image view can take the missing-id path. This cast throws ClassCastException
      // instead if the root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      return new FragmentSmartHomeGuideBinding((ScrollView) rootView, imgQRcode, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
