/*
 * Shows one subscriber history record and lets the dealer submit it, resubmit it or continue an
 * unfinished sale. On creation the record id from the activity intent is loaded from the local
 * database, and setContentView picks a view from approval, SIM type and sent state: accepted
 * records and swap records with status 1 get a short view, unsent records show their local data,
 * sent blank-SIM activations in progress ask the server for the next step, and all others fetch
 * the server profile. The fields subscriber, subscriberProfileChanged, subscriberRevision and
 * approval are shared by rendering, the menu buttons and the info-icon dialogs, and
 * setImageMissSyn is re-run whenever they change. Results from started activities either reload
 * the profile or close the activity.
 */
package com.ralnevo.smart.sim_card.ui.history;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.lib_google.APIConstants;
import android.lib_google.KeyConstants;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.GetUpdateAPI;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.database.SubscriberDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.DatabaseUtils;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.SubscriberProfileChanged;
import com.ralnevo.smart.sim_card.model.SubscriberRevision;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.payment.MPayment;
import com.ralnevo.smart.sim_card.model.response.special_number.ResponseSpecialNumber;
import com.ralnevo.smart.sim_card.ui.MainActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.ui.NewRecordStep5PreviewFragment;
import com.ralnevo.smart.sim_card.ui.PhotoViewActivity;
import com.ralnevo.smart.sim_card.ui.new_subscriber.EditRejectedSubscriberActivity;
import com.ralnevo.smart.sim_card.ui.special_number.NewSellSpecialNumberActivity;
import com.ralnevo.smart.sim_card.ui.special_number.SearchResultActivity;
import com.ralnevo.smart.sim_card.ui.special_number.SpecialNumberSNActivity;
import com.ralnevo.smart.sim_card.utils.CheckLogText;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.Encryptor;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailFragment extends BaseFragment {

    @BindView(R.id.img_info_dob)
    ImageView img_info_dob;
    @BindView(R.id.img_info_gender)
    ImageView img_info_gender;
    @BindView(R.id.img_info_nationality)
    ImageView img_info_nationality;
    @BindView(R.id.img_info_id_number)
    ImageView img_info_id_number;
    @BindView(R.id.img_info_id_type)
    ImageView img_info_id_type;
    @BindView(R.id.img_info_l_name)
    ImageView img_info_l_name;
    @BindView(R.id.img_info_f_name)
    ImageView img_info_f_name;
    @BindView(R.id.tvIDNumber)
    TextView tvIDNumber;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.tvLastName)
    TextView tvLastName;
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvApprovalStatus)
    TextView tvApprovalStatus;
    @BindView(R.id.tvApprovalStatus0)
    TextView tvApprovalStatus0;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.tvDOB)
    TextView tvDOB;
    @BindView(R.id.tvRejectedReason)
    TextView tvRejectedReason;
    @BindView(R.id.tvCreated)
    TextView tvCreated;
    @BindView(R.id.tvUpdated)
    TextView tvUpdated;
    @BindView(R.id.tvPenaltyAmount)
    TextView tvPenaltyAmount;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_id_front)
    TextView tv_id_front;
    @BindView(R.id.img_id_front)
    ImageView img_id_front;

    @BindView(R.id.tv_id_back)
    TextView tv_id_back;
    @BindView(R.id.img_id_back)
    ImageView img_id_back;

    @BindView(R.id.layoutRejectedReason)
    LinearLayout layoutRejectedReason;

    /**
     * Local record loaded by initialObject. Even when the server profile is shown, phone, dates,
     * ID type and the record id used for reloads still come from this object.
     */
    private Subscriber subscriber;
    /**
     * Captions built while rendering and handed to PhotoViewActivity when an ID image is tapped.
     */
    private String title_front, title_back;

    /**
     * Pixel size written by setWidthHeigh and shared by both ID images.
     */
    private int width_image, height_image;
    private MenuItem menu_item_submit;
    private MenuItem menu_item_edit_submit;
    /**
     * Row id read from the activity intent; it stays 0 if the extra could not be read.
     */
    private long id;
    /**
     * Last no-internet toast, cancelled before a new one is shown so repeated taps don't stack
     * toasts.
     */
    private Toast toast;
    private TextView btnSubmit, btnEditSubmit;
    /**
     * Per-field change histories from a successful profile response; null until that response
     * arrives.
     */
    private SubscriberRevision subscriberRevision;
    /**
     * Server-side profile; its allow_resubmit flag decides whether the resubmit menu button is
     * visible.
     */
    private SubscriberProfileChanged subscriberProfileChanged;
    /**
     * SQL statements returned with the profile, kept in a field so the database callback can read
     * them.
     */
    String[] params;

    /**
     * Approval code of the record last rendered; the resubmit button opens the editor only when
     * this equals APPROVAL_REJECTED. It is 0 until a render sets it.
     */
    private int approval = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the submit and resubmit buttons
        // never appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_history_detail, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing activity, missing extras or a missing key all land in the catch, leaving id at
        // 0 for the database lookup.
        try {
            id = getActivity().getIntent().getExtras().getLong(HistoryDetailActivity.KEY_ID);
        } catch (Exception e) {
            /* ignore... */
        }
        // Both ID images are sized before rendering, so images loaded into them fill the computed
        // box.
        setWidthHeigh(img_id_front);
        setWidthHeigh(img_id_back);
        // initialObject fills the subscriber field that setContentView and the log line below
        // read, so it has to run before them.
        initialObject();
        setContentView(subscriber);
        DebugUtil.logInfo(new Exception(), "test subscriber=" + subscriber.getSerial_number());
        ((HistoryDetailActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), getString(R.string.analytic_history_detail));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_history_detail, menu);

        // Each menu item shows an inflated text button as its action view, so taps go to the
        // button's listener rather than through item selection.
        menu_item_submit = menu.findItem(R.id.action_missing_syn);
        btnSubmit = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_btn_submit, null, false);
        // Removing the transformation shows the label with its case as written instead of the
        // button style's transformed text.
        btnSubmit.setTransformationMethod(null);
        btnSubmit.setOnClickListener(onClickMissSyn);
        MenuItemCompat.setActionView(menu_item_submit, btnSubmit);

        menu_item_edit_submit = menu.findItem(R.id.action_edit);
        btnEditSubmit = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_btn_submit, null, false);
        btnEditSubmit.setText(getString(R.string.history_detail_rejected_resubmit));
        btnEditSubmit.setTransformationMethod(null);
        btnEditSubmit.setOnClickListener(onClickEditSubmit);
        MenuItemCompat.setActionView(menu_item_edit_submit, btnEditSubmit);
        // Menu items exist only from here on, so visibility is applied now as well as after each
        // data change.
        setImageMissSyn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_HISTORY_SUBSCRIBER with RESULT_OK marks the activity changed and reloads
        // the profile. REQUEST_SPECIAL_NUMBER closes this screen whatever the result code.
        if (resultCode == Activity.RESULT_OK) {
            DebugUtil.logInfo(new Exception(), "test onActivityResult requestCode=" + requestCode);
            if (requestCode == REQUEST_HISTORY_SUBSCRIBER) {
                ((HistoryDetailActivity) getActivity()).is_change = true;
                getSubscriberProfile(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), subscriber.getId() + "");
            } else if (requestCode == SearchResultActivity.REQUEST_SPECIAL_NUMBER) {
                getActivity().finish();
            }
        } else {
            if (requestCode == SearchResultActivity.REQUEST_SPECIAL_NUMBER) {
                getActivity().finish();
            }
        }
    }

    View.OnClickListener onClickMissSyn = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Submitting needs a connection; when offline, a tap only shows a centered toast.
            if (UIUtils.isOnline(getContext())) {
                // The subscriber field itself is handed to the task, so changes the task makes to
                // that object show up on this screen's state.
                new SubmitSubscriberTask().execute(subscriber);
                ((HistoryDetailActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), getString(R.string.analytic_history_detail_click_submit));
            } else {
                if (toast != null) {
                    toast.cancel();
                }
                toast = KitKatToast.makeText(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT, Gravity.CENTER);
                toast.show();
            }
        }
    };

    View.OnClickListener onClickEditSubmit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // approval comes from the last render; for any value other than rejected, the tap only
            // re-applies menu visibility.
            if (approval == Subscriber.APPROVAL_REJECTED) {
                openEditSubscriber(subscriber);
                ((HistoryDetailActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id), "" + User.getUser(getActivity()).getId(), getString(R.string.analytic_history_detail_click_edit_resubmit));
            } else {
                setImageMissSyn();
            }
        }
    };

    /**
     * Uploads an unsent record and updates the screen from the server's answer. onPreExecute opens
     * the progress dialog and onPostExecute always closes it through sendFinish, with msg holding
     * the toast text.
     */
    class SubmitSubscriberTask extends AsyncTask<Subscriber, Void, String> {
        Subscriber _subscriber = new Subscriber();
        /**
         * Default toast text, kept when the response is null.
         */
        String msg = getString(R.string.nextwork_error);

        @Override
        protected String doInBackground(Subscriber... subscribers) {
            String token = SharedPrefUtils.getString(getContext(), User.KEY_TOKEN);
            // Only the first argument is used.
            _subscriber = subscribers[0];
            NewRecordAPI api = new NewRecordAPI(getContext(), 400 * 1000);
            return api.submitSubscriberToServerWithRetry(token, _subscriber.getSubscriber_token(), _subscriber, false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result skips parsing, so the network error text is toasted.
            if (s != null) {
                try {
                    MResponse reponse = new Gson().fromJson(s, MResponse.class);
                    int code = reponse.getCode();
                    // The server's message becomes the toast text unless the code is 200.
                    msg = reponse.getName();
                    if (code == 200) {
                        ((HistoryDetailActivity) getActivity()).is_change = true;
                        _subscriber.deletedFiles(getContext());
                        msg = getString(R.string.mainpage_sent_success);
                        // If the server returns SQL statements they are passed to ExecQueriesTask.
                        // Otherwise the record is marked sent and saved locally through
                        // SubscriberDAO.
                        String[] params = reponse.getResult().getQueries();
                        if (params != null) {
                            new DatabaseUtils.ExecQueriesTask() {
                                @Override
                                protected void onPostExecute(Boolean result) {
                                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                        @Override
                                        public void run(SQLiteDatabase db) {
                                        }
                                    });
                                }
                            }.execute(params);

                        } else {
                            _subscriber.setIs_sent(true);
                            SubscriberDAO dao = new SubscriberDAO();
                            dao.saveCustomer(_subscriber);
                        }
                        // When the task is started from onClickMissSyn, _subscriber is this same
                        // object, so is_sent is true from here on. The warning text below is
                        // therefore hidden, and setImageMissSyn hides the submit button.
                        subscriber.setIs_sent(true);
                        int color = getResources().getColor(R.color.black_77, getContext().getTheme());
                        // The status switches to pending locally without waiting for a reload.
                        tvApprovalStatus.setText(getString(R.string.history_pending));
                        tvApprovalStatus.setTextColor(color);

                        setImageMissSyn();

                        tv_msg.setVisibility(_subscriber.isIs_sent() ? View.GONE : View.VISIBLE);
                    } else if (code == 401) {
                        // A 401 goes to the token-expiry dialog; the toast still shows the
                        // server's message afterwards.
                        MainActivity.dialogErrorTokenExpire(getActivity(), reponse.getName());
                    } else {
                        dialogError(getActivity(), getString(R.string.send_data_error_title), reponse.getName(), false);
                    }
                } catch (Exception e) {
                    DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
                    msg = getString(R.string.nextwork_error);
                }
            }
            // Runs on every path, so the progress dialog from onPreExecute is always dismissed and
            // a toast is always shown.
            sendFinish(msg);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MProgressDialog.startProgresDialog(getContext(), "", false);
            MProgressDialog.setMessage(getString(R.string.mainpage_sending_new_record));
            MProgressDialog.showProgresDialog();
        }
    }

    /**
     * Sets button visibility from the current state: submit appears only for an unsent local
     * record, and resubmit only when a loaded server profile allows it. A menu item is null before
     * the menu is created, and in that case it is skipped.
     */
    private void setImageMissSyn() {
        if (menu_item_submit != null && subscriber != null)
            menu_item_submit.setVisible(!subscriber.isIs_sent());

        if (menu_item_edit_submit != null && subscriberProfileChanged != null) {
            menu_item_edit_submit.setVisible(subscriberProfileChanged.isAllow_resubmit());
        } else if (menu_item_edit_submit != null) {
            menu_item_edit_submit.setVisible(false);
        }
    }

    /**
     * Opens the editor for a rejected record. Its RESULT_OK comes back to onActivityResult under
     * REQUEST_HISTORY_SUBSCRIBER, which reloads the profile.
     */
    private void openEditSubscriber(Subscriber subscriber) {
        Intent intent = new Intent(getContext(), EditRejectedSubscriberActivity.class);
        intent.putExtra(EditRejectedSubscriberActivity.KEY_PHONE, subscriber.getPhone());
        intent.putExtra(EditRejectedSubscriberActivity.KEY_SIM_TYPE, subscriber.getSim_type());
        intent.putExtra(EditRejectedSubscriberActivity.KEY_SERIEL_NUMBER, subscriber.getSerial_number());
        intent.putExtra(EditRejectedSubscriberActivity.KEY_SUBSCRIBER, subscriber);
        intent.putExtra(EditRejectedSubscriberActivity.KEY_IS_EDIT, true);
        startActivityForResult(intent, REQUEST_HISTORY_SUBSCRIBER);
    }

    private void sendFinish(String msg) {
        MProgressDialog.dismissProgresDialog();
        KitKatToast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Request code for the editor; onActivityResult matches on it.
     */
    public static int REQUEST_HISTORY_SUBSCRIBER = 30;

    /**
     * Each info icon opens the revision history of one field. subscriberRevision is set only by a
     * successful getSubscriberProfile, and setTextViewContentChange hides every icon whose value
     * carries no change marker.
     */
    @OnClick(R.id.img_info_f_name)
    public void clickImg_Info_FName(View v) {
        dialogContentChange(getContext(), subscriberRevision.getFirst_name());
    }

    @OnClick(R.id.img_info_l_name)
    public void clickImg_Info_LName(View v) {
        dialogContentChange(getContext(), subscriberRevision.getLast_name());
    }

    @OnClick(R.id.img_info_id_type)
    public void clickImg_Info_ID_Type(View v) {
        dialogContentChange(getContext(), subscriberRevision.getId_type());
    }

    @OnClick(R.id.img_info_id_number)
    public void clickImg_Info_IDNumber(View v) {
        dialogContentChange(getContext(), subscriberRevision.getId_number());
    }

    @OnClick(R.id.img_info_nationality)
    public void clickImg_Info_Nationality(View v) {
        dialogContentChange(getContext(), subscriberRevision.getNationality());
    }

    @OnClick(R.id.img_info_gender)
    public void clickImg_Info_Gender(View v) {
        dialogContentChange(getContext(), subscriberRevision.getGender());
    }

    @OnClick(R.id.img_info_dob)
    public void clickImg_Info_DOB(View v) {
        dialogContentChange(getContext(), subscriberRevision.getBirthday());
    }

    /**
     * Opens the full-size front image with the caption built during rendering.
     */
    @OnClick(R.id.img_id_front)
    public void clickImg_ID_card(View v) {
        viewPhotoFullScreen(subscriber.getIdentifyImageFrontFullPath(getActivity()), title_front);
    }

    @OnClick(R.id.img_id_back)
    public void clickImg_ID_card_back(View v) {
        // The back caption is set only when the back row is shown.
        viewPhotoFullScreen(subscriber.getIdentifyImageBackFullPath(getActivity()), title_back);
    }

    private void viewPhotoFullScreen(String url, String title) {
        Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
        intent.putExtra(PhotoViewActivity.KEY_URL, url);
        intent.putExtra(PhotoViewActivity.KEY_TYPE, title);
        startActivity(intent);
    }

    /**
     * Loads the record with the intent id through the shared DatabaseManager, then refreshes menu
     * visibility once the field is set.
     */
    private void initialObject() {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                SubscriberDAO dao = new SubscriberDAO();
                subscriber = dao.getCustomerById(db, id);
                setImageMissSyn();
            }
        });
    }


    /**
     * Fits the image to the screen width less the padding, keeping the ID card's proportions.
     * Padding is twice the sum of three dimensions, so dimensions of 8, 16 and 24 px give 96 px.
     * Width comes from getWidthImage with that padding, and height comes from getHeightImage with
     * the card constants and that width. Because the shared fields are rewritten with the same
     * inputs, both ID images get the same size.
     */
    public void setWidthHeigh(ImageView image) {
        int padding = (getContext().getResources().getDimensionPixelSize(R.dimen.padding_medium)
                + getContext().getResources().getDimensionPixelSize(R.dimen.padding_large)
                + getContext().getResources().getDimensionPixelSize(R.dimen.padding_xlarge)) * 2;
        width_image = NewRecordBaseFragment.getWidthImage(getActivity(), padding, 1, 1);
        height_image = NewRecordBaseFragment.getHeightImage(PhotoConstants.ID_CARD_WIDTH, PhotoConstants.ID_CARD_HEIGHT, width_image);

        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = height_image;
        params.width = width_image;
        // requestLayout makes the changed params take effect.
        image.requestLayout();
    }

    /**
     * Marker between an old and a new value in a field; its presence marks the field as changed.
     */
    private String changed = " => ";
    /**
     * HTML line break placed before each value so the value shows under its title.
     */
    private String html_new_line = "<br>";

    /**
     * Shows the title with the content; a changed value turns the title red, otherwise the info icon is hidden.
     */
    private void setTextViewContentChange(TextView textView, ImageView img_icon, String title, String content) {
        // Example: the content "A => B" contains the marker, so "#000000" in the title becomes
        // "#fd0000" and the icon stays; the content "B" hides the icon. The title must be a format
        // string with one %s, and it must hold the literal "#000000" for the color swap to happen.
        if (content != null && content.contains(changed)) {
            String color = "#fd0000";
            title = title.replace("#000000", color);
        } else {
            img_icon.setVisibility(View.GONE);
        }
        textView.setText(fromHtml(String.format(title, html_new_line + content)));
    }

    private Subscriber getSubscriber(Subscriber subscriber, SubscriberProfileChanged profileChanged) {
        subscriber.setId_number(profileChanged.getId_number());
        subscriber.setFirst_name(profileChanged.getFirst_name());
        subscriber.setLast_name(profileChanged.getLast_name());
        subscriber.setGender(profileChanged.getGender());
        subscriber.setNationality_title(profileChanged.getNationality());
        subscriber.setBirthday(profileChanged.getBirthday());
        return subscriber;
    }

    /**
     * Chooses the view in order, and the first match wins. Accepted gives the short view; a swap
     * SIM with status 1 gives the short view with the swap label; an unsent record shows all local
     * fields; a sent blank SIM in progress activation asks the server for its next step. Any other
     * record hides the detail rows and loads the server profile, which renders when it arrives. A
     * null record does nothing.
     */
    void setContentView(Subscriber subscriber) {
        if (subscriber != null) {
            // Stored for the resubmit button and for detecting an approval change when the server
            // profile arrives.
            approval = subscriber.getApproval();
            if (subscriber.getApproval() == Subscriber.APPROVAL_ACCEPTED) {
                setHidenView(true);
                setBaseInfoContentView(subscriber, false);
                setContentViewApproval(subscriber.getApproval(), subscriber.getRejected_reason(), subscriber.isIs_sent());
            } else if (subscriber.getSim_type() == Subscriber.SIM_TYPE_SWAP && subscriber.getStatus() == 1) {
                setHidenView(true);
                setBaseInfoContentView(subscriber, true);
                setContentViewApproval(subscriber.getApproval(), subscriber.getRejected_reason(), subscriber.isIs_sent());
            } else if (!subscriber.isIs_sent()) {
                setFullInfoContentView(subscriber);
            } else if (subscriber.getSim_type() == Subscriber.SIM_TYPE_BLANK_SIM && subscriber.getApproval() == Subscriber.APPROVAL_IN_PROGRESS_ACTIVATION) {
                setHidenView(true);
                // The record's serial number is passed as the booking token.
                checkNextStepStatus(getContext(), subscriber, subscriber.getPhone(), subscriber.getSerial_number());
            } else {
                setHidenView(true);
                getSubscriberProfile(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), subscriber.getId() + "");
            }
        }
    }

    /**
     * Asks the server which step an unfinished blank-SIM sale has reached and opens the matching
     * screen. NEXT_STEP[2] opens serial scanning, NEXT_STEP[3] opens ID capture with the returned
     * serial, and NEXT_STEP[4] opens profile submission with this record. Code 401 shows token
     * expiry and 301 shows the old-version dialog; any other step or code shows an error dialog.
     */
    private void checkNextStepStatus(Context context, final Subscriber subscriber, final String phone_number, final String booking_token) {
        MProgressDialog.startProgresDialog(context, "", false);
        MProgressDialog.showProgresDialog();

        try {
            JSONObject dataBody = new JSONObject();
            // The same timestamp is sent in the body and is used to derive both the unique key and
            // the encoded access token.
            String timestamp = System.currentTimeMillis() + "";
            String accessToken = SharedPrefUtils.getString(context, User.KEY_TOKEN);
            dataBody.put(APIConstants.API_KEY_TIMESTAMP, timestamp);
            dataBody.put(APIConstants.API_KEY_UNIQUE_KEY, Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
            dataBody.put(APIConstants.API_KEY_ACCESS_TOKEN, CheckLogText.encodeText(accessToken, timestamp));
            dataBody.put(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);

            NewRecordAPI api = new NewRecordAPI(context);
            api.requestJsonObject(APIConstants.getAPI_SPECIAL_NB_CHECK_NEXT_STEP_STATUS(context), dataBody, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // The progress dialog is closed before any branch, so neither the error
                    // dialogs nor the next screen open behind it.
                    MProgressDialog.dismissProgresDialog();
                    try {
                        DebugUtil.logInfo(new Exception(), "test checkSN_PhoneNumber response=" + response.toString());
                        ResponseSpecialNumber reponse = new Gson().fromJson(response.toString(), ResponseSpecialNumber.class);

                        if (reponse.getCode() == 200) {
                            // next step
                            DebugUtil.logInfo(new Exception(), "test getNext_step_counter=" + reponse.getResult().getNext_step_counter());
                            if (reponse.getResult().getNext_step_counter() == ResponseSpecialNumber.NEXT_STEP[2]) {
                                openScanNewSerial(phone_number, booking_token);
                            } else if (reponse.getResult().getNext_step_counter() == ResponseSpecialNumber.NEXT_STEP[3]) {
                                openNewRecordCaptureID(phone_number, reponse.getResult().getNext_step_serial(), booking_token);
                            } else if (reponse.getResult().getNext_step_counter() == ResponseSpecialNumber.NEXT_STEP[4]) {
                                openNewRecordSubmitProfile(subscriber, phone_number, reponse.getResult().getNext_step_serial(), booking_token);
                            } else {
                                dialogError(getActivity(), null, reponse.getName(), true);
                            }
                        } else if (reponse.getCode() == 401) {
                            MainActivity.dialogErrorTokenExpire(getActivity(), reponse.getName());
                        } else if (reponse.getCode() == 301) {
                            dialogOldVersion(getActivity(), reponse.getName());
                        } else {
                            dialogError(getActivity(), null, reponse.getName(), true);
                        }
                    } catch (Exception e) {
                        dialogError(getActivity(), null, getString(R.string.nextwork_error), true);
                    }
                }
            });
        } catch (JSONException e) {
            // Only building the body can fail here, and then no request is sent, so the dialog is
            // closed at once.
            MProgressDialog.dismissProgresDialog();
            dialogError(getActivity(), null, e.getMessage(), true);
        }
    }

    /**
     * All three next-step screens use REQUEST_SPECIAL_NUMBER, so onActivityResult closes this
     * activity when they return. Each one also gets an empty MPayment and KEY_IS_INCOMPLETED_SELL
     * set to true.
     */
    private void openScanNewSerial(String phonenumber, String booking_token) {
        Intent intent = new Intent(getActivity(), SpecialNumberSNActivity.class);
        intent.putExtra(NewRecordStep5PreviewFragment.KEY_RE_SCAN, false);
        intent.putExtra(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phonenumber);
        intent.putExtra(MPayment.KEY_M_PAYMENT, new MPayment());
        intent.putExtra("KEY_IS_INCOMPLETED_SELL", true);
        startActivityForResult(intent, SearchResultActivity.REQUEST_SPECIAL_NUMBER);
    }

    private void openNewRecordCaptureID(String phone, String serial_number, String booking_token) {
        DebugUtil.logInfo(new Exception(), "test openNewRecord phone=" + phone + "\t serial_number=" + serial_number + "\t booking_token=" + booking_token);
        Intent intent = new Intent(getContext(), NewSellSpecialNumberActivity.class);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, serial_number);
        intent.putExtra(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
        intent.putExtra(MPayment.KEY_M_PAYMENT, new MPayment());
        intent.putExtra("KEY_IS_INCOMPLETED_SELL", true);
        intent.putExtra(NewRecordActivity.KEY_SIM_TYPE, Subscriber.SIM_TYPE_BLANK_SIM);
        intent.putExtra(NewRecordActivity.KEY_SUBSCRIBER, new Subscriber());
        intent.putExtra("KEY_RESUBMIT", false);
        startActivityForResult(intent, SearchResultActivity.REQUEST_SPECIAL_NUMBER);
    }

    /**
     * Differs from openNewRecordCaptureID only in passing this record with KEY_RESUBMIT true,
     * instead of a new Subscriber with false.
     */
    private void openNewRecordSubmitProfile(Subscriber subscriber, String phone, String serial_number, String booking_token) {
        DebugUtil.logInfo(new Exception(), "test openNewRecord phone=" + phone + "\t serial_number=" + serial_number + "\t booking_token=" + booking_token);
        Intent intent = new Intent(getContext(), NewSellSpecialNumberActivity.class);
        intent.putExtra(NewRecordActivity.KEY_PHONE, phone);
        intent.putExtra(NewRecordActivity.KEY_SERIEL_NUMBER, serial_number);
        intent.putExtra(APIConstants.API_KEY_BOOKING_TOKEN, booking_token);
        intent.putExtra(MPayment.KEY_M_PAYMENT, new MPayment());
        intent.putExtra("KEY_IS_INCOMPLETED_SELL", true);
        intent.putExtra(NewRecordActivity.KEY_SIM_TYPE, Subscriber.SIM_TYPE_BLANK_SIM);
        intent.putExtra(NewRecordActivity.KEY_SUBSCRIBER, subscriber);
        intent.putExtra("KEY_RESUBMIT", true);
        startActivityForResult(intent, SearchResultActivity.REQUEST_SPECIAL_NUMBER);
    }

    /**
     * Fetches the server profile and revision history for a record id and renders them. The URL
     * template receives the encoded token, the id, the timestamp and the key derived from that
     * timestamp, in that order. On a 200 the approval code is compared before rendering, and the
     * returned SQL statements are then applied to the local database.
     */
    public void getSubscriberProfile(final Context context, String token, String personalId) {
        MProgressDialog.startProgresDialog(context, this.getString(R.string.mainpage_getting_data), false);
        MProgressDialog.showProgresDialog();
        String timestamp = String.valueOf(System.currentTimeMillis());
        String apiGetSubscriberProfileById = APIConstants.getApiGetSubscriberProfileById(context);
        String url = String.format(apiGetSubscriberProfileById,
                CheckLogText.encodeText(token, timestamp),
                personalId, timestamp,
                Encryptor.encryptMyPass(timestamp, KeyConstants.PASSWORD));
        // Example: an id or token part such as "a b" becomes "a%20b" in the URL.
        url = url.replace(" ", "%20");
        DebugUtil.logInfo(new Exception(), "test getSubscriberProfile personalId=" + personalId);
        GetUpdateAPI api = new GetUpdateAPI(context);
        api.mRequestGetUpdateGzip(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                MProgressDialog.dismissProgresDialog();
                try {
                    // A null body shows a dialog that offers to retry.
                    if (s == null) {
                        dialogErrorAction(context, getString(R.string.nextwork_error));

                    } else {
                        MResponse reponse = new Gson()
                                .fromJson(s.toString(), MResponse.class);
                        int code = reponse.getCode();
                        DebugUtil.logInfo(new Exception(), "test getSubscriberProfile s=" + s);
                        if (code == 200) {
                            subscriberProfileChanged = reponse.getResult().getSubscriber_profile();
                            subscriberRevision = reponse.getResult().getSubscriber_revisions();
                            // The comparison runs before setFullInfoContentView overwrites
                            // approval, so the activity is told when the status has moved.
                            if (approval != subscriberProfileChanged.getApproval()) {
                                ((HistoryDetailActivity) getActivity()).is_change = true;
                            }
                            setFullInfoContentView(subscriberProfileChanged);
                            setImageMissSyn();
                            params = reponse.getResult().getQueries();
                            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                                @Override
                                public void run(SQLiteDatabase db) {
                                    if (params != null) {
                                        // All statements run in one transaction; a statement that
                                        // throws SQLiteException is skipped and the rest still
                                        // commit.
                                        db.beginTransaction();
                                        try {
                                            for (String param : params) {
                                                try {
                                                    db.execSQL(param);
                                                } catch (SQLiteException e) {

                                                }
                                            }
                                            db.setTransactionSuccessful();
                                        } finally {
                                            db.endTransaction();
                                        }
                                    }
                                }
                            });
                        } else if (code == 401) {
                            // A 401 goes to the token-expiry dialog with no retry offered.
                            MainActivity.dialogErrorTokenExpire(getActivity(), reponse.getName());
                        } else {
                            dialogErrorAction(context, reponse.getName());
                        }
                    }
                } catch (Exception e) {
                    // Any parse or render failure offers a retry with the network error text.
                    DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
                    dialogErrorAction(context, getString(R.string.nextwork_error));
                }
            }
        });
    }

    /**
     * For swap records tvFirstName is reused as a colored swap label rather than a name; otherwise
     * it is hidden. Phone and dates are shown in both cases.
     */
    private void setBaseInfoContentView(Subscriber subscriber, boolean isSwap) {
        if (isSwap) {
            tvFirstName.setVisibility(View.VISIBLE);
            tvFirstName.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_actionbar));
            tvFirstName.setText(getString(R.string.mainpage_subscriber_swap_sim));
        } else
            tvFirstName.setVisibility(View.GONE);
        setPhoneView(subscriber);
    }

    private void setPhoneView(Subscriber subscriber) {
        // A null or whitespace-only phone shows the unknown text instead.
        if (subscriber.getPhone() != null && subscriber.getPhone().trim().length() > 0) {
            tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone), html_new_line + subscriber.getPhone())));
        } else {
            tvPhone.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_phone),
                    html_new_line + getResources().getString(R.string.new_record_detail_unknown))));
        }
        // Created and modified dates are converted between two DateTimeUtil formats before
        // display.
        String created = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy_HHmmss, subscriber.getCreated());
        tvCreated.setText(fromHtml(String.format(getResources().getString(R.string.history_registered_date), html_new_line + created)));

        String updated = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy_HHmmss, subscriber.getModified());
        tvUpdated.setText(fromHtml(String.format(getResources().getString(R.string.history_updated_date), html_new_line + updated)));
    }

    /**
     * Shows or hides the identity rows, info icons, warning text and ID images together.
     * tvFirstName and tvPhone are not touched, and the rejected-reason block is hidden either way
     * so that setContentViewApproval can reopen it.
     */
    private void setHidenView(boolean isHide) {
        img_info_f_name.setVisibility(isHide ? View.GONE : View.VISIBLE);
        tvLastName.setVisibility(isHide ? View.GONE : View.VISIBLE);
        img_info_l_name.setVisibility(isHide ? View.GONE : View.VISIBLE);
        tvIDType.setVisibility(isHide ? View.GONE : View.VISIBLE);
        img_info_id_type.setVisibility(isHide ? View.GONE : View.VISIBLE);

        tvIDNumber.setVisibility(isHide ? View.GONE : View.VISIBLE);
        img_info_id_number.setVisibility(isHide ? View.GONE : View.VISIBLE);

        tvNationality.setVisibility(isHide ? View.GONE : View.VISIBLE);
        img_info_nationality.setVisibility(isHide ? View.GONE : View.VISIBLE);

        tvGender.setVisibility(isHide ? View.GONE : View.VISIBLE);
        img_info_gender.setVisibility(isHide ? View.GONE : View.VISIBLE);

        tvDOB.setVisibility(isHide ? View.GONE : View.VISIBLE);
        img_info_dob.setVisibility(isHide ? View.GONE : View.VISIBLE);

        layoutRejectedReason.setVisibility(View.GONE);

        tv_msg.setVisibility(isHide ? View.GONE : View.VISIBLE);
        tv_id_front.setVisibility(isHide ? View.GONE : View.VISIBLE);
        img_id_front.setVisibility(isHide ? View.GONE : View.VISIBLE);

        tv_id_back.setVisibility(isHide ? View.GONE : View.VISIBLE);
        img_id_back.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps approval and sent state to a status text and color. Accepted always wins. Unsent gives
     * a yellow not-sent status. A sent record that is rejected or APPROVAL_EDITED_BY_SMART turns
     * red and shows the reason, and sent pending uses black_90. Any other sent code keeps the
     * not-sent text in bg_actionbar.
     */
    private void setContentViewApproval(int approval, String rejected_message, boolean isSend) {
        String str_approval = getString(R.string.history_not_send);
        int colorOfApproval = R.color.bg_actionbar;
        int yellow = R.color.alert_yellow;
        int red = R.color.red;
        int black_90 = R.color.black_90;
        layoutRejectedReason.setVisibility(View.GONE);
        if (approval == Subscriber.APPROVAL_ACCEPTED) {
            str_approval = getString(R.string.history_accepted);
        } else {
            if (!isSend) {
                colorOfApproval = yellow;
                str_approval = getString(R.string.history_not_send);
            } else {
                if (approval == Subscriber.APPROVAL_REJECTED) {
                    colorOfApproval = red;
                    str_approval = getString(R.string.history_rejected);
                    layoutRejectedReason.setVisibility(View.VISIBLE);
                    tvRejectedReason.setText(fromHtml(String.format(getString(R.string.history_detail_rejected_mix), html_new_line + rejected_message)));
                } else if (approval == Subscriber.APPROVAL_EDITED_BY_SMART) {
                    colorOfApproval = red;
                    str_approval = getString(R.string.history_smart_edit);
                    layoutRejectedReason.setVisibility(View.VISIBLE);
                    tvRejectedReason.setText(fromHtml(String.format(getString(R.string.history_detail_rejected_mix), html_new_line + rejected_message)));
                } else if (approval == Subscriber.APPROVAL_PENDING) {
                    colorOfApproval = black_90;
                    str_approval = getString(R.string.history_pending);
                } else if (approval == Subscriber.APPROVAL_ACCEPTED) {
                    str_approval = getString(R.string.history_accepted);
                }
            }
        }
        // The color is resolved from the chosen resource id only after all branches have run.
        int xColor = ContextCompat.getColor(getContext(), colorOfApproval);
        tvApprovalStatus0.setVisibility(View.VISIBLE);
        tvApprovalStatus.setText(str_approval);
        tvApprovalStatus.setTextColor(xColor);

    }

    /**
     * Renders every field from the local record, the view used for records not yet sent. The ID
     * type is turned into its display title first. Gender shows male only when it matches
     * GENDERS[0] ignoring case and female for anything else, and the birthday is reformatted.
     */
    private void setFullInfoContentView(Subscriber subscriber) {
        if (subscriber != null) {
            final String choose_id1 = getString(R.string.new_record_choose_id_1);
            setPhoneView(subscriber);
            setTextViewContentChange(tvFirstName, img_info_f_name, getString(R.string.new_record_detail_first_name), subscriber.getFirst_name());
            setTextViewContentChange(tvLastName, img_info_l_name, getString(R.string.new_record_detail_last_name), subscriber.getLast_name());

            Subscriber.IDENTIFY_TYPE id_type = getIdentityType(subscriber.getId_type());
            String id_title = getTitleByIDType(id_type, getActivity());
            setTextViewContentChange(tvIDType, img_info_id_type, getString(R.string.new_record_confirmation_id_type), id_title);
            setTextViewContentChange(tvIDNumber, img_info_id_number, getString(R.string.new_record_confirmation_id_number), subscriber.getId_number());

            setTextViewContentChange(tvNationality, img_info_nationality, getString(R.string.new_record_detail_nationality), subscriber.getNationality_title());
            String gender = subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) // male
                    ? getString(R.string.new_record_male) : getString(R.string.new_record_female);
            setTextViewContentChange(tvGender, img_info_gender, getString(R.string.new_record_detail_gender), gender);
            String dob = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd, DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, subscriber.getBirthday());
            setTextViewContentChange(tvDOB, img_info_dob, getString(R.string.new_record_detail_dob), dob);
            title_front = String.format(getResources().getString(R.string.new_record_form_id_front), id_title);
            tv_id_front.setText(title_front);
            // The back image row appears only for Subscriber.TYPES[3] with a nationality other
            // than 1116, captioned with the visa string; otherwise that row is hidden.
            if (subscriber.getId_type() == Subscriber.TYPES[3] && subscriber.getNationality() != 1116) {
                ImageLoaderHelper.diaplayImage(subscriber.getIdentifyImageFrontFullPath(getActivity()), img_id_front, ImageLoaderHelper.getOptionDefault(R.drawable.img_id, R.drawable.img_id));
                title_back = String.format(getResources().getString(R.string.new_record_form_id_front), getResources().getString(R.string.visa));
                tv_id_back.setText(title_back);
                ImageLoaderHelper.diaplayImage(subscriber.getIdentifyImageBackFullPath(getActivity()), img_id_back, ImageLoaderHelper.getOptionDefault(R.drawable.img_id_back, R.drawable.img_id_back));
            } else {
                tv_id_back.setVisibility(View.GONE);
                img_id_back.setVisibility(View.GONE);
            }
            // Passes the record's own is_sent, so an unsent record gets the yellow not-sent
            // status.
            setContentViewApproval(subscriber.getApproval(), subscriber.getRejected_reason(), subscriber.isIs_sent());
        }
        // The not-sent warning shows only while is_sent is false.
        tv_msg.setVisibility(subscriber.isIs_sent() ? View.GONE : View.VISIBLE);
    }

    /**
     * Renders the server profile. Accepted profiles get the short view. Others pass server values
     * to setTextViewContentChange, so values holding the marker are highlighted. Phone, dates, the
     * ID title and the back-image rule still come from the local record, while the images use the
     * server's paths.
     */
    private void setFullInfoContentView(SubscriberProfileChanged subscriber) {
        if (subscriber != null) {
            approval = subscriber.getApproval();
            if (subscriber.getApproval() == Subscriber.APPROVAL_ACCEPTED) {
                setHidenView(true);
                setBaseInfoContentView(this.subscriber, false);
                // isSend is true because a server profile means the record was received.
                setContentViewApproval(subscriber.getApproval(), subscriber.getReason_rejected(), true);
            } else {
                setHidenView(false);
                setPhoneView(this.subscriber);
                setTextViewContentChange(tvFirstName, img_info_f_name, getString(R.string.new_record_detail_first_name), subscriber.getFirst_name());
                setTextViewContentChange(tvLastName, img_info_l_name, getString(R.string.new_record_detail_last_name), subscriber.getLast_name());
                setTextViewContentChange(tvIDType, img_info_id_type, getString(R.string.new_record_confirmation_id_type), subscriber.getId_type());
                setTextViewContentChange(tvIDNumber, img_info_id_number, getString(R.string.new_record_confirmation_id_number), subscriber.getId_number());

                setTextViewContentChange(tvNationality, img_info_nationality, getString(R.string.new_record_detail_nationality), subscriber.getNationality());
                setTextViewContentChange(tvGender, img_info_gender, getString(R.string.new_record_detail_gender), subscriber.getGender());
                setTextViewContentChange(tvDOB, img_info_dob, getString(R.string.new_record_detail_dob), subscriber.getBirthday());
                // The ID title and the back-image rule use the local record's ID type, not the
                // server's.
                String id_title = getTitleByIDType(getIdentityType(this.subscriber.getId_type()), getActivity());
                title_front = String.format(getResources().getString(R.string.new_record_form_id_front), id_title);
                tv_id_front.setText(title_front);
                if (this.subscriber.getId_type() == Subscriber.TYPES[3] && this.subscriber.getNationality() != 1116) {
                    ImageLoaderHelper.diaplayImage(subscriber.getImage_front(), img_id_front, ImageLoaderHelper.getOptionDefault(R.drawable.img_id, R.drawable.img_id));
                    title_back = String.format(getResources().getString(R.string.new_record_form_id_front), getResources().getString(R.string.visa));
                    tv_id_back.setText(title_back);
                    ImageLoaderHelper.diaplayImage(subscriber.getImage_back(), img_id_back, ImageLoaderHelper.getOptionDefault(R.drawable.img_id_back, R.drawable.img_id_back));
                } else {
                    tv_id_back.setVisibility(View.GONE);
                    img_id_back.setVisibility(View.GONE);
                }
                setContentViewApproval(subscriber.getApproval(), subscriber.getReason_rejected(), true);
            }
        }
        // The not-sent warning never applies to a server profile.
        tv_msg.setVisibility(View.GONE);

        // The penalty row shows only when getIs_penalty() is 1, with the amount formatted into its
        // text.
        if (subscriber.getIs_penalty() == 1) {
            tvPenaltyAmount.setVisibility(View.VISIBLE);
            tvPenaltyAmount.setText(fromHtml(String.format(getString(R.string.history_penalty_amount), subscriber.getPenalty_amount() + "")));
        } else {
            tvPenaltyAmount.setVisibility(View.GONE);
        }
    }


    /**
     * Error dialog whose retry reloads the profile for the local record's id; cancel only closes
     * it.
     */
    private void dialogErrorAction(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_ok_cancel);
        MyTextView tvMsg = dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);

        MyButton btnRetry = dialog.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getSubscriberProfile(getContext(), SharedPrefUtils.getString(getContext(), User.KEY_TOKEN), subscriber.getId() + "");
            }
        });
        MyButton btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lists the revisions of one field; tapping any row or OK closes the dialog.
     */
    private void dialogContentChange(Context context, ArrayList<SubscriberRevision.ContentChanged> contentChangeds) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_content_change);
        MyTextView tvTitle = (MyTextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.history_content_change_title));


        ListView lvContentChange = (ListView) dialog.findViewById(R.id.lvContentChange);
        ContentChangeAdapter adapter = new HistoryDetailFragment.ContentChangeAdapter(getActivity(), contentChangeds);
        lvContentChange.setAdapter(adapter);
        lvContentChange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
            }
        });

        MyButton btnOk = (MyButton) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Lists revision entries, each showing content, editor and date. With a null list, getCount is
     * 0 and no rows appear.
     */
    class ContentChangeAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<SubscriberRevision.ContentChanged> itemList;

        public ContentChangeAdapter(Context context, ArrayList<SubscriberRevision.ContentChanged> itemList) {
            this.context = context;
            this.itemList = itemList;
        }

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return itemList != null ? itemList.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // Rows are recycled: a new row gets a ViewHolder stored as its tag, and a reused row
            // gets that holder back.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_item_content_change, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final SubscriberRevision.ContentChanged item = itemList.get(i);
            String content = item.getContent();
            holder.tvContent.setText(content);
            holder.tvEditedBy.setText(item.getEdited_by());
            // The creation date is converted between two DateTimeUtil formats and placed into the
            // history_date text.
            holder.tvUpdated.setText(fromHtml(String.format(context.getResources().getString(R.string.history_date),
                    DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, DateTimeUtil.DATE_FORMAT_dd_MM_yyyyy_HH_mm_ss, item.getCreated()))));
            return view;
        }

        public void setParam(ArrayList<SubscriberRevision.ContentChanged> itemList) {
            this.itemList = itemList;
        }

        /**
         * Construction binds the three text views through ButterKnife's generated binding class,
         * and the returned Unbinder is kept with the holder.
         */
        class ViewHolder {
            @BindView(R.id.tvContent)
            TextView tvContent;
            @BindView(R.id.tvEditedBy)
            TextView tvEditedBy;
            @BindView(R.id.tvUpdated)
            TextView tvUpdated;

            private final Unbinder unbinder;

            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }
}
