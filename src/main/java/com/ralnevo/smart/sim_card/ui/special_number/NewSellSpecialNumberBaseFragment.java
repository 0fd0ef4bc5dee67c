package com.ralnevo.smart.sim_card.ui.special_number;

import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;

/**
 * Base of the special-number sale steps. The photo, crop, sample and size helpers are those of the
 * registration steps; only the host differs: the shared record lives in NewSellSpecialNumberActivity.
 */
public class NewSellSpecialNumberBaseFragment extends NewRecordBaseFragment {

    protected NewSellSpecialNumberActivity mActivity;

    @Override
    protected void initialObject() {
        mActivity = (NewSellSpecialNumberActivity) getActivity();
    }
}
