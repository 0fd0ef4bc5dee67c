/*
 * Connects the views of one list row to the fields of the adapter's row holder, and later releases
 * them. The constructor looks up each view by resource id inside the inflated row and stores it in
 * the holder. It fails if any view is absent or has the wrong type. unbind sets every reference to
 * null and works only once.
 */
package com.ralnevo.smart.sim_card.ui.sell_person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class Sell_PersonFragment$SellPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private Sell_PersonFragment.SellPersonAdapter.ViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id or the view there is not of the given class,
   * so the row layout and these field types must stay in step.
   */
  public Sell_PersonFragment$SellPersonAdapter$ViewHolder_ViewBinding(Sell_PersonFragment.SellPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout_tso = Utils.findRequiredViewAsType(source, R.id.layout_tso, "field 'layout_tso'", LinearLayout.class);
    target.img_tso_picture = Utils.findRequiredViewAsType(source, R.id.img_tso_picture, "field 'img_tso_picture'", ImageView.class);
    target.tvTSO = Utils.findRequiredViewAsType(source, R.id.tvTSO, "field 'tvTSO'", TextView.class);
    target.layout_name = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layout_name'", LinearLayout.class);
    target.tvTSO_Name = Utils.findRequiredViewAsType(source, R.id.tvTSO_Name, "field 'tvTSO_Name'", TextView.class);
    target.layout_company = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layout_company'", LinearLayout.class);
    target.tvTSO_Company = Utils.findRequiredViewAsType(source, R.id.tvTSO_Company, "field 'tvTSO_Company'", TextView.class);
    target.layout_call = Utils.findRequiredViewAsType(source, R.id.layout_call, "field 'layout_call'", LinearLayout.class);
    target.tvTSO_Phone = Utils.findRequiredViewAsType(source, R.id.tvTSO_Phone, "field 'tvTSO_Phone'", TextView.class);
  }

  @Override
  public void unbind() {
    Sell_PersonFragment.SellPersonAdapter.ViewHolder target = this.target;
    // The first call sets target to null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tso = null;
    target.img_tso_picture = null;
    target.tvTSO = null;
    target.layout_name = null;
    target.tvTSO_Name = null;
    target.layout_company = null;
    target.tvTSO_Company = null;
    target.layout_call = null;
    target.tvTSO_Phone = null;
  }
}
