/*
 * Shows the last screen of a subscriber record, using the subscriber held by the host activity,
 * and routes the user onward from there. When the activity is created, it turns off text
 * transformation on three buttons, fills each detail row from a formatted string resource, logs an
 * analytic event and blanks the stored phone preference. The subscriber's sim type sets both the
 * screen title and which flow the new-record button reopens. Adding a phone number opens a
 * separate activity with request code 50, and the number it returns is appended to the phone list.
 * The e-top-up, done and new-record buttons each finish the host activity with RESULT_OK, after
 * starting their target if they have one.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseAppCompatActivity;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNFragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.NewSubscriberSNActivity;
import com.ralnevo.smart.sim_card.ui.swap_sim.SubscriberSwapSIMActivity;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;

/**
 * Fragment that shows information of new sim subscriber.
 *
 */
public class NewRecordStep6ConfirmationFragment extends NewRecordBaseFragment{

    /**
     * These view fields are filled by NewRecordStep6ConfirmationFragment_ViewBinding, which throws
     * if a view is missing from the layout, and they are set back to null when it unbinds.
     */
    @BindView(R.id.tvFirstName) TextView tvFirstName;
    @BindView(R.id.tvLastName) TextView tvLastName;
    @BindView(R.id.tvPhone) TextView tvPhone;
    @BindView(R.id.img_add_phone) ImageView img_add_phone;
    @BindView(R.id.tvIDType) TextView tvIDType;
    @BindView(R.id.tvIDNumber) TextView tvIDNumber;
    @BindView(R.id.tvNationality) TextView tvNationality;
    @BindView(R.id.tvGender) TextView tvGender;
    @BindView(R.id.tvDOB) TextView tvDOB;
    @BindView(R.id.tvMsg) TextView tvMsg;

    @BindView(R.id.btnAddMoreNumber) Button btnAddMoreNumber;
    @BindView(R.id.btnETopUp) Button btnETopUp;
    @BindView(R.id.btnDone) Button btnDone;
    @BindView(R.id.btnNewRecord) Button btnNewRecord;
    /**
     * Holds the phone text shown in tvPhone. It starts from the subscriber's phone, or null when
     * that is blank, and each number returned by the add-phone activity is appended with a comma
     * and an HTML line break.
     */
    private String phones = "";



    // ----------------- Override methods --------------------------//
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_new_record_step6_confirmation_2, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The subscriber comes from the host activity, so it must already be set there when this
        // runs, because setContentView reads it straight away.
        initialView();

        initialObject();

        // Fills the rows and sets the title before the analytic event is logged, using the current
        // user's id as a string and the activity's analytic_submitted value.
        setContentView(mActivity.subscriber);
        ((BaseAppCompatActivity)getActivity()).logEvent(
                getString(R.string.analytic_dealer_id),
                "" + User.getUser(getActivity()).getId(),
                mActivity.analytic_submitted);

        // Blanks the shared preference stored under SubscriberUpdateProfileFragment.KEY_PHONE once
        // the record has reached this confirmation screen.
        SharedPrefUtils.setString(getActivity(), SubscriberUpdateProfileFragment.KEY_PHONE, "");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    //----------------------------------------------------//

    @OnClick(R.id.btnETopUp) public void click_btnETopUp(View view) {
        // Passes the host activity's two EV numbers and the subscriber's phone to the e-top-up
        // screen, and then finishes this flow.
        openEtopUp(mActivity.getEv_number1(), mActivity.getEv_number2(),mActivity.subscriber.getPhone());

    }

    @OnClick(R.id.btnDone) public void click_btnDone(View view) {
        setResultBack();
    }

    @OnClick(R.id.btnNewRecord) public void click_btnNewRecord(View view) {
        // Uses the same sim-type branching as setContentView, so the flow that opens matches the
        // label the button shows; any type other than sim kit or swap opens the profile update.
        if (mActivity.subscriber.getSim_type() == Subscriber.SIM_TYPE_SIM_KIT){
            openNewSubscriberAgain(mActivity.subscriber.getPhone());
        }else if(mActivity.subscriber.getSim_type() == Subscriber.SIM_TYPE_SWAP){
            openSwapSIM4GAgain(mActivity.subscriber.getPhone());
        }else{
            openUpdateProfileAgain();
        }

    }


