/*
 * Binds the front-capture fragment's layout to its fields and click handlers with ButterKnife. The
 * constructor looks up nine views into the fragment and attaches debouncing click listeners for
 * gallery, camera, photo, remove, next and see-example. It also remembers the view behind each
 * listener here. unbind, valid once, clears the fragment fields and then detaches and drops those
 * six listeners.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewRecordStep2CaptureFrontFragment_ViewBinding implements Unbinder {
  private NewRecordStep2CaptureFrontFragment target;

  /**
   * Views that carry a click listener, stored so unbind can detach them. seeExampleListenerView is
   * the only one with no matching field in the fragment.
   */
  private View galleryListenerView;

  private View cameraListenerView;

  private View photoListenerView;

  private View removeListenerView;

  private View nextListenerView;

  private View seeExampleListenerView;

  public NewRecordStep2CaptureFrontFragment_ViewBinding(final NewRecordStep2CaptureFrontFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookups follow the layout's order. Any missing id or wrong widget type throws here, during
    // construction.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_gallery, "field 'img_gallery' and method 'clickGallery'");
    target.img_gallery = Utils.castView(view, R.id.img_gallery, "field 'img_gallery'", ImageView.class);
    galleryListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'clickCamera'");
    target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
    cameraListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(p0);
      }
    });
    // The sample image and the photo container get no click handler, so they are bound as plain
    // fields in a single lookup-and-cast call.
    target.img_sample = Utils.findRequiredViewAsType(source, R.id.img_sample, "field 'img_sample'", ImageView.class);
    target.layout_img_photo = Utils.findRequiredViewAsType(source, R.id.layout_img_photo, "field 'layout_img_photo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'clickPhoto'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    photoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_remove, "field 'img_remove' and method 'clickRemovePhoto'");
    target.img_remove = Utils.castView(view, R.id.img_remove, "field 'img_remove'", ImageView.class);
    removeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemovePhoto(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'clickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext(p0);
      }
    });
    // The see-example button is found only for its click. The description names just the method,
    // and the view is neither cast nor stored in the fragment.
    view = Utils.findRequiredView(source, R.id.btnSeeExample, "method 'click_btnSeeExample'");
    seeExampleListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnSeeExample(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewRecordStep2CaptureFrontFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.img_gallery = null;
    target.img_camera = null;
    target.img_sample = null;
    target.layout_img_photo = null;
    target.img_photo = null;
    target.img_remove = null;
    target.tvMsg = null;
    target.btnNext = null;

    // Listeners are detached after the fields are cleared. They reach the fragment only through
    // the captured target, so removing them stops late clicks from calling a fragment whose views
    // are gone.
    galleryListenerView.setOnClickListener(null);
    galleryListenerView = null;
    cameraListenerView.setOnClickListener(null);
    cameraListenerView = null;
    photoListenerView.setOnClickListener(null);
    photoListenerView = null;
    removeListenerView.setOnClickListener(null);
    removeListenerView = null;
    nextListenerView.setOnClickListener(null);
    nextListenerView = null;
    seeExampleListenerView.setOnClickListener(null);
    seeExampleListenerView = null;
  }
}
