/*
 * Butter Knife binding for ChangeEvPwd1Fragment. The constructor looks up the phone field and the
 * Continue button in the inflated view, failing if either is absent, and routes debounced clicks
 * to onClickContinue. unbind clears those references and the listener, and it works only once: a
 * second call finds the target null and throws.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class ChangeEvPwd1Fragment_ViewBinding implements Unbinder {
    private ChangeEvPwd1Fragment target;

    private View btnContinueView;

    public ChangeEvPwd1Fragment_ViewBinding(final ChangeEvPwd1Fragment target, View source) {
        this.target = target;

        target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editPhoneNumber, "field 'editPhoneNumber'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnContinue, "method 'onClickContinue'");
        // The button is kept so that unbind can detach its click listener.
        btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContinue();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeEvPwd1Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhoneNumber = null;

        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
