/*
 * Hosts the three-screen change-PIN flow: a choice screen, the PIN form and a success screen, each
 * a new fragment placed in one container. Each open method sets where before replacing the
 * fragment; the choice screen calls openChangePIN1 and the form's submit calls openChangePIN2.
 * Home and back both consult where to step back or close. where is saved in the instance state, so
 * a recreated activity keeps the fragment the FragmentManager restores and still knows which step
 * it shows.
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

public class ETopUpChangePINActivity extends BaseAppCompatActivity {

    /**
     * Latest instance for each screen; every open call replaces its field with a new one.
     */
    private ETopUpChangePINFragment mFragment;
    private ETopUpChangePIN1Fragment mFragment1;
    private ETopUpChangePIN2Fragment mFragment2;

    /**
     * Screens in forward order: STEP0 is the choice screen, STEP1 the PIN form, STEP2 the success
     * screen.
     */
    public enum WHERES {
        STEP0_CHANGE_PIN,
        STEP1_CHANGE_PIN,
        STEP2_CHANGE_PIN
    }
    public WHERES where;

    public ETopUpChangePINActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        setTitle(getString(R.string.etop_up_change_pin));

        // Only a fresh start opens step 0. On recreation the restored fragment stays and where is
        // read back from the key written in onSaveInstanceState; for example, a rotation on the
        // PIN form keeps STEP1_CHANGE_PIN, so back still returns to step 0.
        if (savedInstanceState == null) {
            openChangePIN(false);
        } else {
            where = (WHERES) savedInstanceState.getSerializable("where");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate; WHERES is an enum and therefore
        // Serializable.
        outState.putSerializable("where", where);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home steps back the same way as the back key, then the result of super is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                getHomeBackStepByStep(where);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so only getHomeBackStepByStep decides whether the screen closes.
        getHomeBackStepByStep(where);
    }

    // Goes back one step; the first step closes the screen, the last one closes it with RESULT_OK.
    private void getHomeBackStepByStep(WHERES where){
        if(where==WHERES.STEP0_CHANGE_PIN){
            finish();
        } else if(where==WHERES.STEP1_CHANGE_PIN){
            // Returns to the choice screen using the reverse animations.
            openChangePIN(true);
        }
        else if(where==WHERES.STEP2_CHANGE_PIN){

            // The success step reports RESULT_OK with an empty Intent, so leaving it by back or by
            // done both end the flow as successful.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * isBack is true when coming back from the PIN form; otherwise the forward animations play.
     */
    public void openChangePIN(boolean isBack){
        where = WHERES.STEP0_CHANGE_PIN;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isBack)
            ft.setCustomAnimations(R.anim.animate_back_enter_from_right, R.anim.animate_back_exit_to_left);
        else
            ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        mFragment = new ETopUpChangePINFragment();
        // replace with no addToBackStack leaves the fragment back stack empty, so back is handled
        // only through where.
        ft.replace(R.id.container, mFragment).commit();
    }

    /**
     * isBack selects the reverse animations; the choice screen's change button opens this step
     * with false.
     */
    public void openChangePIN1(boolean isBack){
        where = WHERES.STEP1_CHANGE_PIN;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isBack)
            ft.setCustomAnimations(R.anim.animate_back_enter_from_right, R.anim.animate_back_exit_to_left);
        else
            ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        mFragment1 = new ETopUpChangePIN1Fragment();
        ft.replace(R.id.container, mFragment1).commit();
    }

    /**
     * Forward only: back from the success step closes the activity instead of returning to the
     * form.
     */
    public void openChangePIN2(){
        where = WHERES.STEP2_CHANGE_PIN;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        mFragment2 = new ETopUpChangePIN2Fragment();
        ft.replace(R.id.container, mFragment2).commit();
    }

    private void getPressBackStepByStep(WHERES where){
        finish();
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
