/*
 * Hosts a three-step top-up flow (choose amount, enter PIN, confirm success) in one container,
 * swapping in a fresh fragment for each step. Each open method records the current step in where
 * before it replaces the fragment. The toolbar home button and the system back key both read where
 * to decide whether to go back a step or close. No fragment back stack is used, so where is the
 * only record of the step, while amount and phone are public fields kept on the activity for the
 * flow.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;

public class ETopUpActivity extends BaseAppCompatActivity {

    /**
     * Hold the most recently created fragment for each step; each open method overwrites its field
     * with a new instance.
     */
    private ETopUp1ChooseAmountFragment mFragment1;
    private ETopUp2EnterPINFragment mFragment2;
    private ETopUp3ConfirmSuccessFragment mFragment3;

    /**
     * Steps of the flow in forward order; where holds one of them.
     */
    public enum WHERES {
        STEP1_CHOOSE_AMOUNT,
        STEP2_ENTER_PIN,
        STEP3_CONFIRM_SUCCESS
    }
    /**
     * Set by each open method before its transaction commits and read by the back handling; it is
     * not saved in the instance state, and it is reset to step 1 whenever onCreate runs.
     */
    public WHERES where;

    public String phone;

    /**
     * 0 means no amount has been picked yet; amount starts at this value.
     */
    public final int AMOUNT_UNSELECTED = 0;
    public int amount = AMOUNT_UNSELECTED;

    public ETopUpActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        setTitle(getString(R.string.etop_up));

        // Runs on every creation, including when the activity is recreated, so the flow always
        // restarts at step 1 with the forward animations.
        openStep1ChooseAmount(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes back one step the same way as the back key, then falls through to
        // super, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                getHomeBackStepByStep(where);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; from step 2 it returns to
        // step 1 instead.
        getHomeBackStepByStep(where);
    }

    // Goes back one step; the first step closes the screen, the last one closes it with RESULT_OK.
    private void getHomeBackStepByStep(WHERES where){
        if(where==WHERES.STEP1_CHOOSE_AMOUNT){
            finish();
        } else if(where==WHERES.STEP2_ENTER_PIN){
            openStep1ChooseAmount(true);
        }
        else if(where==WHERES.STEP3_CONFIRM_SUCCESS){

                // Leaving the success step reports RESULT_OK with an empty Intent to whoever
                // started this activity for a result.
                setResult(RESULT_OK, new Intent());
                finish();
        }
    }

    /**
     * isBack picks the reverse animation pair, used when returning from step 2; the first launch
     * from onCreate passes false.
     */
    public void openStep1ChooseAmount(boolean isBack){
        where = WHERES.STEP1_CHOOSE_AMOUNT;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isBack)
            ft.setCustomAnimations(R.anim.animate_back_enter_from_right, R.anim.animate_back_exit_to_left);
        else
            ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        // A new instance on every visit, so anything held only in the fragment from an earlier
        // visit to this step is gone.
        mFragment1 = new ETopUp1ChooseAmountFragment();
        // replace without addToBackStack leaves the fragment back stack empty, so the back key
        // never pops a step by itself.
        ft.replace(R.id.container, mFragment1).commit();
    }
    /**
     * Forward only: no path in this class returns to step 2, because back from step 3 closes the
     * screen.
     */
    public void openStep2EnterPIN(){
        where = WHERES.STEP2_ENTER_PIN;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        mFragment2 = new ETopUp2EnterPINFragment();
        ft.replace(R.id.container, mFragment2).commit();
    }
    public void openStep3ConfirmSuccess(){
        where = WHERES.STEP3_CONFIRM_SUCCESS;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        mFragment3 = new ETopUp3ConfirmSuccessFragment();
        ft.replace(R.id.container, mFragment3).commit();
    }

    private void getPressBackStepByStep(WHERES where){
        if(where==WHERES.STEP3_CONFIRM_SUCCESS){
                finish();
        } else {
            dialogConfirmCancel(this);
        }
    }

    private void dialogConfirmCancel(Context context){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.GONE);

        TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(getString(R.string.new_record_cancel_msg));

        Button btnEdit = (Button) dialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.new_record_cancel_no));

        btnEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.new_record_cancel_yes));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

}
