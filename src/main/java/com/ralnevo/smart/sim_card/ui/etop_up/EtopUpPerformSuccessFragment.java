/*
 * Shows the result screen after an e-top-up: it hides the action bar, marks the host activity as
 * successful, and shows the phone and amount. Values come from saved state, or from the
 * newInstance arguments on first creation. "Sell again" restarts the perform activity on the
 * PIN-less tab with the same phone and EV numbers; "sell new" does the same with an empty phone.
 * Each of these, and "done", finishes this activity. The QR image opens a scanner, and its result
 * replaces the phone before the sell-again flow runs.
 */
package com.ralnevo.smart.sim_card.ui.etop_up;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.SubscriberUpdateProfileFragment;
import com.ralnevo.smart.sim_card.ui.barcode_scanner.QRScannerETopUpActivity;
import com.ralnevo.smart.sim_card.ui.etop_up_purchase.EtopUpNewPurchase1Fragment;

public class EtopUpPerformSuccessFragment extends BaseFragment {
    private static final String ARG_PHONE = "ARG_PHONE";
    private static final String ARG_EV_NUM1 = "ARG_EV_NUM1";
    private static final String ARG_EV_NUM2 = "ARG_EV_NUM2";
    private static final String ARG_AMOUNT = "ARG_AMOUNT";
    private static final String ARG_MESSAGE = "MESSAGE";
    /**
     * Matches the perform adapter's layout, where position 0 is the PIN-base page and any other
     * position is the PIN-less page.
     */
    final int TAB_PIN_LESS = 1;
    final boolean IS_MENU = false;

    public static EtopUpPerformSuccessFragment newInstance(String phone, String amount, String evNum1, String evNum2) {
        EtopUpPerformSuccessFragment fragment = new EtopUpPerformSuccessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        args.putString(ARG_AMOUNT, amount);
        args.putString(ARG_EV_NUM1, evNum1);
        args.putString(ARG_EV_NUM2, evNum2);
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.btnDone)
    Button btnDone;

    private String phone;
    private String amount;
    private String ev_num1;
    private String ev_num2;
    ETopUpPerformActivity activity;
    /**
     * Lets onActivityResult tell the scanner's result apart from other results.
     */
    private final int REQUEST_QRCODE_SCANNER = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_etop_up_sell_success2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        // Saved state uses the same keys as the arguments, because onSaveInstanceState writes them
        // back; so either bundle can be read below.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }
        activity = (ETopUpPerformActivity) getActivity();
        activity.setSuccess(true);
        phone = savedInstanceState.getString(ARG_PHONE);
        amount = savedInstanceState.getString(ARG_AMOUNT);
        ev_num1 = savedInstanceState.getString(ARG_EV_NUM1);
        ev_num2 = savedInstanceState.getString(ARG_EV_NUM2);
        tvPhone.setText(fromHtml(String.format(getString(R.string.e_top_up_sell_phone), phone)));
        tvAmount.setText(fromHtml(String.format(getString(R.string.e_top_up_sell_amount), amount)));
        // A null transformation shows the button label as written, without the default all-caps
        // styling.
        btnDone.setTransformationMethod(null);
        getActivity().setTitle(getString(R.string.etop_up_success_title));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_PHONE, phone);
        outState.putString(ARG_AMOUNT, amount);
        outState.putString(ARG_EV_NUM1, ev_num1);
        outState.putString(ARG_EV_NUM2, ev_num2);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the scanner request is used; the scanned text under "KEY_RESULT"
        // becomes the phone for a sell-again launch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_QRCODE_SCANNER) {
                String result = data.getExtras().getString("KEY_RESULT");
                phone = result;
                openSellAgainEtopUpPinLess();
                getActivity().finish();
            }
        }
    }
    @OnClick(R.id.btnSellAgain)
    public void onClickSellAgain() {
        openSellAgainEtopUpPinLess();
        getActivity().finish();
    }
    @OnClick(R.id.btnSellNew)
    public void onClickNewSell() {
        openSellNewEtopUpPinLess();
        getActivity().finish();
    }
    @OnClick(R.id.btnDone)
    public void onClickDone() {
        getActivity().finish();
    }
    @OnClick(R.id.imgQRcode)
    public void onClickImgQRCode() {
        openQRcodeScannerETopUp(getActivity());
    }
    /**
     * Joins the formatted phone line and amount line with a newline.
     */
    private String getMessageSuccess() {
        String str = "";
        str += String.format(getString(R.string.e_top_up_sell_phone), phone)
                + "\n";
        str += String.format(getString(R.string.e_top_up_sell_amount), amount);
        return str;
    }
    private void openSellAgainEtopUpPinLess() {
        Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, phone);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_num1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_num2);
        // "ARG_TAB" is the key EtopUpPerformFragment reads to pick its first page.
        intent.putExtra("ARG_TAB", TAB_PIN_LESS);
        intent.putExtra("ARG_MENU", IS_MENU);
        startActivity(intent);
    }
    private void openSellNewEtopUpPinLess() {
        Intent intent = new Intent(getActivity(), ETopUpPerformActivity.class);
        // An empty phone makes the new screen start without a number, unlike sell again, which
        // passes the previous phone.
        intent.putExtra(SubscriberUpdateProfileFragment.KEY_PHONE, "");
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER1, ev_num1);
        intent.putExtra(EtopUpNewPurchase1Fragment.KEY_EV_NUMBER2, ev_num2);
        intent.putExtra("ARG_TAB", TAB_PIN_LESS);
        intent.putExtra("ARG_MENU", IS_MENU);
        startActivity(intent);
    }
    // Open QRcode Scanner
    private void openQRcodeScannerETopUp(Activity mContext) {
        Intent authenticatorIntent = new Intent(mContext, QRScannerETopUpActivity.class);
        startActivityForResult(authenticatorIntent, REQUEST_QRCODE_SCANNER);
    }
}
