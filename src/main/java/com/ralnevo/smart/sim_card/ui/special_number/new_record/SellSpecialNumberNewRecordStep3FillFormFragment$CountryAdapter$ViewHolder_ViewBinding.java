package com.ralnevo.smart.sim_card.ui.special_number.new_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class SellSpecialNumberNewRecordStep3FillFormFragment$CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SellSpecialNumberNewRecordStep3FillFormFragment.CountryAdapter.ViewHolder target;

  public SellSpecialNumberNewRecordStep3FillFormFragment$CountryAdapter$ViewHolder_ViewBinding(SellSpecialNumberNewRecordStep3FillFormFragment.CountryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellSpecialNumberNewRecordStep3FillFormFragment.CountryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rb = null;
  }
}
