/*
 * Shows the details of the host NewRecordActivity's subscriber and offers e-top-up, SIM swap, a
 * new profile update, or close. Once the views are bound, onActivityCreated takes the host's
 * subscriber and the incentive from setParam. It fills each line from an HTML string resource
 * whose black colour code is swapped for white, then hands the e-top-up button to the host. Each
 * button handler starts its screen, if it has one, then finishes the host through setResultBack.
 */
package com.ralnevo.smart.sim_card.ui.subscriber_update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileActivity;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.ui.swap_sim.SubscriberSwapSIMActivity;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

public class SubscriberUpdateAskSwapSIMFragment extends BaseFragment {

    /**
     * Host activity, cast in onActivityCreated; setContentView and every click handler read the
     * subscriber, phone and ev numbers from it, so it must be set before any of them runs.
     */
    private NewRecordActivity mActivity;

    /**
     * Stays null unless setParam is called before onActivityCreated; it is formatted into the swap
     * SIM message as is.
     */
    private String incentive;
    private Toast toast;

    /**
     * Kept in a field so the anonymous button listeners can dismiss the dialog they belong to.
     */
    Dialog dialogAskSwapSIM;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvDOB)
    TextView tvDOB;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    @BindView(R.id.btnETopUp)
    Button btnETopUp;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnSwapSIM)
    Button btnSwapSIM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscriber_update_ask_swap_sim, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();
        // The cast throws ClassCastException if any other activity hosts this fragment, and it has
        // to come before setContentView, which reads mActivity.subscriber and calls back into the
        // host.
        mActivity = (NewRecordActivity) getActivity();
        setContentView(mActivity.subscriber, incentive);

    }


    public void setParam(String incentive) {
        this.incentive = incentive;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //region Set OnClickListener

    @OnClick(R.id.btnETopUp)
    public void click_btnETopUp(View view) {
        openEtopUp(mActivity.getEv_number1(), mActivity.getEv_number2(), mActivity.phone);
    }

    @OnClick(R.id.btnSwapSIM)
    public void click_btnSwapSIM(View view) {
        openSwapSIM4G(mActivity.subscriber.getPhone());
    }

    @OnClick(R.id.btnClose)
    public void click_btnClose(View view) {
        setResultBack();
    }

    @OnClick(R.id.btnNewRecord)
    public void click_btnNewRecord(View view) {
        openUpdateProfileAgain();
    }
    //endregion

    //region Private Method
    private void openEtopUp(String ev_number1, String ev_number2, String phone) {
        // Extras use the key constants of EtopUpNewPurchase1Fragment and
        // SubscriberUpdateProfileFragment, so the receiving screen must read those same keys.
        Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_number2);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        startActivity(intent);
        // The new screen is started before the host finishes, so it stays on top and back
        // navigation does not return here.
        setResultBack();
    }

    private void openUpdateProfileAgain() {
        // Starts the profile screen with no extras; nothing about the current subscriber is passed
        // on.
        Intent intent = new Intent(getActivity(), SubscriberUpdateProfileActivity.class);
        startActivity(intent);
        setResultBack();
    }

    /**
     * Common exit for every button: returns RESULT_OK with an empty Intent to whoever started the
     * host, then finishes it, so the caller learns only that the screen closed, not which button
     * was pressed.
     */
    private void setResultBack() {
        Intent data = new Intent();
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private Subscriber getSimulate() {
        // Builds a Subscriber from fixed sample values shaped like real data: id type and
        // nationality as non-zero codes, gender as a one-letter code, and a birthday written year
        // first.
        Subscriber subscriber = new Subscriber();
        subscriber.setFirst_name("Test");
        subscriber.setLast_name("USER");
        subscriber.setPhone("010000000");
        subscriber.setId_type(11);
        subscriber.setId_number("2500000000");
        subscriber.setNationality(1);
        subscriber.setNationality_title(getString(R.string.new_record_choose_id_1_new));
        subscriber.setGender("m");//Male
        subscriber.setBirthday("1987-01-10");
        return subscriber;
    }

    /**
     * Replaces every occurrence of the six characters, not only colour attributes; for example, a
     * template with color='#000000' becomes color='#FFFFFF', so the label renders white. A null
     * template throws NullPointerException.
     */
    public static String replaceBlackByWhite(String html) {
        return html.replace("000000", "FFFFFF");
    }

    /**
     * Each line follows one rule: a string counts as present only if it is non-null and non-blank
     * after trim, and an int code only if it is non-zero; otherwise the shared unknown string
     * fills the template. With a null subscriber the detail lines keep their layout text, but the
     * message and the host hand-off still run.
     */
    private void setContentView(Subscriber subscriber, String incentive) {
        if (subscriber != null) {
            if (subscriber.getFirst_name() != null && subscriber.getFirst_name().trim().length() > 0) {
                tvFirstName.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_first_name)), subscriber.getFirst_name())));
            } else {
                tvFirstName.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_first_name)), getResources().getString(R.string.new_record_detail_unknown))));
            }
            if (subscriber.getLast_name() != null && subscriber.getLast_name().trim().length() > 0) {
                tvLastName.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_last_name)), subscriber.getLast_name())));
            } else {
                tvLastName.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_last_name)), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0) {
                tvPhone.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_phone)), subscriber.getPhone())));
            } else {
                tvPhone.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_phone)), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_type() != 0) {
                // The numeric id type goes through getIdentityType and then getTitleByIDType to
                // produce the label text.
                tvIDType.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_confirmation_id_type)), getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity()))));
            } else {
                tvIDType.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_confirmation_id_type)), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_number() != null && (subscriber.getId_number().trim().length() > 0)) {
                tvIDNumber.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_confirmation_id_number)), subscriber.getId_number())));
            } else {
                tvIDNumber.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_confirmation_id_number)), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getNationality() != 0) {
                // The int code only decides whether a value is present; the text shown is the
                // stored nationality title, which is formatted as is even if it is null.
                tvNationality.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_nationality)), subscriber.getNationality_title())));
            } else {
                tvNationality.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_nationality)), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getGender() != null && subscriber.getGender().trim().length() > 0) {
                // Only a case-insensitive match with GENDERS[0] gives the male label; any other
                // non-blank value, including an unexpected code, shows as female.
                int genderString = subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? R.string.new_record_male : R.string.new_record_female;
                tvGender.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_gender)), getString(genderString))));
            } else {
                tvGender.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_gender)), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                // DateTimeUtil converts the stored value from the DATE_FORMAT_yyyyMMdd pattern to
                // DATE_FORMAT_dd_MM_yyyy, and what it returns for an unparsable value is what gets
                // shown.
                String dob = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                tvDOB.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_dob)), dob)));
            } else {
                tvDOB.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_dob)), getResources().getString(R.string.new_record_detail_unknown))));
            }

        }

        // Built outside the null check, so the message always appears; this template skips
        // replaceBlackByWhite, so any black colour code in it stays black.
        tvMsg.setText(fromHtml(String.format(getResources().getString(R.string.swap_sim_msg), incentive)));

        // Gives the host a reference to this fragment's bound e-top-up button, so the host keeps
        // hold of a view from this layout.
        mActivity.setBtnGoToEtopUp(btnETopUp);
    }

    private void openSwapSIM4G(String phone) {
        // The phone goes into shared preferences under KEY_PHONE rather than into an Intent extra,
        // so the swap SIM screen must read it from there, and it stays stored after this screen
        // closes.
        SharedPrefUtils.setString(getActivity(), SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        Intent intent = new Intent(getActivity(), SubscriberSwapSIMActivity.class);
        startActivity(intent);
        setResultBack();
    }

    /**
     * Builds and shows a dialog with the phone, amount and message formatted into their templates;
     * only the phone line gets the white colour swap, and both buttons just dismiss it.
     */
    private void setDialogAskSwapSIM(Context context, String phone, String amount, String msg) {
        dialogAskSwapSIM = new Dialog(context, R.style.Theme_Dialog_full_50);// Create custom Dialog
        Window window = dialogAskSwapSIM.getWindow();
        window.setBackgroundDrawableResource(R.color.gray_tran80); //set dialog background color
        dialogAskSwapSIM.setCanceledOnTouchOutside(false);//keep dialog open when clicking outside
        dialogAskSwapSIM.setCancelable(false);//not cancelable with the back key
        // Window features must be requested before setContentView, or Android throws once content
        // has been added, so keep this order.
        dialogAskSwapSIM.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAskSwapSIM.setContentView(R.layout.layout_dialog_etop_up_ask_swap_sim);
        TextView tvPhone = (TextView) dialogAskSwapSIM.findViewById(R.id.tvPhone);
        TextView tvAmount = (TextView) dialogAskSwapSIM.findViewById(R.id.tvAmount);
        TextView tvMsg = (TextView) dialogAskSwapSIM.findViewById(R.id.tvMsg);
        Button btnClose = (Button) dialogAskSwapSIM.findViewById(R.id.btnClose);
        Button btnSwapSIM = (Button) dialogAskSwapSIM.findViewById(R.id.btnSwapSIM);

        tvPhone.setText(fromHtml(String.format(replaceBlackByWhite(getResources().getString(R.string.new_record_detail_phone)), phone)));
        tvAmount.setText(fromHtml(String.format(getResources().getString(R.string.swap_sim_amount), amount)));
        tvMsg.setText(fromHtml(String.format(getResources().getString(R.string.swap_sim_msg), msg)));
        //set listeners
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAskSwapSIM.dismiss();
            }
        });
        btnSwapSIM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAskSwapSIM.dismiss();
            }
        });
        dialogAskSwapSIM.show();

    }
    //endregion

    //region Initial View
    private void initialView() {
    }

    //endregion
}
