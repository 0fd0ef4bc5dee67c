/*
 * Runs a three-step purchase flow inside one activity by swapping fragments in R.id.container: an
 * amount screen, a PIN screen and a success screen. The field where records the current step, and
 * each open method sets it before committing, so the back key and the home button can choose a
 * response without a fragment back stack. Screens share data only through this activity: the
 * purchase result must be set before the PIN screen submits, and the success message is set just
 * before openEtopUpSuccess.
 */
package com.ralnevo.smart.sim_card.ui.etop_up_purchase;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.ScratchCard;
import com.ralnevo.smart.sim_card.model.response.ResponseEPayment;
import com.ralnevo.smart.sim_card.model.response.ResponseEtopUpPurchase;

import java.util.ArrayList;
import java.util.List;

public class ETopUpNewPurchaseActivity extends BaseAppCompatActivity{


    /**
     * Steps of the flow; where is compared against these to route back navigation.
     */
    public enum WHERES{STEP1_CHOOSE_AMOUNT, STEP2_ENTER_PIN, STEP3_CONFIRM_SUCCESS};


    /**
     * Purchase result shared between steps; the PIN screen reads its purchase token from it, so it
     * must be set before that screen submits.
     */
    private ResponseEtopUpPurchase.Result result;
    private ResponseEPayment.ResultEpayment resultEpayment;

    /**
     * Public so the hosted fragments can read and write it directly.
     */
    public String amount;
    /**
     * Overwritten on each openEtopUpVerifyPin call.
     */
    public boolean purchase_pinbase = true;
    /**
     * Null until the first open method runs; the back handlers treat null like the first step
     * because it falls through to their last branch.
     */
    public WHERES where;
    public ArrayList<ScratchCard> scratchCards = new ArrayList<>();
    private String phone;
    private EtopUpNewPurchase2VerifyPinSmartLuyFragment mFragment1;


    /**
     * Text for the success screen, set by the PIN screen from the server's name field on a 200
     * response.
     */
    private String msg_success;

    public ResponseEtopUpPurchase.Result getResult() {
        return result;
    }

    public void setResult(ResponseEtopUpPurchase.Result result) {
        this.result = result;
    }

    public ResponseEPayment.ResultEpayment getResultEpayment() {
        return resultEpayment;
    }

    public void setResultEpayment(ResponseEPayment.ResultEpayment resultEpayment) {
        this.resultEpayment = resultEpayment;
    }

    public String getMsg_success() {
        return msg_success;
    }

    public void setMsg_success(String msg_success) {
        this.msg_success = msg_success;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);


        // Only on first creation: after recreation the fragment manager restores the fragment
        // already in the container, so adding here again would stack a second copy.
        if(savedInstanceState == null){
            openEtopUpNewPurchase(false);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On success the home button closes the activity. On the PIN step it puts the amount
        // screen back and then runs the superclass back handling, not this class's override. On
        // the first step the amount fragment handles it.
        if (item.getItemId() == android.R.id.home) {
            if(where == WHERES.STEP3_CONFIRM_SUCCESS){
                finish();
            }else if(where == WHERES.STEP2_ENTER_PIN){

                openEtopUpNewPurchase(true);
                super.onBackPressed();

            }else{
                tellFragments();
            }
        }
        // The return is unconditional, so it does not show whether the press was handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Mirrors the home button, except that on the PIN step it only swaps the amount screen back in
     * and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if(where == WHERES.STEP3_CONFIRM_SUCCESS){
            finish();
        }else if(where == WHERES.STEP2_ENTER_PIN){

            openEtopUpNewPurchase(true);


        }else{
            tellFragments();
        }
    }
    /**
     * Forwards the press to each attached amount-step fragment, skipping null entries; with no
     * back stack, that fragment alone decides what back does on the first step.
     */
    private void tellFragments(){
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for(Fragment fragment1 : list){
            if(fragment1 != null && fragment1 instanceof EtopUpNewPurchaseFragment){
                ((EtopUpNewPurchaseFragment) fragment1).onBackPressed();
            }
        }

    }

    /**
     * With false, adds the amount screen to an empty container under the tag "ChooseEVAccount";
     * with true, replaces the screen showing, as when leaving the PIN step. Either way where
     * resets to the first step.
     */
    private void openEtopUpNewPurchase(boolean is_replace){
        where = ETopUpNewPurchaseActivity.WHERES.STEP1_CHOOSE_AMOUNT;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);

        EtopUpNewPurchaseFragment fragment1 = EtopUpNewPurchaseFragment.newInstance();
        if (is_replace){
            transaction.replace(R.id.container, fragment1).commit();
        }else{
            transaction.add(R.id.container, fragment1,"ChooseEVAccount").commit();
        }

    }

    /**
     * Stores the flag, marks the PIN step and replaces the current screen without a back stack
     * entry, so leaving this step depends on the where checks above.
     */
    public void openEtopUpVerifyPin(boolean purchase_pinbase){
        this.purchase_pinbase = purchase_pinbase;
        where = ETopUpNewPurchaseActivity.WHERES.STEP2_ENTER_PIN;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        EtopUpNewPurchase2VerifyPinSmartLuyFragment fragment2 = new EtopUpNewPurchase2VerifyPinSmartLuyFragment();
        transaction.replace(R.id.container, fragment2);
        transaction.commit();

    }

    /**
     * Marks the success step before committing, so any later back or home press finishes the
     * activity.
     */
    public void openEtopUpSuccess(){
        where = ETopUpNewPurchaseActivity.WHERES.STEP3_CONFIRM_SUCCESS;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.animate_enter_from_right, R.anim.animate_exit_to_left);
        EtopUpNewPurchase3SuccessFragment fragment3 = new EtopUpNewPurchase3SuccessFragment();
        transaction.replace(R.id.container, fragment3);
        transaction.commit();


    }




}
