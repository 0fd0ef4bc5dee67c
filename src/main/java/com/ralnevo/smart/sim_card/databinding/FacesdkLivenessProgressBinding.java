/*
 * Holds typed references into facesdk_liveness_progress: an ImageButton, a Guideline and a
 * ProgressBar under a ConstraintLayout root. It can be inflated on its own, or bound to an
 * included root through bind, which FacesdkFragmentLivenessProcessingBinding calls for its
 * processingLayout include. bind looks up cancelBtn, processGuideline and progressBar in that
 * order and throws with the first missing id's resource name.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class FacesdkLivenessProgressBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton cancelBtn;
    /**
     * A Guideline is a View subclass, so the same lookup by id applies to it as to the visible
     * children.
     */
    @NonNull
    public final Guideline processGuideline;
    @NonNull
    public final ProgressBar progressBar;

    private FacesdkLivenessProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton cancelBtn, @NonNull Guideline processGuideline,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.processGuideline = processGuideline;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static final @NonNull
    FacesdkLivenessProgressBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final @NonNull
    FacesdkLivenessProgressBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the new root, and addView attaches it afterwards.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.facesdk_liveness_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static final @NonNull
    FacesdkLivenessProgressBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        // When called from the including layout, rootView is the include's root, so lookups search
        // only inside that subtree.
        missingId:
        {
            id = R.id.cancelBtn;
            ImageButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.processGuideline;
            Guideline processGuideline = ViewBindings.findChildViewById(rootView, id);
            if (processGuideline == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, and an include root of another
            // type throws ClassCastException.
            return new FacesdkLivenessProgressBinding((ConstraintLayout) rootView, cancelBtn,
                    processGuideline, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
