/*
 * Runs a three-step change-of-tariff-plan flow inside R.id.container: choosing a plan, confirming
 * it, and showing the result. onCreate reads the phone, EV numbers, subscriber register id and
 * source ("from_") from the intent extras. The step fragments then share state through this
 * activity's getters and setters: the chosen plan, the EV numbers, the plan token and the summary.
 * Back and the toolbar Up button both go through onPreviousStep, which either finishes the
 * activity or reopens the choose step. Only the plan token and the summary are written to saved
 * state; the static success flag is cleared on each fresh start.
 */
package com.ralnevo.smart.sim_card.ui.tariff_plan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.response.tariff_plan.TariffPlan;
import com.ralnevo.smart.sim_card.model.response.tariff_plan.TariffPlanSummary;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.UIUtils;

public class ChangeTariffPlanActivity extends BaseAppCompatActivity {
    private String phone;
    private String evNum1;
    private String evNum2;
    private String subscriberRegisterId;
    private String fromWhere;
    private String planToken;
    private TariffPlanSummary summary;
    private TariffPlan selectPlan;

    TariffPlan1ChoosePlanFragment frgChoosePlan;
    TariffPlan2ConfirmFragment frgConfirm;
    TariffPlan3SuccessFragment frgSuccess;

    String tagSuccess = "Success";

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEvNum1() {
        return evNum1;
    }

    public void setEvNum1(String evNum1) {
        this.evNum1 = evNum1;
    }

    public String getEvNum2() {
        return evNum2;
    }

    public void setEvNum2(String evNum2) {
        this.evNum2 = evNum2;
    }

    public String getSubscriberRegisterId() {
        return subscriberRegisterId;
    }

    public void setSubscriberRegisterId(String subscriberRegisterId) {
        this.subscriberRegisterId = subscriberRegisterId;
    }

    public String getFromWhere(){ return fromWhere; }

    public void setFromWhere(String fromWhere){ this.fromWhere = fromWhere; }

    public String getPlanToken() {
        return planToken;
    }

    public void setPlanToken(String planToken) {
        this.planToken = planToken;
    }

    public TariffPlanSummary getSummary() {
        return summary;
    }

    public void setSummary(TariffPlanSummary summary) {
        this.summary = summary;
    }

    public TariffPlan getSelectPlan() {
        return selectPlan;
    }

    public void setSelectPlan(TariffPlan selectPlan) {
        this.selectPlan = selectPlan;
    }

    public TariffPlan1ChoosePlanFragment getFrgChoosePlan() {
        return frgChoosePlan;
    }

    public void setFrgChoosePlan(TariffPlan1ChoosePlanFragment frgChoosePlan) {
        this.frgChoosePlan = frgChoosePlan;
    }

    public TariffPlan2ConfirmFragment getFrgConfirm() {
        return frgConfirm;
    }

    public void setFrgConfirm(TariffPlan2ConfirmFragment frgConfirm) {
        this.frgConfirm = frgConfirm;
    }

    public TariffPlan3SuccessFragment getFrgSuccess() {
        return frgSuccess;
    }

    public void setFrgSuccess(TariffPlan3SuccessFragment frgSuccess) {
        this.frgSuccess = frgSuccess;
    }

    public String getTagSuccess() {
        return tagSuccess;
    }

    public void setTagSuccess(String tagSuccess) {
        this.tagSuccess = tagSuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(getString(R.string.tariff_plan_change_plan));

        // If getExtras() returns null, the first lookup throws a NullPointerException that the
        // catch below logs. All five fields then stay null, but the flow still starts.
        try {
            phone = getIntent().getExtras().getString(SubscriberUpdateProfileFragment.KEY_PHONE);
            evNum1 = getIntent().getExtras().getString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1);
            evNum2 = getIntent().getExtras().getString(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2);
            subscriberRegisterId = getIntent().getExtras().getString("subscriber_register_id");
            fromWhere = getIntent().getExtras().getString("from_");

            DebugUtil.logInfo(new Exception(), "tes ev_num1=" + evNum1 + "\tev_num2= " + evNum2);
        } catch (Exception exception) {
            DebugUtil.logInfo(new Exception(), "tes e==" + exception.getMessage());
        }

