/*
 * Holds typed references into the activity_splascreen layout: three ImageViews, a RelativeLayout
 * named layout_banner, a ProgressBar and two MyTextViews under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind, which resolves the seven children one by one. bind
 * builds the instance only when every lookup succeeds, and otherwise throws with the first missing
 * id's resource name. Callers reach the views through public final fields that are set once in the
 * constructor.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class ActivitySplascreenBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgBanner;
    @NonNull
    public final ImageView imgRemove;
    @NonNull
    public final ImageView imgSplachscreen;
    /**
     * A RelativeLayout nested inside the root, distinct from rootView.
     */
    @NonNull
    public final RelativeLayout layoutBanner;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MyTextView tvVersionName;
    @NonNull
    public final MyTextView tvVersionValue;

    /**
     * Private, so instances come only from bind, which passes non-null values for every argument.
     */
    private ActivitySplascreenBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgBanner, @NonNull ImageView imgRemove,
            @NonNull ImageView imgSplachscreen, @NonNull RelativeLayout layoutBanner,
            @NonNull ProgressBar progressBar, @NonNull MyTextView tvVersionName,
            @NonNull MyTextView tvVersionValue) {
        this.rootView = rootView;
        this.imgBanner = imgBanner;
        this.imgRemove = imgRemove;
        this.imgSplachscreen = imgSplachscreen;
        this.layoutBanner = layoutBanner;
        this.progressBar = progressBar;
        this.tvVersionName = tvVersionName;
        this.tvVersionValue = tvVersionValue;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static final @NonNull
    ActivitySplascreenBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final @NonNull
    ActivitySplascreenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Unattached inflation returns the new root,
        // and the explicit addView below attaches it. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_splascreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static final @NonNull
    ActivitySplascreenBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        // Seven lookups run in a fixed order: img_banner, img_remove, img_splachscreen,
        // layout_banner, progressBar, tv_version_name, tv_version_value. If, say, the first three
        // are found and layout_banner is not, id still holds R.id.layout_banner at the break, and
        // that name goes into the message.
        missingId:
        {
            id = R.id.img_banner;
            ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
            if (imgBanner == null) {
                break missingId;
            }

            id = R.id.img_remove;
            ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
            if (imgRemove == null) {
                break missingId;
            }

            id = R.id.img_splachscreen;
            ImageView imgSplachscreen = ViewBindings.findChildViewById(rootView, id);
            if (imgSplachscreen == null) {
                break missingId;
            }

            id = R.id.layout_banner;
            RelativeLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutBanner == null) {
                break missingId;
            }

            // The same id name appears in facesdk_liveness_progress, but the lookup searches only
            // under this root, so it returns this layout's view.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            MyTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionName == null) {
                break missingId;
            }

            id = R.id.tv_version_value;
            MyTextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionValue == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // RelativeLayout.
            return new ActivitySplascreenBinding((RelativeLayout) rootView, imgBanner, imgRemove,
                    imgSplachscreen, layoutBanner, progressBar, tvVersionName, tvVersionValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
