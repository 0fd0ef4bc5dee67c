/*
 * Holds bindings for the two included layouts of facesdk_fragment_liveness_processing rather than
 * plain views. bind finds each include's root view by id under the ConstraintLayout root and hands
 * it to that layout's own bind: processingLayout goes to FacesdkLivenessProgressBinding and
 * resultLayout to FacesdkLivenessRetryBinding. A missing include root throws here with its id
 * name, while FacesdkLivenessProgressBinding.bind throws for its own missing children.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class FacesdkFragmentLivenessProcessingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Wraps the included progress layout, whose cancelBtn, processGuideline and progressBar are
     * reached through this binding.
     */
    @NonNull
    public final FacesdkLivenessProgressBinding processingLayout;
    @NonNull
    public final FacesdkLivenessRetryBinding resultLayout;

    private FacesdkFragmentLivenessProcessingBinding(@NonNull ConstraintLayout rootView,
            @NonNull FacesdkLivenessProgressBinding processingLayout,
            @NonNull FacesdkLivenessRetryBinding resultLayout) {
        this.rootView = rootView;
        this.processingLayout = processingLayout;
        this.resultLayout = resultLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static final @NonNull
    FacesdkFragmentLivenessProcessingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final @NonNull
    FacesdkFragmentLivenessProcessingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.facesdk_fragment_liveness_processing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static final @NonNull
    FacesdkFragmentLivenessProcessingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId:
        {
            id = R.id.processingLayout;
            View processingLayout = ViewBindings.findChildViewById(rootView, id);
            if (processingLayout == null) {
                break missingId;
            }
            // The include is bound right after it is found, so its own checks run before
            // resultLayout is looked up, and a missing view inside the progress layout surfaces
            // first.
            FacesdkLivenessProgressBinding binding_processingLayout = FacesdkLivenessProgressBinding.bind(
                    processingLayout);

            // id is set only for the include roots, so failures inside a nested bind do not pass
            // through the exception below.
            id = R.id.resultLayout;
            View resultLayout = ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }
            FacesdkLivenessRetryBinding binding_resultLayout = FacesdkLivenessRetryBinding.bind(
                    resultLayout);

            return new FacesdkFragmentLivenessProcessingBinding((ConstraintLayout) rootView,
                    binding_processingLayout, binding_resultLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
