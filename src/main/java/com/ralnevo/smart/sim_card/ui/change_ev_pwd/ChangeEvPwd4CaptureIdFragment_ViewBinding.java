/*
 * Connects the fragment's annotated fields and click methods to the inflated layout. Each id is
 * looked up with findRequiredView, which throws if the view is missing, and castView checks its
 * type. Every view is also kept in a private field so that unbind can detach its listener.
 * DebouncingOnClickListener drops rapid repeat clicks, which keeps Next from starting two uploads
 * or the camera from opening twice.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

/**
 * Binds the ID capture step's views by id and wires its click handlers: the camera, sample,
 * photo and Retry views all retake the photo. unbind() clears the fields and listeners.
 */
public class ChangeEvPwd4CaptureIdFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a second unbind call detect the repeat.
   */
  private ChangeEvPwd4CaptureIdFragment target;

  /**
   * These references exist only so unbind can remove the listeners again.
   */
  private View viewCamera;
  private View viewSample;
  private View viewPhoto;
  private View viewRemove;
  private View viewNext;
  private View viewRetry;

  public ChangeEvPwd4CaptureIdFragment_ViewBinding(final ChangeEvPwd4CaptureIdFragment target,
      View source) {
    this.target = target;

    View view;
    // One listener instance is shared by the camera, sample, photo and Retry views, so all four
    // retake the photo.
    DebouncingOnClickListener camera = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCamera();
      }
    };
    // The description string goes into the exception message if the id is missing from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'onClickCamera'");
    target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
    viewCamera = view;
    view.setOnClickListener(camera);
    view = Utils.findRequiredView(source, R.id.img_sample, "field 'img_sample' and method 'onClickCamera'");
    target.img_sample = Utils.castView(view, R.id.img_sample, "field 'img_sample'", ImageView.class);
    viewSample = view;
    view.setOnClickListener(camera);
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClickCamera'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    viewPhoto = view;
    view.setOnClickListener(camera);
    view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onClickCamera'");
    target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", Button.class);
    viewRetry = view;
    view.setOnClickListener(camera);
    view = Utils.findRequiredView(source, R.id.img_remove, "field 'img_remove' and method 'onClickRemove'");
    target.img_remove = Utils.castView(view, R.id.img_remove, "field 'img_remove'", ImageView.class);
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEvPwd4CaptureIdFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping a destroyed view hierarchy alive.
    target.img_camera = null;
    target.img_sample = null;
    target.img_photo = null;
    target.img_remove = null;
    target.btnNext = null;
    target.btnRetry = null;

    // Removing the listeners keeps clicks on views that are still alive from calling into the
    // unbound fragment.
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewSample.setOnClickListener(null);
    viewSample = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
