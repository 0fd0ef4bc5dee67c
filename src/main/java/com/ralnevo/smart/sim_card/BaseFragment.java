/*
 * Base fragment that binds ButterKnife views once the view exists, unbinds them when the view is
 * destroyed and applies the app's current language each time a view is created. The other members
 * are helpers for subclasses: error and update dialogs that render HTML, opening the store
 * listing, checking the top activity, mapping identity document types to labels and sample image
 * resources, copying a photo file into a preview folder under a generated name, and a toast that
 * replaces the one shown before it.
 */
package com.ralnevo.smart.sim_card;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnevo.smart.sim_card.constants.Constants;
import com.ralnevo.smart.sim_card.constants.PhotoConstants;
import com.ralnevo.smart.sim_card.model.Subscriber;
import com.ralnevo.smart.sim_card.model.User;
import com.ralnevo.smart.sim_card.utils.DebugUtil;
import com.ralnevo.smart.sim_card.utils.UIUtils;
import com.ralnevo.smart.sim_card.widget.KitKatToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

public class BaseFragment extends Fragment {
    /**
     * The last toast shown, kept so that showToast can cancel it before showing the next.
     */
    private Toast toast;
    /**
     * Set in onViewCreated and used in onDestroyView, so onDestroyView depends on onViewCreated
     * having run for the same view.
     */
    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // The language comes from MyApplication's in-memory flag, while BaseAppCompatActivity
        // reads it from shared preferences.
        boolean isEN = MyApplication.isIsEnLanguageTmp();
        String lang = isEN ? Constants.EN : Constants.KM;
        UIUtils.changeLenguage(lang, getActivity());
    }


    /**
     * Returns the host activity, which is null while the fragment is detached; getPhoto and
     * showToast get their context here.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Dialog that the back key and outside touches cannot close. A null title hides the title
     * view, and both title and message are rendered as HTML. When isFinish is true, OK also
     * finishes the host activity, which needs the fragment to be attached at that moment.
     */
    public void dialogError(final Context context, String title, String msg, final boolean isFinish) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(fromHtml(title));
        }
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(msg));

        Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isFinish)
                    getActivity().finish();
            }
        });
        dialog.show();
    }

    /**
     * Static variant with no title. isTouchOutside sets both outside-touch and back-key
     * cancelling, so true lets the dialog be closed either way and false leaves OK as the only
     * way.
     */
    public static void dialogError(Context context, String msg, boolean isTouchOutside) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(isTouchOutside);
        dialog.setCancelable(isTouchOutside);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setVisibility(View.GONE);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(msg));

        Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Update prompt that only OK can close; OK also opens this app's store page.
     */
    public static void dialogOldVersion(final Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_dialog_error);
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(fromHtml(msg));

        Button dialogButton = (Button) dialog.findViewById(R.id.btnOk);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPlayStore(context);
            }
        });
        dialog.show();
    }

    /**
     * Tries the market: scheme first, which an installed store app handles. If no activity takes
     * it, ActivityNotFoundException leads to the web listing URL for the same package.
     */
    public static void openPlayStore(Context context) {
        final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Compares activityName with the class name of the top activity in the most recent task. Any
     * exception, such as an empty task list or a missing top activity, gives false.
     */
    protected boolean isCurrentActivity(Activity context, String activityName) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo taskInfo = tasks.get(0);
            return activityName.equals(taskInfo.topActivity.getClassName());
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same mapping as the activity's version except the fallback, which here is
     * new_record_choose_id_1 for null or unlisted types.
     */
    public String getTitleByIDType(Subscriber.IDENTIFY_TYPE type, Activity mContext) {
        if (type == Subscriber.IDENTIFY_TYPE.CambodianID) {
            return mContext.getResources().getString(R.string.new_record_choose_id_1_new);
        } else if (type == Subscriber.IDENTIFY_TYPE.GovernmentID) {
            return mContext.getResources().getString(R.string.new_record_choose_id_2);
        } else if (type == Subscriber.IDENTIFY_TYPE.MonkID) {
            return mContext.getResources().getString(R.string.new_record_choose_id_3);
        } else if (type == Subscriber.IDENTIFY_TYPE.Passport) {
            return mContext.getResources().getString(R.string.new_record_choose_id_4);
        } else if (type == Subscriber.IDENTIFY_TYPE.DrivingLicense) {
            return mContext.getResources().getString(R.string.new_record_choose_id_5);
        } else {
            return mContext.getResources().getString(R.string.new_record_choose_id_1);
        }
    }

    /**
     * Checks pos against Subscriber.TYPES entries 0 to 4 in order, so pos equal to TYPES[3] gives
     * Passport; a value matching none gives CambodianOldID. If two entries were equal, the earlier
     * one would win.
     */
    public static Subscriber.IDENTIFY_TYPE getIdentityType(int pos) {
        if (pos == Subscriber.TYPES[0]) {
            return Subscriber.IDENTIFY_TYPE.CambodianID;
        } else if (pos == Subscriber.TYPES[1]) {
            return Subscriber.IDENTIFY_TYPE.GovernmentID;
        } else if (pos == Subscriber.TYPES[2]) {
            return Subscriber.IDENTIFY_TYPE.MonkID;
        } else if (pos == Subscriber.TYPES[3]) {
            return Subscriber.IDENTIFY_TYPE.Passport;
        } else if (pos == Subscriber.TYPES[4]) {
            return Subscriber.IDENTIFY_TYPE.DrivingLicense;
        } else {
            return Subscriber.IDENTIFY_TYPE.CambodianOldID;
        }
    }

    /**
     * isBackIdentify picks the back or front set, then identify is matched against TYPES in the
     * same order as getIdentityType; unmatched values get the old-ID sample.
     */
    public int getSampleDrawableByIDType(int identify, int nationality, boolean isBackIdentify) {
        int resImage;
        if (isBackIdentify) {
            if (identify == Subscriber.TYPES[0]) {
                resImage = R.drawable.img_sample_id_back;
            } else if (identify == Subscriber.TYPES[1]) {
                resImage = R.drawable.img_sample_government_back;
            } else if (identify == Subscriber.TYPES[2]) {
                resImage = R.drawable.img_sample_monk_back;
            } else if (identify == Subscriber.TYPES[3]) {
                resImage = R.drawable.img_sample_passport_back;
            } else if (identify == Subscriber.TYPES[4]) {
                resImage = R.drawable.img_sample_driving_back;
            } else {
                resImage = R.drawable.img_sample_id_back_old;
            }
        } else {
            if (identify == Subscriber.TYPES[0]) {
                resImage = R.drawable.img_sample_id_front;
            } else if (identify == Subscriber.TYPES[1]) {
                resImage = R.drawable.img_sample_government_front;
            } else if (identify == Subscriber.TYPES[2]) {
                resImage = R.drawable.img_sample_monk_front;
            } else if (identify == Subscriber.TYPES[3]) {
                resImage = R.drawable.img_sample_passport_front;
            } else if (identify == Subscriber.TYPES[4]) {
                resImage = R.drawable.img_sample_driving_front;
            } else {
                resImage = R.drawable.img_sample_id_front_old;
            }
        }
        return resImage;
    }

    /**
     * Copies the file at path into path_preview_source and returns the generated name, or "" when
     * path is null or the copy fails. For example, photoName "front", user 12 and subscriber 34 give "front12_34"
     * plus EXTENTION_FILE.
     */
    public String getPhoto(String path_preview_source, String photoName, Uri path, Subscriber sub) {
        if (path != null) {
            String imagePath = path.getPath();
            // user and sub must not be null, since their IDs form the file name; the user is
            // loaded through the host activity.
            User user = User.getUser(getContext());
            File src_file = new File(imagePath);
            photoName += user.getId() +
                    "_"
                    + sub.getId()
                    + PhotoConstants.EXTENTION_FILE;
            String destinationPath = path_preview_source + photoName;
            DebugUtil.logInfo(new Exception(), "test src_file=" + imagePath + "\t src.exists()=" + src_file.exists());
            // A missing source is only logged, and the generated name is still returned. A failed
            // copy returns "", as no photo was written.
            if (src_file.exists()) {
                try {
                    // The nested try makes the finally close both streams even when opening the
                    // output or the transfer throws, and the outer catch then returns "".
                    FileInputStream instream = new FileInputStream(src_file);
                    FileOutputStream outstream = null;
                    try {
                        outstream = new FileOutputStream(destinationPath);
                        FileChannel inChannel = instream.getChannel();
                        FileChannel outChannel = outstream.getChannel();
                        // Copies from position 0 for the full source size in a single transferTo
                        // call.
                        inChannel.transferTo(0, inChannel.size(), outChannel);
                        if (inChannel != null)
                            inChannel.close();
                        if (outChannel != null)
                            outChannel.close();
                    } finally {
                        instream.close();
                        if (outstream != null)
                            outstream.close();
                    }


                } catch (Exception e) {
                    DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
                    return "";
                }
            }
            return photoName;
        }
        return "";
    }

    /**
     * Uses the two-argument Html.fromHtml, present from API 24, in legacy mode.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Cancelling the previous toast first means quick repeated calls replace the message instead
     * of queuing; each toast shows for the long duration, centered vertically.
     */
    public void showToast(String mess) {
        if (toast != null)
            toast.cancel();

        toast = KitKatToast.makeText(this.getContext(), mess, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
