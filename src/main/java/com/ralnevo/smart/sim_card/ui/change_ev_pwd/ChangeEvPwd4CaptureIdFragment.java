/*
 * Drives the ID-photo step of the EV password flow. The chosen photo is kept in the host
 * ChangeEvPwdActivity as uriTmp1, not in this fragment, and setPhoto mirrors that value on screen
 * each time the view is built. A photo goes from the camera to CropperImageActivity and then into
 * the host. Next reads that stored URI, the saved login token and the EV token from the host's
 * earlier response, and passes them to VerifyIdTask. The task's answer either moves the host on to
 * the face step or reveals Retry.
 */
package com.ralnevo.smart.sim_card.ui.change_ev_pwd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.api.NewRecordAPI;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.model.response.ChangeEvPwdResponse;
import com.ralnevo.smart.sim_card.ui.CropperImageActivity;
import com.ralnevo.smart.sim_card.ui.NewRecordBaseFragment;
import com.ralnevo.smart.sim_card.utils.MProgressDialog;
import com.ralnevo.smart.sim_card.utils.SharedPrefUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;
import com.google.gson.Gson;

import java.io.File;

/**
 * ID step of the EV password flow: the dealer photographs the ID card (camera, then crop), and
 * Next sends it to be checked against the EV account. A checked ID goes on to the face step; a
 * refused one shows the server's message and Retry takes the photo again.
 */
public class ChangeEvPwd4CaptureIdFragment extends BaseFragment {
    /**
     * These request codes tell the camera result apart from the crop result in onActivityResult;
     * this fragment starts both activities.
     */
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_CROP = 3;
    /**
     * The same name is used to build the camera's output path and the cropper's input, so the
     * cropper reads the file the camera just wrote; every retake reuses it.
     */
    private static final String FILE_NAME = "ev_id.jpg";

    @BindView(R.id.img_camera)
    ImageView img_camera;
    @BindView(R.id.img_sample)
    ImageView img_sample;
    @BindView(R.id.img_photo)
    ImageView img_photo;
    @BindView(R.id.img_remove)
    ImageView img_remove;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnRetry)
    Button btnRetry;

    /**
     * Host activity, cast in onViewCreated; it holds the photo URI and the EV token response that
     * the flow's steps share.
     */
    ChangeEvPwdActivity changeEvPwdActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_ev_pwd4_capture_id, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeEvPwdActivity = (ChangeEvPwdActivity) getActivity();
        // A null transformation shows the button labels as written rather than in the theme's
        // all-caps style.
        btnNext.setTransformationMethod(null);
        btnRetry.setTransformationMethod(null);
        // Retry stays hidden until a verification attempt fails.
        btnRetry.setVisibility(View.GONE);
        // Restores a photo the host already holds, for example when the user comes back to this
        // step.
        setPhoto(changeEvPwdActivity.getUriTmp1());
    }

    /**
     * With a URI, shows the photo and the remove icon and hides the sample and camera prompts;
     * with null it does the reverse.
     */
    private void setPhoto(Uri uri) {
        boolean hasPhoto = uri != null;
        img_photo.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        img_remove.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        img_sample.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        img_camera.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        // ImageView skips reloading a URI equal to its current one, and a retaken photo can come
        // back at the same path, so clearing it first forces a fresh load.
        img_photo.setImageURI(null);
        if (hasPhoto)
            img_photo.setImageURI(uri);
    }

    @OnClick({R.id.img_camera, R.id.img_sample, R.id.img_photo, R.id.btnRetry})
    public void onClickCamera() {
        // The file path is exposed to the camera app through FileProvider under the authority
        // packageName + ".provider", with both read and write grants.
        File file = new File(NewRecordBaseFragment.getCaptureImageOutputUri(requireContext(), FILE_NAME).getPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @OnClick(R.id.img_remove)
    public void onClickRemove() {
        // Also clears the host's copy, so Next asks for a photo again.
        changeEvPwdActivity.setUriTmp1(null);
        setPhoto(null);
    }

    @OnClick(R.id.btnNext)
    public void onClickNext() {
        Uri uri = changeEvPwdActivity.getUriTmp1();
        // Without a photo, shows a take-photo prompt built from two string resources and sends
        // nothing.
        if (uri == null) {
            KitKatToast.makeText(getContext(), String.format(getString(R.string.new_record_msg_take_photo_front),
                    getString(R.string.new_record_choose_id_1_new)), Toast.LENGTH_SHORT).show();
            return;
        }
        // The argument order matters: doInBackground reads params as login token, EV token and
        // file path, in that order.
        new VerifyIdTask().execute(SharedPrefUtils.getString(getContext(), User.KEY_TOKEN),
                changeEvPwdActivity.getChangeEvPwdResponse().getResult().getEv_token(), uri.getPath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture goes straight to the cropper; a cancelled camera leaves the current
        // photo as it was.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), CropperImageActivity.class);
            intent.setData(NewRecordBaseFragment.getCaptureImageOutputUri(requireContext(), FILE_NAME));
            intent.putExtra(CropperImageActivity.KEY_FILE_NAME, FILE_NAME);
            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // The cropper returns its output path as a string extra; later, uri.getPath() of
                // this URI is the file that gets uploaded.
                Uri uri = Uri.parse(data.getExtras().getString(CropperImageActivity.KEY_PATH_FILE));
                changeEvPwdActivity.setUriTmp1(uri);
                setPhoto(uri);
                btnRetry.setVisibility(View.GONE);
            } else if (resultCode == CropperImageActivity.RESULT_RETAKE) {
                onClickCamera();
            }
        }
    }

    /**
     * Uploads the ID photo with the EV token (multipart, off the main thread).
     */
    class VerifyIdTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Shown before the request starts and closed first in onPostExecute, whatever the
            // outcome.
            MProgressDialog.startProgresDialog(getActivity(), "", false);
            MProgressDialog.showProgresDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread and returns the raw JSON text, or whatever verifyIdDocument
            // gives back on failure.
            return new NewRecordAPI(changeEvPwdActivity.getApplicationContext()).verifyIdDocument(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(String response) {
            // Closed before the isAdded check, so the dialog goes away even if the fragment has
            // left its activity.
            MProgressDialog.dismissProgresDialog();
            // Once the fragment is detached, its views and getString can no longer be used, so the
            // result is dropped.
            if (!isAdded())
                return;
            try {
                ChangeEvPwdResponse rep = new Gson().fromJson(response, ChangeEvPwdResponse.class);
                // Code 200 moves on to the face step; any other code shows the response's name
                // field as the message and offers Retry.
                if (rep.getCode() == 200) {
                    changeEvPwdActivity.openChangeEvPwd5FaceId();
                } else {
                    btnRetry.setVisibility(View.VISIBLE);
                    changeEvPwdActivity.dialogError(changeEvPwdActivity, null, rep.getName(), false);
                }
            } catch (Exception e) {
                btnRetry.setVisibility(View.VISIBLE);
                changeEvPwdActivity.dialogError(changeEvPwdActivity, null, getString(R.string.something_went_wrong), false);
            }
        }
    }
}
