/*
 * Finds the fragment's views in an inflated layout, stores nine of them in the fragment's fields,
 * and sends clicks on six views to the fragment's handler methods. The constructor does every
 * lookup and wires every listener in one pass. unbind reverses this and may run only once per
 * binding. Each view that gets a listener is also kept in a field of this object, so unbind can
 * still reach it after the fragment's fields are cleared.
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

public class NewRecordStep4CaptureBackFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats null as already cleared.
   */
  private NewRecordStep4CaptureBackFragment target;

  private View viewImgGallery;

  private View viewImgCamera;

  private View viewImgPhoto;

  private View viewImgRemove;

  private View viewBtnNext;

  /**
   * This is the only reference to the example button, because the fragment has no field for it,
   * and unbind needs it to detach the listener.
   */
  private View viewBtnSeeExample;

  public NewRecordStep4CaptureBackFragment_ViewBinding(
      final NewRecordStep4CaptureBackFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the field, if the id is missing from
    // source or the view has another type. A changed layout therefore fails at bind time instead
    // of leaving a null field.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // One lookup as a plain View serves both the typed fragment field and the click listener.
    view = Utils.findRequiredView(source, R.id.img_gallery, "field 'img_gallery' and method 'clickGallery'");
    target.img_gallery = Utils.castView(view, R.id.img_gallery, "field 'img_gallery'", ImageView.class);
    viewImgGallery = view;
    // The debouncing listener drops a click that comes before the main thread re-enables clicks
    // after the previous one, so a fast double tap calls clickGallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Through the captured target, the listener holds the fragment, which is why unbind must
        // detach it.
        target.clickGallery(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'clickCamera'");
    target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
    viewImgCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera(p0);
      }
    });
    target.img_sample = Utils.findRequiredViewAsType(source, R.id.img_sample, "field 'img_sample'", ImageView.class);
    target.layout_img_photo = Utils.findRequiredViewAsType(source, R.id.layout_img_photo, "field 'layout_img_photo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'clickPhoto'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    viewImgPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_remove, "field 'img_remove' and method 'clickRemovePhoto'");
    target.img_remove = Utils.castView(view, R.id.img_remove, "field 'img_remove'", ImageView.class);
    viewImgRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemovePhoto(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'clickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext(p0);
      }
    });
    // Bound only for its click: no fragment field is assigned for this button.
    view = Utils.findRequiredView(source, R.id.btnSeeExample, "method 'click_btnSeeExample'");
    viewBtnSeeExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click_btnSeeExample(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewRecordStep4CaptureBackFragment target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above rejects every later call.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object stays alive.
    target.layout = null;
    target.img_gallery = null;
    target.img_camera = null;
    target.img_sample = null;
    target.layout_img_photo = null;
    target.img_photo = null;
    target.img_remove = null;
    target.tvMsg = null;
    target.btnNext = null;

    // Removing each listener breaks the link from view to fragment. The views come from this
    // object's fields because the fragment's fields are already null.
    viewImgGallery.setOnClickListener(null);
    viewImgGallery = null;
    viewImgCamera.setOnClickListener(null);
    viewImgCamera = null;
    viewImgPhoto.setOnClickListener(null);
    viewImgPhoto = null;
    viewImgRemove.setOnClickListener(null);
    viewImgRemove = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnSeeExample.setOnClickListener(null);
    viewBtnSeeExample = null;
  }
}
