package com.ralnevo.smart.sim_card.ui.term_condition;

import android.os.Bundle;

import com.ralnevo.smart.sim_card.ui.promotion.PromotionDetailActivity;

/**
 * Terms and conditions document screen. A document is a promotion message with a negative id
 * (PromotionDetailFragment then titles it as terms); without KEY_TERM_CONDITION the dealer's
 * current terms (-1) are shown. Accept/reject and the PDF download come from the promotion screen.
 */
public class TermConditionDetailActivity extends PromotionDetailActivity {
    public static final String KEY_TERM_CONDITION = "KEY_TERM_CONDITION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String termId = getIntent().getStringExtra(KEY_TERM_CONDITION);
        getIntent().putExtra(KEY_PROMOTION_ID, termId == null ? "-1" : termId);
        getIntent().putExtra(KEY_EXTRA_MESSAGE_TYPE, "");
        super.onCreate(savedInstanceState);
    }
}
