/*
 * Connects the front-capture fragment's layout views to its fields and routes six clickable views
 * to its handlers, then reverses that on unbind. Views that only display content are found and
 * cast in one call. Clickable views are also kept in private fields, so their listeners can be
 * removed after the fragment's fields are nulled. The constructor must finish before unbind, and
 * unbind may run only once.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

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

public class NewSellSpecialNumberStep2CaptureFrontFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private NewSellSpecialNumberStep2CaptureFrontFragment target;

    /**
     * One retained reference per view that gets a click listener, used only by unbind to detach
     * it.
     */
    private View view7f0a018a;
    private View view7f0a0186;
    private View view7f0a0198;
    private View view7f0a019b;
    private View view7f0a009f;
    private View view7f0a00b3;

    public NewSellSpecialNumberStep2CaptureFrontFragment_ViewBinding(final NewSellSpecialNumberStep2CaptureFrontFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws at bind time, and the description string names
        // the field in the error.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_gallery, "field 'img_gallery' and method 'clickGallery'");
        target.img_gallery = Utils.castView(view, R.id.img_gallery, "field 'img_gallery'", ImageView.class);
        view7f0a018a = view;
        // The debouncing listener ignores repeat clicks until the current one has been handled, so
        // one tap calls clickGallery once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGallery(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_camera, "field 'img_camera' and method 'clickCamera'");
        target.img_camera = Utils.castView(view, R.id.img_camera, "field 'img_camera'", ImageView.class);
        view7f0a0186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCamera(p0);
            }
        });
        // img_sample and layout_img_photo only display content, so they get no listener and no
        // retained reference.
        target.img_sample = Utils.findRequiredViewAsType(source, R.id.img_sample, "field 'img_sample'", ImageView.class);
        target.layout_img_photo = Utils.findRequiredViewAsType(source, R.id.layout_img_photo, "field 'layout_img_photo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'clickPhoto'");
        target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
        view7f0a0198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhoto(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_remove, "field 'img_remove' and method 'clickRemovePhoto'");
        target.img_remove = Utils.castView(view, R.id.img_remove, "field 'img_remove'", ImageView.class);
        view7f0a019b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRemovePhoto(p0);
            }
        });
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        // btnNext goes to clickNext, which checks the photo file before either starting the MRZ
        // task or opening the form.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'clickNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view7f0a009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNext(p0);
            }
        });
        // btnSeeExample has a handler but no fragment field, so it is looked up without a cast and
        // only the retained reference points to it.
        view = Utils.findRequiredView(source, R.id.btnSeeExample, "method 'click_btnSeeExample'");
        view7f0a00b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_btnSeeExample(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewSellSpecialNumberStep2CaptureFrontFragment target = this.target;
        // Nulling target right after this check makes a second unbind throw instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all nine fields set in the constructor, dropping the fragment's hold on the
        // destroyed view tree.
        target.layout = null;
        target.img_gallery = null;
        target.img_camera = null;
        target.img_sample = null;
        target.layout_img_photo = null;
        target.img_photo = null;
        target.img_remove = null;
        target.tvMsg = null;
        target.btnNext = null;

        // Clears the listener on each of the six retained views, matching the six set in the
        // constructor, since those listeners hold the target fragment.
        view7f0a018a.setOnClickListener(null);
        view7f0a018a = null;
        view7f0a0186.setOnClickListener(null);
        view7f0a0186 = null;
        view7f0a0198.setOnClickListener(null);
        view7f0a0198 = null;
        view7f0a019b.setOnClickListener(null);
        view7f0a019b = null;
        view7f0a009f.setOnClickListener(null);
        view7f0a009f = null;
        view7f0a00b3.setOnClickListener(null);
        view7f0a00b3 = null;
    }
}
