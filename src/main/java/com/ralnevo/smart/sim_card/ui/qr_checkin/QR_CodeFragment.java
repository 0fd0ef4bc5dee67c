/*
 * Fetches a check-in QR code for the id passed to the host activity, draws it, and counts down
 * until it expires. onViewCreated reads the id and calls requestQRcodeCheckIn, whose response
 * stores the QR_Info here and on the activity, then starts GeneratorQRTask to encode the code into
 * a bitmap off the main thread. When the bitmap is ready, onPostExecute shows it and starts a
 * CountDownTimer from the code's expired_in seconds, which refreshes the label each second and
 * finishes the activity at zero. The isDestroyed flag, set in onDestroyView and cleared in
 * onResume, keeps late callbacks from touching views that are gone.
 */
package com.ralnevo.smart.sim_card.ui.qr_checkin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.lib_google.APIConstants;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.model.QR_Info;
import com.ralnevo.smart.sim_card.model.response.ResponseQR_Info;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NavigationDrawerFragment;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import org.json.JSONObject;

public class QR_CodeFragment extends BaseFragment {
    QR_CodeActivity activity;
    @BindView(R.id.tvCountDownTimer)
    TextView tvCountDownTimer;
    @BindView(R.id.imgQRcode)
    ImageView imgQRcode;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    private String checkin_id;
    /**
     * Set from the check-in response; GeneratorQRTask reads its expired_in to start the timer.
     */
    QR_Info qr_info;
    CountDownTimer countDownTimer;
    private Bitmap mBitmap;
    private boolean isDestroyed = false;


    /**
     * Milliseconds per second, used both to turn expired_in seconds into a timer length and as the
     * one-second tick interval.
     */
    final long MILLISECOND = 1000;

    public void setParam(QR_Info qr_info) {
        this.qr_info = qr_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_code_checkin, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
        isDestroyed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // The host is cast to QR_CodeActivity so the fragment can share the issued qr_info with
        // it.
        activity = (QR_CodeActivity) getActivity();
        checkin_id = getActivity().getIntent().getExtras().getString(QR_CodeActivity.KEY_INFO);
        DebugUtil.logInfo(new Exception(), "test onViewCreated checkin_id=" + checkin_id );
        initialView();
        requestQRcodeCheckIn(getContext(),checkin_id);
    }

    /**
     * Hides the timer and message until a QR bitmap exists, and sizes the image: its width fills
     * the parent, while its height comes from NewRecordBaseFragment helpers using the
     * screen-derived width and PhotoConstants.ID_CARD_WIDTH.
     */
    private void initialView() {
        tvCountDownTimer.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        int imgWidthOld = getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium) * 2;
        int imgWidth = NewRecordBaseFragment.getWidthImage(getActivity(), imgWidthOld, 3,2);
        int imgHeight = NewRecordBaseFragment.getHeightImage(PhotoConstants.ID_CARD_WIDTH, PhotoConstants.ID_CARD_WIDTH, imgWidth);

