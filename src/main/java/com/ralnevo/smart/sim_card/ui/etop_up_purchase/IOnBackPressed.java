package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

/**
 * A fragment that handles the back key itself; its host forwards onBackPressed to it.
 */
public interface IOnBackPressed {
    void onBackPressed();
}
