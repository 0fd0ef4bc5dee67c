/*
 * Holds typed references into the activity_preview_demo layout, a RelativeLayout root with one
 * SurfaceView. inflate builds the tree, and bind throws at once with the missing id's name if the
 * surface is absent.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class ActivityPreviewDemoBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    /**
     * Found by id among the views under the root.
     */
    @NonNull
    public final SurfaceView surface;

    private ActivityPreviewDemoBinding(@NonNull RelativeLayout rootView,
            @NonNull SurfaceView surface) {
        this.rootView = rootView;
        this.surface = surface;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static final @NonNull
    ActivityPreviewDemoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final @NonNull
    ActivityPreviewDemoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached separately so that the returned view is the inflated root, not the
        // parent. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_preview_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static final @NonNull
    ActivityPreviewDemoBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId:
        {
            // surface is the only required child, so any failure message names it.
            id = R.id.surface;
            SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
            if (surface == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new ActivityPreviewDemoBinding((RelativeLayout) rootView, surface);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
