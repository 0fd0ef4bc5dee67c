/*
 * Captures the front of the subscriber's identity document as one step of the new-record flow, and
 * fills the subscriber's details from it. A camera shot (request code 2) is handed to the cropper
 * (request code 3), checked for size and then previewed. Its path is kept in the host activity's
 * uri_tmp1. On Next, the image either goes to the MRZ server through getMrzFromServerTask or the
 * flow moves straight to the form. A second path turns the image into Base64, sends it for text
 * recognition and picks MRZ rows out of the text locally, then asks the user to confirm what was
 * read. All results are written into the subscriber object and flags owned by mActivity, which
 * later steps read.
 */
package com.ralnevo.smart.sim_card.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.BaseAPI;
import com.ralnevo.smart.sim_card.database.CountryDAO;
import com.ralnevo.smart.sim_card.database.utils.DatabaseManager;
import com.ralnevo.smart.sim_card.database.utils.QueryExecutor;
import com.ralnevo.smart.sim_card.model.GoogleVisionProfile;
import com.ralnevo.smart.sim_card.model.GoogleVisionResponse;
import com.ralnevo.smart.sim_card.model.MResponse;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.mrz.MrzParseException;
import com.ralnevo.smart.sim_card.mrz.MrzParser;
import com.ralnevo.smart.sim_card.mrz.MrzRecord;
import com.ralnevo.smart.sim_card.mrz.types.MrzFormat;
import com.ralnevo.smart.sim_card.mrz.types.MrzSex;
import com.ralnevo.smart.sim_card.ui.camera.CameraPreview;
import com.ralnevo.smart.sim_card.utils.DateTimeUtil;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.PhotoRotationUtils;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Reads and writes the shared state of the host activity through mActivity (subscriber, uri_tmp1,
 * id_type and the flow flags), so this fragment is tied to that activity's lifecycle.
 */
public class NewRecordStep2CaptureFrontFragment extends NewRecordBaseFragment {

