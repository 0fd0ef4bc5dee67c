/*
 * Shows the first change-PIN screen, which offers either to change the PIN or to reset it. Change
 * hands control to the host ETopUpChangePINActivity's PIN form step. Reset opens a confirm dialog
 * whose call button starts the phone dialer with 888 filled in. The buttons are bound and their
 * clicks routed by ETopUpChangePINFragment_ViewBinding.
 */
package com.ralnevo.smart.sim_card.ui.top_up_old;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.utils.UIUtils;

public class ETopUpChangePINFragment extends BaseFragment {

    @BindView(R.id.btnChangePIN)
    Button btnChangePIN;

    @BindView(R.id.btnResetPIN)
    Button btnResetPIN;

    private ETopUpChangePINActivity mActivity;

    public ETopUpChangePINFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_etop_up_change_pin, container, false);

        initialView(view);

        return view;
    }

    private void initialView(View view){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null transformation method shows both labels as written rather than in all caps.
        btnResetPIN.setTransformationMethod(null);
        btnChangePIN.setTransformationMethod(null);

        // The cast requires the host to be ETopUpChangePINActivity, and onClickChangePIN depends
        // on it.
        mActivity = (ETopUpChangePINActivity) getActivity();

        // Hides the soft keyboard, which may still be open, for example when back returns here
        // from the PIN form's text fields.
        UIUtils.dismissKeyboard(btnChangePIN);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btnResetPIN)
    public void onClickResetPIN(){

        // getActivity() is the dialog's context, so the dialog is attached to the host window.
        dialogResetPIN(getActivity());

    }

    @OnClick(R.id.btnChangePIN)
    public void onClickChangePIN(){
        mActivity.openChangePIN1(false);

    }

    /**
     * Fills the shared confirm layout: the first message view tvMsg is hidden, tvMsg2 carries the
     * contact text, btnEdit becomes cancel and btnOk becomes call now.
     */
    private void dialogResetPIN(Context context){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setVisibility(View.GONE);

        TextView tvMsg2 = (TextView) dialog.findViewById(R.id.tvMsg2);
        tvMsg2.setText(getString(R.string.etop_up_contact_888));

        Button btnEdit = (Button) dialog.findViewById(R.id.btnEdit);
        btnEdit.setTransformationMethod(null);
        btnEdit.setText(getString(R.string.cancel));

        btnEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setTransformationMethod(null);
        btnOk.setText(getString(R.string.etop_up_call_now));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openDial("888");
            }
        });

        dialog.show();
    }

    // Opens the dialer prefilled with the number; failures are ignored.
    private void openDial(String string){
        try {
            // ACTION_DIAL only fills in the number and the user still places the call, so no call
            // permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // For example, 888 becomes the URI tel:888.
            intent.setData(Uri.parse("tel:" + string));
            startActivity(intent);
        } catch (Exception e){}
    }

}
