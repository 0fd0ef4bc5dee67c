/*
 * Looks up the layout and scrollView views by id in the inflated root and assigns them to the
 * fragment after the base class binds its own fields. unbind clears both fields before handing off
 * to the base.
 */
package com.ralnevo.smart.sim_card.ui.new_subscriber;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NewSubscriberSNFragment_ViewBinding extends BaseSNFragment_ViewBinding {
  private NewSubscriberSNFragment target;

  public NewSubscriberSNFragment_ViewBinding(NewSubscriberSNFragment target, View source) {
    super(target, source);

    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    NewSubscriberSNFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.scrollView = null;

    super.unbind();
  }
}
