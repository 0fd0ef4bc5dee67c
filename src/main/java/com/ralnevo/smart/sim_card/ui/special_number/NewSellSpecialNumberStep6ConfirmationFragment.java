/*
 * Shows the final confirmation of a special-number sale and offers the next actions. After the
 * host activity is created, it reads mActivity.subscriber and fills each detail row with an
 * HTML-formatted string resource, using the "unknown" string for blank values. The phones field
 * starts as the subscriber's phone and grows with numbers returned from the add-more-phone screen
 * (request code 50). It is then handed to the e-top-up screen. Each of the three buttons ends by
 * calling mActivity.setResultSuccess(true), and two of them first start another activity.
 */
package com.ralnevo.smart.sim_card.ui.special_number;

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

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.etop_up.ETopUpPerformActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.AddMorePhoneNumberSNFragment;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;

public class NewSellSpecialNumberStep6ConfirmationFragment extends NewSellSpecialNumberBaseFragment {
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;

    @BindView(R.id.tvLastName)
    TextView tvLastName;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.img_add_phone)
    ImageView img_add_phone;

    @BindView(R.id.tvSerialNumber)
    TextView tvSerialNumber;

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

    @BindView(R.id.btnDone)
    Button btnDone;

    /**
     * Phone text shared by setContentView, onActivityResult and click_btnETopUp: set to the
     * subscriber's phone or null, extended with ", " plus a newline per added number, and sent as
     * the KEY_PHONE extra.
     */
    private String phones = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_new_record_step6_confirmation_special_num_2, container, false);
        return v;
    }


    /**
     * Filling runs here rather than in onCreateView, so it reads the subscriber the host activity
     * holds at this point; a later change to mActivity.subscriber is not shown until the view is
     * rebuilt.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialView();
        initialObject();
        setContentView(mActivity.subscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sends both EV numbers from the host activity together with the current phones value, so
     * numbers added through onActivityResult are included.
     */
    @OnClick(R.id.btnETopUp)
    public void click_btnETopUp(View view) {
        openEtopUp(mActivity.getEv_number1(), mActivity.getEvNumber2(), phones);
    }


    @OnClick(R.id.btnDone)
    public void click_btnDone(View view) {
        mActivity.setResultSuccess(true);
    }

    @OnClick(R.id.btnNewRecord)
    public void click_btnNewRecord(View view) {
        openNewSellSIM();
    }


    /**
     * The e-top-up activity is started before the success flag is set on the host, so both happen
     * on one tap.
     */
    private void openEtopUp(String ev_number1, String ev_number2, String phone) {
        Intent detailIntent = new Intent(getActivity(), ETopUpPerformActivity.class);
        detailIntent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_number1);
        detailIntent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_number2);
        detailIntent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        startActivity(detailIntent);
        mActivity.setResultSuccess(true);
    }

    /**
     * Starts the special-number search for another sale, then sets the same success flag as the
     * other buttons.
     */
    private void openNewSellSIM() {
        Intent detailIntent = new Intent(getActivity(), SearchSpecialNumberActivity.class);
        startActivity(detailIntent);
        mActivity.setResultSuccess(true);
    }

    private void initialView() {
        // A null transformation method makes the button show its text exactly as in the resource,
        // without a transformation such as all-caps that a button style may apply.
        btnDone.setTransformationMethod(null);
    }

    /**
     * For each field, a null or whitespace-only value, or 0 for the numeric codes, gets the
     * new_record_detail_unknown string instead. The serial row is the exception and is hidden
     * instead. When subscriber is null nothing runs, so phones stays "" and the views keep their
     * layout text.
     */
    private void setContentView(Subscriber subscriber) {
        if (subscriber != null) {
            if (subscriber.getFirst_name() != null && subscriber.getFirst_name().trim().length() > 0) {
                tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), subscriber.getFirst_name())));
            } else {
                tvFirstName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getLast_name() != null && subscriber.getLast_name().trim().length() > 0) {
                tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), subscriber.getLast_name())));
            } else {
                tvLastName.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), getResources().getString(R.string.new_record_detail_unknown))));
            }

            // The untrimmed phone is stored and shown, although the blank check trims it.
            if (subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0) {
                phones = subscriber.getPhone();
                tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), subscriber.getPhone())));
            } else {
                // Null rather than "" makes onActivityResult use the first added number on its
                // own, with no leading separator.
                phones = null;
                tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getSerial_number() != null && subscriber.getSerial_number().trim().length() > 0) {
                tvSerialNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_serial), subscriber.getSerial_number())));
            } else {
                tvSerialNumber.setVisibility(View.GONE);
            }

            // An ID type code of 0 counts as unset; any other code is mapped by the base-class
            // helpers getIdentityType and then getTitleByIDType to a display title.
            if (subscriber.getId_type() != 0) {
                tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getTitleByIDType(getIdentityType(subscriber.getId_type()), getActivity()))));
            } else {
                tvIDType.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), subscriber.getId_number())));
            } else {
                tvIDNumber.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), getResources().getString(R.string.new_record_detail_unknown))));
            }

            // The check is on the numeric nationality code, but the row shows
            // getNationality_title(); a non-zero code with a null title is formatted as is.
            if (subscriber.getNationality() != 0) {
                tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), subscriber.getNationality_title())));
            } else {
                tvNationality.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getGender() != null && subscriber.getGender().trim().length() > 0) {
                // Every non-blank gender that does not equal Subscriber.GENDERS[0] ignoring case
                // is shown as female, so a value differing from GENDERS[0] only in letter case
                // still shows as male.
                int genderResId = subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? R.string.new_record_male : R.string.new_record_female;
                String gender = getString(genderResId);
                tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), gender)));
            } else {
                tvGender.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                // The stored birthday is parsed with the DATE_FORMAT_yyyyMMdd pattern and
                // rewritten with DATE_FORMAT_dd_MM_yyyy before display.
                String birthday = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
                tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), birthday)));
            } else {
                tvDOB.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), getResources().getString(R.string.new_record_detail_unknown))));
            }


            // Hands the e-top-up button to the host activity; this only happens when a subscriber
            // exists.
            mActivity.setBtnGoToEtopUp(btnETopUp);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 50 is the one used by openAddMorePhoneNumber; other codes and cancelled
        // results leave phones unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 50) {
            Bundle extras = data.getExtras();
            String phone1 = extras.getString(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PHONE);

            // Example: phones "012" plus a returned "098" gives "012, \n098". The newline stays in
            // phones for the e-top-up extra, but is turned into <br> below because fromHtml
            // ignores plain newlines, so the view shows the two numbers on separate lines.
            if (this.phones != null && this.phones.trim().length() > 0) {
                this.phones += ", " + "\n" + phone1;
            } else {
                this.phones = phone1;
            }
            tvPhone.setText(BaseFragment.fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), this.phones.replace("\n", "<br>"))));
        }
    }


    /**
     * Passes the subscriber and the paths of the front and back file URIs, and asks for a result
     * under code 50. Any exception thrown while building or starting the intent is caught and
     * ignored, and then no screen opens.
     */
    private void openAddMorePhoneNumber(Subscriber customer, Uri fileUriF, Uri fileUriB) {
        try {
            Intent i = new Intent(getActivity(), AddMorePhoneNumberSNActivity.class);

            i.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER, customer);
            i.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_FRONT, fileUriF.getPath());
            i.putExtra(AddMorePhoneNumberSNFragment.KEY_SUBSCRIBER_PATH_BACK, fileUriB.getPath());
            startActivityForResult(i, 50);
        } catch (Exception e) {
        }
    }


}