    @OnClick(R.id.img_add_phone) public void click_img_add_phone(View view) {
        // Does the same thing as btnAddMoreNumber. setContentView hides that button, so this icon
        // is the visible way to add a number.
        openAddMorePhoneNumber(mActivity.subscriber,mActivity.uri_tmp1,mActivity.uri_tmp2);
    }

    @OnClick(R.id.btnAddMoreNumber) public void click_btnAddMoreNumber(View view) {
        openAddMorePhoneNumber(mActivity.subscriber,mActivity.uri_tmp1,mActivity.uri_tmp2);
    }


    //----------------------------------------------------//
    private void initialView() {
        // Setting the transformation method to null removes the button's text transformation, so
        // these labels keep the case of their string resources instead of the theme's all-caps
        // style.
        btnAddMoreNumber.setTransformationMethod(null);
        btnDone.setTransformationMethod(null);
        btnNewRecord.setTransformationMethod(null);
    }

    /**
     * Every row is built by formatting a string resource with one value and passing the result
     * through fromHtml. A blank or whitespace-only string, or a numeric code of zero, shows the
     * unknown string instead. A null customer leaves all views, and phones, untouched.
     */
    private void setContentView(Subscriber customer) {

        if (customer != null) {
            // For example, a first name of "  " trims to length 0, so the unknown string is shown
            // in its place.
            if (customer.getFirst_name()!=null && customer.getFirst_name().trim().length()>0) {
                tvFirstName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), customer.getFirst_name())));
            } else {
                tvFirstName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (customer.getLast_name()!=null && customer.getLast_name().trim().length()>0) {
                tvLastName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), customer.getLast_name())));
            } else {
                tvLastName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (customer.getPhone()!=null && customer.getPhone().trim().length()>0) {
                phones = customer.getPhone();
                tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), customer.getPhone())));
            } else {
                // Leaving phones null makes the first number returned by the add-phone activity
                // replace it instead of being appended to it.
                phones = null;
                tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), getResources().getString(R.string.new_record_detail_unknown))));
            }


            // An id type of 0 counts as unset. Any other code is mapped by getIdentityType and
            // then getTitleByIDType to a display title.
            if (customer.getId_type() != 0) {
                tvIDType.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_confirmation_id_type),
                        getTitleByIDType(getIdentityType(customer.getId_type()),getActivity()))));
            } else {
                tvIDType.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_confirmation_id_type),
                        getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (customer.getId_number()!=null && customer.getId_number().trim().length()>0) {
                tvIDNumber.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_confirmation_id_number),
                        customer.getId_number())));
            } else {
                tvIDNumber.setText(fromHtml(String.format(getResources()
                        .getString(R.string.new_record_confirmation_id_number),
                        getResources().getString(R.string.new_record_detail_unknown))));
            }


            // A nationality code of 0 counts as unset. Otherwise the subscriber's nationality
            // title is shown, not the code.
            if (customer.getNationality() != 0) {
                tvNationality.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality),
                        customer.getNationality_title())));


            } else {
                tvNationality.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality),
                        getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (customer.getGender()!=null && customer.getGender().trim().length()>0) {
                // Female is the default: only a case-insensitive match with GENDERS[0] shows male,
                // so any other non-blank value shows female.
                int gender = R.string.new_record_female;
                if(customer.getGender().equalsIgnoreCase(Subscriber.GENDERS[0])){
                    gender = R.string.new_record_male;
                }
                tvGender.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender),
                        getString(gender))));


            } else {
                tvGender.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender),
                        getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (customer.getBirthday()!=null && customer.getBirthday().trim().length()>0) {
                // The stored birthday is converted from the DATE_FORMAT_yyyyMMdd pattern to
                // DATE_FORMAT_dd_MM_yyyy before it is shown.
                String birthdaystr = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                        DateTimeUtil.DATE_FORMAT_dd_MM_yyyy,
                        customer.getBirthday());
                tvDOB.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob),
                        birthdaystr)));
            } else {
                tvDOB.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob),
                        getResources().getString(R.string.new_record_detail_unknown))));
            }

            DebugUtil.logInfo(new Exception(),"test customer.getSim_type()="+customer.getSim_type());
            // The sim type decides the new-record label and the title kept in mActivity.mTitle,
            // which is applied to the host activity right after the branches.
            if (customer.getSim_type() == Subscriber.SIM_TYPE_SIM_KIT) {
                btnNewRecord.setText(getString(R.string.sell_another_sim));
                mActivity.mTitle = getString(R.string.mainpage_subscriber_new);
            }else if (customer.getSim_type() == Subscriber.SIM_TYPE_SWAP) {
                btnNewRecord.setText(getString(R.string.swap_another_sim));
                mActivity.mTitle = getString(R.string.mainpage_subscriber_swap_sim);
            }else{
                btnNewRecord.setText(getString(R.string.update_another_profile));
                mActivity.mTitle = getString(R.string.mainpage_subscriber_update);
            }
            mActivity.setTitle(mActivity.mTitle);

            // The add-more button is always hidden here, and the e-top-up button is handed to the
            // host activity to set up.
            btnAddMoreNumber.setVisibility(View.GONE);
            mActivity.setBtnGoToEtopUp(btnETopUp);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check if this was the result we were looking for
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result for request code 50, the code used by
        // openAddMorePhoneNumber. Other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 50){
            String phone = data.getExtras().getString(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PHONE);

            // For example, if phones is "A" and "B" comes back, phones becomes "A,<br>B", which
            // fromHtml shows on two lines.
            if(phones!=null && phones.trim().length()>0){
                phones = phones + ",<br>" + phone;
            }else{
                phones = phone;
            }
            tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), phones)));
        }
    }
    //----------------------------------------------------//

    private void openAddMorePhoneNumber(Subscriber customer, Uri uri_tmp1, Uri uri_tmp2) {
        try {
            // Sends the subscriber and the file paths of the two temporary URIs. Request code 50
            // links the returned number to onActivityResult.
            Intent intent = new Intent(getActivity(), AddMorePhoneNumberSNActivity.class);
            intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER, customer);
            intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_FRONT, uri_tmp1.getPath());
            intent.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_BACK, uri_tmp2.getPath());
            // If building or starting the intent throws, for instance because a URI is null, the
            // exception is caught and the screen stays as it is.
            startActivityForResult(intent, 50);
        } catch (Exception e) {

        }
    }


    /**
     * Starts the e-top-up screen first and then finishes the host activity, so the user goes
     * straight to top-up.
     */
    private void openEtopUp(String ev_number1, String ev_number2,String phonenumber) {
        Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_number2);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phonenumber);
        startActivity(intent);
        setResultBack();
    }

    private void openUpdateProfileAgain() {

        // Opens a fresh profile update with no extras, then closes this flow.
        Intent intent = new Intent(getActivity(), SubscriberUpdateProfileActivity.class);
        startActivity(intent);
        setResultBack();

    }

    private void openNewSubscriberAgain(String finalCurSN) {
        // Opens a fresh new-subscriber flow with an intent that carries no extras, then closes
        // this one.
        Intent intent = new Intent(getActivity(), NewSubscriberSNActivity.class);
        startActivity(intent);
        setResultBack();
    }

    private void openSwapSIM4GAgain(String phone) {
        // Opens a fresh SIM swap with an intent that carries no extras, then closes this flow.
        Intent intent = new Intent(getActivity(), SubscriberSwapSIMActivity.class);
        startActivity(intent);
        setResultBack();
    }

    /**
     * Every exit except adding a phone comes through here. It reports RESULT_OK with an empty
     * intent to whatever started the host activity, then finishes that activity.
     */
    private void setResultBack() {
        Intent intent = new Intent();
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();//finishing activity
    }
}