    @BindView(R.id.layout) LinearLayout layout;
    @BindView(R.id.tvMsg) TextView tvMsg;
    @BindView(R.id.layout_img_photo) RelativeLayout layout_img_photo;
    @BindView(R.id.img_sample) ImageView img_sample;
    @BindView(R.id.img_camera) ImageView img_camera;
    @BindView(R.id.img_photo) ImageView img_photo;
    @BindView(R.id.img_remove) ImageView img_remove;
    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.img_gallery) ImageView img_gallery;
    /**
     * Fixed name used both for the camera output and for the cropper input, so each new capture
     * overwrites the previous temporary shot.
     */
    public static String FILE_NAME = "tmp1.jpg";
    /**
     * Hex colour searched for inside the HTML format strings of the confirm dialog; it must match
     * the text in those resources exactly, or the red swap for missing fields has no effect.
     */
    private String BLACK_COLOR = "#000000";
    private String RED_COLOR = "#fd0000";
    /**
     * Carries the result of the country lookup out of the database callback, because an anonymous
     * class cannot assign a local variable of the enclosing method.
     */
    int nationality_id = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_record_step2_4_capture_id, container,
                false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnNext.setTransformationMethod(null);
        // Layout setup has to run before setContentView, which only toggles the visibility of
        // views that are already laid out.
        initialView(layout_img_photo, img_sample);
        initialObject();
        // Restores an earlier capture when the user comes back to this step, because uri_tmp1
        // lives on the activity rather than on this fragment.
        setContentView(mActivity.uri_tmp1);
        tvMsg.setText(getMessageStep(mActivity.id_type, false));
        // Passport documents (TYPES[3]) show a passport sample image; every other type shows the
        // generic ID card sample.
        img_sample.setImageResource(
            mActivity.subscriber.getId_type() == Subscriber.TYPES[3] ? R.drawable.img_passport
                : R.drawable.img_id);
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
            User.getUser(getActivity()).getId() + "", mActivity.analytic_capture_id_front);

        // Clears both check-digit preferences on each entry to this step, so results from an
        // earlier scan cannot carry over until a new server profile sets them again.
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", false);
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", false);
    }

    /**
     * Picks what to show. A fresh capture URI wins. Next comes an already stored front image when
     * editing, loaded from its full path. If neither exists, the views are left as inflated, with
     * the sample and the capture buttons visible.
     */
    private void setContentView(Uri mPath) {
        if (mPath != null) {
            img_sample.setVisibility(View.GONE);
            img_gallery.setVisibility(View.GONE);
            img_camera.setVisibility(View.GONE);
            img_photo.setVisibility(View.VISIBLE);
            img_remove.setVisibility(View.VISIBLE);
            // Clearing the drawable first makes the ImageView reload even when the same URI (the
            // same temporary file name) is set again.
            img_photo.setImageDrawable(null);
            img_photo.setImageURI(mPath);
        } else if (mActivity.isEdit && !isEmptyImage(mActivity.subscriber.getImage_front())) {
            img_sample.setVisibility(View.GONE);
            img_gallery.setVisibility(View.GONE);
            img_camera.setVisibility(View.GONE);
            img_photo.setVisibility(View.VISIBLE);
            img_remove.setVisibility(View.VISIBLE);
            img_photo.setImageDrawable(null);
            ImageLoaderHelper.diaplayImage(mActivity.subscriber.getIdentifyImageFrontFullPath(getActivity()), img_photo,
                    ImageLoaderHelper.getOptionDefault());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Records which id type was active when this view was torn down, so the activity can
        // compare it with the next selection.
        mActivity.previous_id_type = mActivity.id_type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.img_gallery)
    public void clickGallery(View v) {
        // Only records that the front image source is the gallery; no picker is started here.
        mActivity.is_gallery_front = true;
    }

    /*--------------Purpose: take Camera ---------------*/
    @OnClick(R.id.img_camera)
    public void clickCamera(View v) {
        // Request code 2 routes the camera result to the first case of onActivityResult, which
        // then starts cropping.
        takePicture(FILE_NAME, 2);
        mActivity.is_gallery_front = false;
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
            User.getUser(getActivity()).getId() + "", mActivity.analytic_capture_id_front_click_capture);
    }

    /*--------------Purpose: remove photo ---------------*/
    @OnClick(R.id.img_remove)
    public void clickRemovePhoto(View v) {
        // Resets every place the front image is held (temp file, activity URI and subscriber
        // field), so that Next reports a missing photo afterwards.
        mFileTemp = null;
        mActivity.uri_tmp1 = null;
        mActivity.subscriber.setImage_front(null);
        img_sample.setVisibility(View.VISIBLE);
        img_camera.setVisibility(View.VISIBLE);
        img_photo.setVisibility(View.GONE);
        img_remove.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_photo)
    public void clickPhoto(View v) {
        takePicture(FILE_NAME, 2);
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
            User.getUser(getActivity()).getId() + "", mActivity.analytic_capture_id_front_click_capture);
    }

    /*--------------Purpose: see bitmap sample---------------*/
    @OnClick(R.id.btnSeeExample)
    public void click_btnSeeExample(View v) {
        openSeeSample(String.format(getResources().getString(R.string.new_record_sample_title_front),mActivity.mTitle),
            getSampleDrawableByIDType(mActivity.subscriber.getId_type(), mActivity.id_type, false));
        ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
            User.getUser(getActivity()).getId() + "", mActivity.analytic_capture_id_front_click_see_example);
    }
    @OnClick(R.id.btnNext)
    public void clickNext(View v) {
        // Checks that the file exists as well as that a URI is set, because the temporary file can
        // be removed while the URI stays in the activity.
        if (mActivity.uri_tmp1 != null && new File(mActivity.uri_tmp1.getPath()).exists()) {
            if (mActivity.is_mrz_available) {
                // Arguments are phone, id type as a string and the local image path, in the order
                // doInBackground passes them to requestMRZ.
                new getMrzFromServerTask().execute(mActivity.phone, mActivity.id_type + "",
                    mActivity.uri_tmp1.getPath());
            } else {
                mActivity.openNewRecordStep3FillForm(false);
                ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
                    User.getUser(getActivity()).getId() + "", mActivity.analytic_capture_id_front_click_next);
            }
        } else {
            // No usable photo: the toast names the document title and the flow stays on this step.
            KitKatToast
                .makeText(getContext(),
                    String.format(getString(R.string.new_record_msg_take_photo_front), mActivity.mTitle),
                    Toast.LENGTH_SHORT,
                    Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera result. When the returned intent also carries a data URI, the file it
                // points to is deleted, and cropping always starts from the capture output URI
                // built from FILE_NAME.
                case 2:
                    if (data != null && data.getData() != null) {
                        Subscriber.deletedFiles(getRealPathFromURI(data.getData()));
                    }
                    Uri uri = getCaptureImageOutputUri(getContext(), FILE_NAME);
                    // Request code 3 routes the cropped image back into the next case.
                    cropperImageMaster(uri, FILE_NAME, 3);
                    break;

                case 3:
                    // The cropper returns its output name and full path in extras. A crop result
                    // with no extras would throw here, since data is not null-checked in this
                    // branch.
                    mFileTemp = null;
                    String nFileName = data.getExtras().getString(CropperImageActivity.KEY_FILE_NAME);
                    String nPathFile = data.getExtras().getString(CropperImageActivity.KEY_PATH_FILE);
                    // Too-small crops are rejected with a dialog and uri_tmp1 keeps its previous
                    // value, so Next still uses the older image if there was one.
                    if (!isSmallBitmap(PhotoRotationUtils.getBitmapByPathFile(nPathFile))) {
                        mActivity.uri_tmp1 = Uri.parse(nPathFile);
                        DebugUtil.logInfo(new Exception(), "test nPathFile=" + nPathFile);
                        if (mActivity.uri_tmp1 != null) {
                            img_photo.setVisibility(View.VISIBLE);
                            img_remove.setVisibility(View.VISIBLE);
                            img_sample.setVisibility(View.GONE);
                            // Clears the URI first so the ImageView drops its cached drawable
                            // before the loader shows the new file at the same path.
                            img_photo.setImageURI(null);
                            ImageLoaderHelper.diaplayImage(nPathFile, img_photo, 0, 0);
                        } else {
                            img_photo.setVisibility(View.GONE);
                            img_remove.setVisibility(View.GONE);
                            img_sample.setVisibility(View.VISIBLE);
                            img_camera.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dialogTooSmallPhoto(getContext(),
                            getString(R.string.new_record_capture_too_small_title),
                            getString(R.string.new_record_capture_too_small_msg));
                    }
                    break;
            }
        } else {
            // Camera failure reopens the camera. A plain cancel leaves the screen as it is. Any
            // other non-OK result for the crop request also sends the user back to the camera to
            // shoot again.
            if(resultCode == CameraPreview.RESULT_FAILED){
                openCamera(FILE_NAME,2);
            }else if(resultCode == Activity.RESULT_CANCELED){

            }else{
                if (requestCode == 3) {
                    openCamera(FILE_NAME, 2);
                }
            }

        }
    }

    //----------------- MRZ -------------------
    private void getMRZFromServer(String bitmapBase64) {
        try {
            // Blanks the subscriber's name, gender, nationality, birthday, id number and
            // check-digit flags first, so values from an earlier scan cannot mix with this one.
            ReSetSubscriberInfoFromGV();
            BaseAPI api = new BaseAPI(getActivity(), 0);
            api.requestJSONObjectGoogleVision(
                1,
                bitmapBase64,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The progress dialog is dismissed as soon as any response arrives, before
                        // parsing, so a parse failure cannot leave it stuck on screen.
                        MProgressDialog.dismissProgresDialog();
                        if (jsonObject != null) {
                            DebugUtil.logInfo(new Exception(), "test onResponse jsonObject =" + jsonObject);
                            String desc_id = successGoogleVision(jsonObject);
                            DebugUtil.logInfo(new Exception(), "test onResponse desc_id =" + desc_id);
                            if (desc_id != null && desc_id.trim().length() > 0) {
                                // Khmer ID cards (TYPES[0]) use the KHM_ID row count; every other
                                // type is read with the passport row count.
                                String rows[] = getMrzRows(desc_id,
                                    mActivity.subscriber.getId_type() == Subscriber.TYPES[0] ? MrzFormat.KHM_ID.rows : MrzFormat.PASSPORT.rows);
                                String str_id = getMrzId(rows);
                                DebugUtil.logInfo(new Exception(), "test onResponse str_id =" + str_id);
                                if (str_id != null && str_id.trim().length() > 0) {
                                    try {
                                        MrzRecord record = MrzParser.parse(str_id);
                                        getSubscriberInfoFromGV(record);
                                    } catch (MrzParseException e) {
                                        DebugUtil.logInfo(new Exception(), "test MrzParseException e=" + e.getMessage());
                                    } catch (Exception e) {
                                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                                    }
                                }
                            }
                        }
                        // Shown even when no text or MRZ was found; fields that stayed empty after
                        // the reset appear as unknown in red.
                        dialogGoogleVisionMRZConfirm(mActivity.subscriber);
                    }
                });
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
        }
    }

    /**
     * PNG is lossless, so the quality value 100 is ignored. Base64.DEFAULT inserts line breaks
     * into the encoded text.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArrayImage = byteArrayOutputStream.toByteArray();

        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Same flow as getMRZFromServer. Both depend on a progress dialog already being shown, because
     * the response handler dismisses it.
     */
    private void getGoogleVision(String bitmapBase64) {
        try {
            ReSetSubscriberInfoFromGV();
            BaseAPI api = new BaseAPI(getActivity(), 0);
            api.requestJSONObjectGoogleVision(
                1,
                bitmapBase64,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Dismissed here rather than in ImageToBase64Task, because that task ends
                        // as soon as the request is sent.
                        MProgressDialog.dismissProgresDialog();
                        if (jsonObject != null) {
                            String desc_id = successGoogleVision(jsonObject);
                            if (desc_id != null && desc_id.trim().length() > 0) {
                                String rows[] = getMrzRows(desc_id,
                                    mActivity.subscriber.getId_type() == Subscriber.TYPES[0]
                                            ? MrzFormat.KHM_ID.rows
                                            : MrzFormat.PASSPORT.rows);
                                String str_id = getMrzId(rows);
                                if (str_id != null && str_id.trim().length() > 0) {
                                    try {
                                        MrzRecord record = MrzParser.parse(str_id);
                                        getSubscriberInfoFromGV(record);
                                    } catch (MrzParseException e) {
                                        DebugUtil.logInfo(new Exception(), "test MrzParseException e=" + e.getMessage());
                                    } catch (Exception e) {
                                        DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
                                    }
                                }
                            }
                        }
                        // Whatever was read, the user confirms or rejects it in the dialog; Yes
                        // moves on to the back-capture step.
                        dialogGoogleVisionMRZConfirm(mActivity.subscriber);
                    }
                });
        } catch (Exception e) {
            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
        }
    }

    /**
     * Returns the description of the first text annotation of the first response, which holds the
     * whole recognised text. Empty lists or malformed JSON throw inside the try and give null,
     * which callers treat as no text.
     */
    private String successGoogleVision(JSONObject jsonObject) {
        GoogleVisionResponse googleVisionResponse = null;
        try {
            String strJson = jsonObject.toString();
            googleVisionResponse = new Gson()
                .fromJson(strJson, GoogleVisionResponse.class);

            if (googleVisionResponse != null) {
                ArrayList<GoogleVisionResponse.GVResponse> responses = googleVisionResponse.getResponses();
                if (responses != null) {
                    // Only the first response is read, because the request sends a single image.
                    ArrayList<GoogleVisionResponse.TextAnnotation> listTA = responses.get(0).getTextAnnotations();
                    if (listTA != null) {
                        return listTA.get(0).getDescription();
                    }
                }
            }
        } catch (Exception ex) {

        }
        return null;
    }

    // Picks MRZ-looking lines from the OCR text, with looser matching on each pass, padding missing rows with '<'
    private String[] getMrzRows(String desc_id, int mrz_type_column){
        if(desc_id != null) {
            String mrz_rows[] = new String[mrz_type_column];
            int row_mrz = 0;
            // Each line of the recognised text is a candidate row. A text with no newline gives a
            // single candidate.
            String array_desc[] = desc_id.split("\n");
            if (array_desc != null && array_desc.length > 0) {
                for (int i = 0; i < array_desc.length; i++) {
                    // Strictest pass: a line needs "<<" plus at least one letter or digit, so a
                    // line made only of '<' is skipped.
                    if (array_desc[i] != null && array_desc[i].contains("<<") &&
                        validCharMrz(array_desc[i])) {
                        mrz_rows[row_mrz++] = array_desc[i];
                    }
                    if (row_mrz >= mrz_type_column) {
                        break;
                    }
                }
            }
            if (row_mrz < mrz_type_column) {
                // Restarts at zero and overwrites the slots. Every "<<" line also contains "<", so
                // this pass finds at least as many rows as the first.
                row_mrz = 0;
                for (int i = 0; i < array_desc.length; i++) {
                    if (array_desc[i] != null && array_desc[i].contains("<") &&
                        validCharMrz(array_desc[i])) {
                        mrz_rows[row_mrz++] = array_desc[i];
                    }
                    if (row_mrz >= mrz_type_column) {
                        break;
                    }
                }
            }
            if (row_mrz < mrz_type_column) {
                // Once any '<' line is seen, check stays true and every later line is taken
                // whatever it holds, unless it repeats a stored row. For 2 rows and
                // "P<ABC<<X\nXYZ", the first line is a duplicate and "XYZ" fills slot 2.
                boolean check = false;
                for (int i = 0; i < array_desc.length; i++) {
                    if ((array_desc[i] != null && array_desc[i].contains("<") && validCharMrz(array_desc[i])) || check) {
                        if(!isDoubleRow(mrz_rows, array_desc[i])){
                            mrz_rows[row_mrz++] = array_desc[i];
                        }
                        check = true;
                    }
                    if (row_mrz >= mrz_type_column) {
                        break;
                    }
                }
            }
            if (row_mrz < mrz_type_column) {
                for (int i = row_mrz; i < mrz_type_column; i++) {
                    mrz_rows[row_mrz++] = "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<";
                }
            }
            return mrz_rows;
        }
        return null;
    }
    /**
     * Case-insensitive match against the rows already picked, so the third pass does not store the
     * same OCR line twice.
     */
    private boolean isDoubleRow(String array_mrz[], String data){
        if(array_mrz!= null){
            for(int i=0;i<array_mrz.length;i++){
                if(array_mrz[i]!= null){
                    if(array_mrz[i].equalsIgnoreCase(data)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True as soon as one letter or digit appears; an empty string or pure filler gives false.
     */
    private boolean validCharMrz(String mrz){
        for(int i=0;i<mrz.length();i++){
            if(Character.isLetter(mrz.charAt(i)) || Character.isDigit(mrz.charAt(i))){
                return true;
            }
        }
        return false;
    }
    /**
     * Each row is sized by MrzParser.toMrzRow to the column width of the document type, and the
     * rows are joined with newlines. The result is uppercased, spaces are removed, and every
     * character other than A–Z, 0–9, '<' and newline is dropped. For example, "p<abc  <<x."
     * becomes "P<ABC<<X".
     */
    private String getMrzId(String rows[]) {
        if(rows != null){
            int mrz_column = mActivity.subscriber.getId_type() == Subscriber.TYPES[0] ?
                MrzFormat.KHM_ID.columns : MrzFormat.PASSPORT.columns;
            // rows[0] is read without a check, which relies on getMrzRows filling every slot.
            String str_id = MrzParser.toMrzRow(rows[0], mrz_column);
            for (int i = 1; i < rows.length; i++) {
                str_id = str_id + "\n" + MrzParser.toMrzRow(rows[i], mrz_column);
            }

            String result_mrz = str_id.toUpperCase().replace(" ", "");
            result_mrz = result_mrz.replaceAll("[^0-9a-zA-Z<\n]","");
            return result_mrz;
        }
        // A null rows array gives an empty string, which callers skip through their length check.
        return "";
    }

    /**
     * Resets the fields that either MRZ path can fill, so any field the scan does not produce
     * stays empty rather than keeping old data.
     */
    private void ReSetSubscriberInfoFromGV(){
        mActivity.subscriber.setFirst_name(null);
        mActivity.subscriber.setLast_name(null);
        mActivity.subscriber.setGender(null);
        mActivity.subscriber.setNationality(0);
        mActivity.subscriber.setNationality_title(null);
        mActivity.subscriber.setBirthday(null);
        mActivity.subscriber.setId_number(null);
        mActivity.subscriber.setCheckDigitIdNumber(false);
        mActivity.subscriber.setCheckDigitBirthday(false);
    }

    /**
     * Fills the subscriber from the server profile. The id number and birthday are copied only
     * when their check digit passed; otherwise they stay as ReSetSubscriberInfoFromGV left them
     * (null).
     */
    private void getSubscriberInfoFromGV(GoogleVisionProfile profile) {
        mActivity.subscriber.setFirst_name(profile.getFirst_name());
        mActivity.subscriber.setLast_name(profile.getLast_name());
        mActivity.subscriber.setGender(profile.getGender());
        mActivity.subscriber.setNationality(profile.getNationality_id());
        mActivity.subscriber.setNationality_title(profile.getNationality());
        if (profile.isCheck_digit_id_number()) {
            mActivity.subscriber.setId_number(profile.getId_number());

        }
        if (profile.isCheck_digit_birthday()) {
            mActivity.subscriber.setBirthday(profile.getBirthday());
        }

        // Stores the check-digit results both in preferences and on the subscriber, so later steps
        // can read them from either place.
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_ID_NUMBER", profile.isCheck_digit_id_number());
        SharedPrefUtils.setBoolean(requireActivity(), "CHECK_DIGIT_BIRTHDAY", profile.isCheck_digit_birthday());
        mActivity.subscriber.setCheckDigitIdNumber(profile.isCheck_digit_id_number());
        mActivity.subscriber.setCheckDigitBirthday(profile.isCheck_digit_birthday());

    }

    /**
     * Fills the subscriber from a locally parsed MRZ. An unspecified sex becomes null rather than
     * the enum name, and the birthday and document number are kept only when the parser marked
     * them valid.
     */
    private void getSubscriberInfoFromGV(MrzRecord record) {
        mActivity.subscriber.setFirst_name(record.givenNames);
        mActivity.subscriber.setLast_name(record.surname);
        mActivity.subscriber.setGender(record.sex == MrzSex.Unspecified ? null : record.sex.name());
        // The numeric nationality comes from a database lookup by the full country name; a name
        // not found leaves whatever CountryDAO returns.
        mActivity.subscriber.setNationality(getNationIdByName(record.nationality_full));
        mActivity.subscriber.setNationality_title(record.nationality_full);
        mActivity.subscriber.setBirthday(record.validDateOfBirth ? record.dateOfBirth.toString() : null);
        mActivity.subscriber.setId_number(record.validDocumentNumber ? record.documentNumber : null);
    }

    /**
     * A null or blank name gives 0, the value the confirm dialog treats as unknown nationality.
     * Otherwise the query callback writes the result into the nationality_id field, which is
     * returned.
     */
    private int getNationIdByName(String name) {
        if (name != null && name.trim().length() > 0) {
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase db) {
                    nationality_id = new CountryDAO().getCountryByName(db, name);
                }
            });
        } else {
            nationality_id = 0;
        }
        return nationality_id;
    }

    /**
     * Builds a read-only summary of what the scan filled in. Each line uses an HTML format
     * resource; when a value is missing, the black colour in that resource is swapped for red and
     * the unknown label is inserted.
     */
    private void dialogGoogleVisionMRZConfirm(Subscriber subscriber) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_google_vision_confirm);
        TextView tvFirstName = dialog.findViewById(R.id.tvFirstName);
        TextView tvLastName = dialog.findViewById(R.id.tvLastName);
        TextView tvIdType = dialog.findViewById(R.id.tvIDType);
        TextView tvIDNumber = dialog.findViewById(R.id.tvIDNumber);
        TextView tvNationality = dialog.findViewById(R.id.tvNationality);
        TextView tvGender = dialog.findViewById(R.id.tvGender);
        TextView tvDOB = dialog.findViewById(R.id.tvDOB);
        if (subscriber != null) {
            if (subscriber.getFirst_name() != null && subscriber.getFirst_name().trim().length() > 0) {
                String first_name = subscriber.getFirst_name();
                tvFirstName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name), first_name)));
            } else {
                tvFirstName
                    .setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_first_name)
                            .replace(BLACK_COLOR, RED_COLOR), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getLast_name() != null && subscriber.getLast_name().trim().length() > 0) {
                String last_name = subscriber.getLast_name();
                tvLastName.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name), last_name)));
            } else {
                tvLastName
                    .setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_last_name)
                            .replace(BLACK_COLOR, RED_COLOR), getResources().getString(R.string.new_record_detail_unknown))));
            }

            // An id type of 0 counts as unknown; any other value is turned into a title through
            // the identity type lookup.
            if (subscriber.getId_type() != 0) {
                String id_type = getTitleByIDType(
                    getIdentityType(subscriber.getId_type()), getActivity());
                tvIdType.setText(fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_type), id_type)));
            } else {
                tvIdType.setText(fromHtml(String.format(
                    getResources().getString(R.string.new_record_confirmation_id_type).replace(BLACK_COLOR, RED_COLOR)
                        , getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getId_number() != null && subscriber.getId_number().trim().length() > 0) {
                String id_number = subscriber.getId_number();
                tvIDNumber.setText(fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number), id_number)));
            } else {
                tvIDNumber.setText(fromHtml(String.format(getResources().getString(R.string.new_record_confirmation_id_number).replace(BLACK_COLOR, RED_COLOR)
                    , getResources().getString(R.string.new_record_detail_unknown))));
            }

            // Nationality is tested by its numeric id, so a title with id 0 is still shown as
            // unknown.
            if (subscriber.getNationality() != 0) {
                String nationality_title = subscriber.getNationality_title();
                tvNationality
                    .setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality), nationality_title)));
            } else {
                tvNationality
                    .setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_nationality).replace(BLACK_COLOR
                        , RED_COLOR), getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getGender() != null && subscriber.getGender().trim().length() > 0) {
                // Any gender that does not match GENDERS[0] ignoring case is shown as female.
                String gender = subscriber.getGender().equalsIgnoreCase(Subscriber.GENDERS[0]) ? getString(R.string.new_record_male) : getString(R.string.new_record_female);
                tvGender.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender), gender)));
            } else {
                tvGender.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_gender).replace(BLACK_COLOR, RED_COLOR)
                    , getResources().getString(R.string.new_record_detail_unknown))));
            }

            if (subscriber.getBirthday() != null && subscriber.getBirthday().trim().length() > 0) {
                String birthday = subscriber.getBirthday();
                // Stored birthdays are yyyyMMdd strings. For example, 19850101 is shown as
                // 01-01-1985, in the dd_MM_yyyy format.
                String dob = DateTimeUtil.getStringToString(DateTimeUtil.DATE_FORMAT_yyyyMMdd,
                    DateTimeUtil.DATE_FORMAT_dd_MM_yyyy, birthday);
                tvDOB.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob), dob)));
            } else {
                tvDOB.setText(fromHtml(String.format(getResources().getString(R.string.new_record_detail_dob).replace(BLACK_COLOR, RED_COLOR)
                    , getResources().getString(R.string.new_record_detail_unknown))));
            }
        }

        final Button btnNo = dialog.findViewById(R.id.btnNo);
        btnNo.setTransformationMethod(null);
        btnNo.setText(getString(R.string.new_record_cancel_no));
        // No only closes the dialog, leaving the user on this step with the filled subscriber data
        // unchanged.
        btnNo.setOnClickListener(v -> {
            dialog.dismiss();
        });

        final Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setTransformationMethod(null);
        btnYes.setOnClickListener(v -> {
            // Yes moves straight to the back-capture step; this path does not go through the form
            // step.
            mActivity.openNewRecordStep4CaptureBack(false);
            ((NewRecordActivity) getActivity()).logEvent(getString(R.string.analytic_dealer_id),
                User.getUser(getActivity()).getId() + "", mActivity.analytic_capture_id_front_click_next);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shown when the MRZ server rejects the image or its response cannot be handled. OK discards
     * the current photo so the user has to capture again.
     */
    private void dialogConfirmNonIncentive(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_non_incentive);
        final Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            clickRemovePhoto(img_remove);
        });
        dialog.show();
    }

    /**
     * Sends the image file to the MRZ server off the main thread. doInBackground receives phone,
     * id type and file path as params[0] to params[2].
     */
    class getMrzFromServerTask extends AsyncTask<String, Void, String> {
        Context mContext = getContext();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request, clearing the fields the server profile
            // will refill.
            ReSetSubscriberInfoFromGV();
            MProgressDialog.startProgresDialog(getActivity(), "", false);
            MProgressDialog.setMessage(getString(R.string.mrz_processing));
            MProgressDialog.showProgresDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Uses the application context in the background, so the request does not keep a
            // reference to the fragment's context.
            mContext = mActivity.getApplicationContext();
            BaseAPI baseAPI = new BaseAPI(mContext, 100000);
            String response = baseAPI.requestMRZ(params[0], params[1], params[2]);
            return response;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            try {
                MProgressDialog.dismissProgresDialog();
                // The fragment may have been detached while the request ran. In that case it stops
                // after dismissing the progress dialog, because getString and requireActivity
                // below need an attached fragment.
                if (!isAdded()) return;
                DebugUtil.logInfo(new Exception(), "test responce11=" + responce);
                // A null response, which can come from a failed request, ends the handling with no
                // dialog and no navigation.
                if(responce != null){
                    MResponse response = new Gson().fromJson(responce, MResponse.class);
                    if(response.getCode() == 200){
                        // Only Khmer ID (TYPES[0]) and passport (TYPES[3]) captures are marked as
                        // MRZ-scanned, and the check uses the id type from before the server's
                        // answer.
                        if(mActivity.id_type == Subscriber.TYPES[0] || mActivity.id_type == Subscriber.TYPES[3]){
                            mActivity.mrz_scanned = true;
                        }
                        mActivity.googleVisionProfile = response.getResult().getProfile();
                        // The server's detected id type replaces the local selection on the
                        // activity, the profile and the subscriber, so later steps follow what was
                        // read from the document.
                        mActivity.id_type = response.getResult().getProfileIdType();
                        mActivity.googleVisionProfile.setId_type(mActivity.id_type);
                        mActivity.subscriber.setId_type(response.getResult().getProfileIdType());
                        DebugUtil.logInfo(new Exception(), "test mActivity.googleVisionProfile="+ mActivity.googleVisionProfile.toJson());
                        getSubscriberInfoFromGV(mActivity.googleVisionProfile);
                        mActivity.openNewRecordStep3FillForm(false);
                    } else{
                        dialogConfirmNonIncentive(requireActivity());
                    }
                }
            } catch (Exception e){
                // Any exception while parsing or applying the response, such as a missing result
                // object, is handled like a rejection.
                dialogConfirmNonIncentive(requireActivity());
                DebugUtil.logInfo(new Exception(), "test eee="+e.getMessage());
            }
        }
    }

    /**
     * Reads the current capture from uri_tmp1, encodes it off the main thread, then starts the
     * text-recognition request on the main thread. The progress dialog started here is dismissed
     * by that request's response handler.
     */
    public class ImageToBase64Task extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            MProgressDialog.startProgresDialog(getActivity(), "", false);
            MProgressDialog.setMessage(getString(R.string.mrz_processing));
            MProgressDialog.showProgresDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Expects uri_tmp1 to be set when the task runs.
            Bitmap bitmap = PhotoRotationUtils.getBitmapByPathFile(mActivity.uri_tmp1.getPath());
            DebugUtil.logInfo(new Exception(), "test height="+bitmap.getHeight() +"\t width="+ bitmap.getWidth());
            String base64 = bitmapToBase64(bitmap);
            return base64;
        }

        @Override
        protected void onPostExecute(String base64) {
            super.onPostExecute(base64);
            // A null result dismisses the dialog right away, because no request will be sent to
            // close it.
            if (base64 != null) {
                getGoogleVision(base64);
            } else {
                MProgressDialog.dismissProgresDialog();
            }
        }
    }

}
