/*
 * Connects PhotoViewFragment to its layout. The constructor stores the image and title views on
 * the fragment and puts a click listener on the remove icon that calls clickRemovePhoto. The icon
 * has no field on the fragment, so this class keeps it only to detach that listener in unbind.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.TouchImageView;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  private View view2131362203;

  public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
    this.target = target;

    View view;
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", TouchImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Only the click method is bound here, so the view is kept in a local field instead of on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.img_remove, "method 'clickRemovePhoto'");
    view2131362203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemovePhoto(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewFragment target = this.target;
    // Unbinding can happen only once, because the target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_photo = null;
    target.tv_title = null;

    view2131362203.setOnClickListener(null);
    view2131362203 = null;
  }
}