        // On recreation the fragment manager restores the back stack by itself, so adding the
        // first step again would put a second choose-plan fragment on top.
        if (savedInstanceState == null) {
            // The flag is static, so it outlives any single activity instance; a fresh flow starts
            // with it cleared.
            setIsSuccess(false);

            open1ChoosePlan();
        } else {
            // The restored confirm and success steps read these from this activity.
            planToken = savedInstanceState.getString("plan_token");
            summary = (TariffPlanSummary) savedInstanceState.getSerializable("summary");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The intent-derived fields need no saving, because onCreate reads them again from the
        // same intent.
        outState.putString("plan_token", planToken);
        outState.putSerializable("summary", summary);
    }

    @Override
    public void onBackPressed() {
        onPreviousStep();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            // Up follows the same path as back; the super result is still returned afterwards.
            onPreviousStep();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onPreviousStep(){
        // Each open method pushes a back-stack entry, so a count of 1 means only the first choose
        // step exists. For example, choose then confirm gives 2 with confirm on top, which takes
        // the else branch below.
        int fragmentsInStack = getSupportFragmentManager().getBackStackEntryCount();

        DebugUtil.logInfo(new Exception(), "test onBackPressed fragmentsInStack=" + fragmentsInStack);

        if (fragmentsInStack > 1){
            // findFragmentById returns the fragment most recently added to the container, which is
            // the visible step.
            Fragment frg = getSupportFragmentManager().findFragmentById(R.id.container);

            // From the success or choose step, back closes the whole flow instead of popping one
            // step.
            if (frg instanceof TariffPlan3SuccessFragment){
                onFinish();
            }else if(frg instanceof TariffPlan1ChoosePlanFragment){
                onFinish();
            }else {
                // The confirm view may already be gone, so the keyboard is hidden only when it
                // still exists.
                if (frgConfirm != null && frgConfirm.getView() != null) {
                    UIUtils.dismissKeyboard(frgConfirm.getView());
                }
                // Going back from confirm pushes a new choose fragment instead of popping. With
                // count 2 it becomes 3, and the next back then finds a choose fragment on top and
                // finishes.
                open1ChoosePlan();
            }
        }else {
            onFinish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onFinish(){
        finish();
    }

    /**
     * Uses add rather than replace, so any fragment already in the container stays underneath. The
     * tag is the localized title string.
     */
    public void open1ChoosePlan(){
        frgChoosePlan = new TariffPlan1ChoosePlanFragment();
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, frgChoosePlan, getString(R.string.tariff_plan_change_plan))
                .commit();
    }

    /**
     * replace removes the choose fragment from the container. The choose step sets the plan token,
     * summary and EV numbers on this activity before calling this method.
     */
    public void open2Confirm(){
        frgConfirm = new TariffPlan2ConfirmFragment();
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, frgConfirm, "Confirm")
                .commit();
    }

    public void open3Success(String planDescription, boolean isChangePlanSuccess, int ccp){
        frgSuccess = new TariffPlan3SuccessFragment();
        // The parameters are set before the commit, so they are already in place when the
        // fragment's view is created.
        frgSuccess.setParam(planDescription, isChangePlanSuccess, ccp);
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.container, frgSuccess, tagSuccess)
                .commit();

    }

    /**
     * The flag is shared by every instance for the life of the process. This class only resets it
     * to false in onCreate; it is read and set elsewhere through the static accessors.
     */
    private static boolean isSuccess;

    public static void setIsSuccess(boolean isSuccess) {
        ChangeTariffPlanActivity.isSuccess = isSuccess;
    }

    public static boolean isIsSuccess() {
        return isSuccess;
    }
}