        imgQRcode.getLayoutParams().height = imgHeight;
        imgQRcode.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        imgQRcode.requestLayout();
    }

    /**
     * Any running timer is cancelled first, so a retry does not leave two timers counting. On a
     * 200 code with a QR_Info, the code is stored and encoded. On 401, the token-expired dialog is
     * shown. Other codes and parse failures only close the progress dialog, leaving the image
     * hidden. When offline, the retry dialog is shown instead.
     */
    private void requestQRcodeCheckIn(Context context, String checkin_id) {
        if (UIUtils.isOnline(context)) {
            try {
                if (countDownTimer != null){
                    countDownTimer.cancel();
                }
                MProgressDialog.createProgressDialog(context);
                MProgressDialog.showProgresDialog();
                JSONObject objectData = new JSONObject();
                objectData.put("id", checkin_id);

                NewRecordAPI recordAPI = new NewRecordAPI(context);
                recordAPI.mRrequestJSONObjectHeader(APIConstants.getAPI_CHECK_IN(context), objectData, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ResponseQR_Info retinfo = new Gson().fromJson(response.toString(), ResponseQR_Info.class);
                            DebugUtil.logInfo(new Exception(), "test requestQRcodeCheckIn response.toString()=" + response.toString());
                            if (retinfo.getCode() == 200) {
                                if (retinfo.getResult().getQr_info() != null) {
                                    qr_info = retinfo.getResult().getQr_info();
                                    // Setting the activity's field is what switches back and close
                                    // to the confirmation path.
                                    activity.qr_info = qr_info;
                                    new GeneratorQRTask().execute(qr_info.getQr_code());
                                }
                            } else if (retinfo.getCode() == 401 ) {
                                MainActivity.dialogErrorTokenExpire(getActivity(), retinfo.getName());
                            }
                            MProgressDialog.dismissProgresDialog();
                        } catch (Exception e) {
                            MProgressDialog.dismissProgresDialog();
                        }
                    }
                });
            } catch (Exception wx) {
            }
        } else {
            dialogErrorRetry(context, getString(R.string.no_internet));
        }
    }

    /**
     * Non-cancelable choice: cancel closes the whole activity, while retry repeats
     * requestQRcodeCheckIn with the same checkin_id, which reopens this dialog if still offline.
     */
    private void dialogErrorRetry(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_retry);

        TextView textViewMsg = dialog.findViewById(R.id.tvMsg);
        textViewMsg.setText(msg);

        final Button dialogButtonCancel = dialog.findViewById(R.id.btnCancel);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getActivity().finish();
            }
        });

        final Button dialogButtonRetry = dialog.findViewById(R.id.btnRetry);
        dialogButtonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestQRcodeCheckIn(getContext(), checkin_id);
            }
        });
        dialog.show();
    }

    /**
     * Keeps the new timer in countDownTimer so onDestroyView and a later request can cancel it.
     * For an expired_in of 300, timeLeft is 300000 ms and onTick fires about every 1000 ms;
     * onFinish closes the activity when the code expires.
     */
    private void setTvCountDownTimer(long timeLeft, long intervalLeft) {
        countDownTimer = new CountDownTimer(timeLeft, intervalLeft) {

            public void onTick(long millisUntilFinished) {
                updateTextTimer(millisUntilFinished);
            }

            public void onFinish() {
                getActivity().finish();
            }
        }.start();
    }

    /**
     * The whole seconds left are split into minutes and seconds and formatted into
     * qr_code_checkin_msg2 as HTML. For example, 125300 ms gives 125 seconds, shown as 02:05.
     * Nothing is drawn after the view is destroyed.
     */
    private void updateTextTimer(long millisUntilFinished) {
        if (!isDestroyed) {
            int totalSeconds = (int) (millisUntilFinished / MILLISECOND);
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            String timeFormat = String.format("%02d:%02d", minutes, seconds);
            tvCountDownTimer.setText(fromHtml(String.format(getString(R.string.qr_code_checkin_msg2), timeFormat)));
        }
    }

    /**
     * Encoding runs in doInBackground so the UI thread is not blocked; the bitmap is handed over
     * through the mBitmap field rather than the task's result type.
     */
    class GeneratorQRTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            try {
                mBitmap = NavigationDrawerFragment.encodeAsBitmap(strings[0], BarcodeFormat.QR_CODE, 1000, 1000);

            } catch (WriterException e1) {
            }
            // A WriterException leaves mBitmap as it was, so with no earlier bitmap onPostExecute
            // shows nothing.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Views are shown and the timer is started only when a bitmap exists and the view is
            // still alive.
            if (mBitmap != null && !isDestroyed) {
                tvCountDownTimer.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.VISIBLE);
                imgQRcode.setImageBitmap(mBitmap);
                setTvCountDownTimer(qr_info.getExpired_in()*MILLISECOND, MILLISECOND);
            }
        }
    }

}
