/*
 * Binds the fragment_full_scanner layout, a RelativeLayout root that holds a LinearLayout, a
 * MyToggleButton and a TextView. Each of these is looked up by id once in bind and kept in a final
 * field. The inflate overloads inflate the layout and pass its root to bind, which throws on the
 * first required view it cannot find.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyToggleButton;

public final class FragmentFullScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutCameraPreview;

  @NonNull
  public final MyToggleButton toggleFlash;

  @NonNull
  public final TextView view;

  /**
   * Reached only from bind, once all three child views have been found.
   */
  private FragmentFullScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutCameraPreview, @NonNull MyToggleButton toggleFlash,
      @NonNull TextView view) {
    this.rootView = rootView;
    this.layoutCameraPreview = layoutCameraPreview;
    this.toggleFlash = toggleFlash;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent by hand only when asked. A null
    // parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.fragment_full_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If
    // layout_camera_preview is present but toggleFlash is missing, the error names toggleFlash and
    // view is never looked up.
    missingId: {
      id = R.id.layout_camera_preview;
      LinearLayout layoutCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutCameraPreview == null) {
        break missingId;
      }

      id = R.id.toggleFlash;
      MyToggleButton toggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (toggleFlash == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView must be the RelativeLayout itself, not one of its children, or this cast throws.
      return new FragmentFullScannerBinding((RelativeLayout) rootView, layoutCameraPreview,
          toggleFlash, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
