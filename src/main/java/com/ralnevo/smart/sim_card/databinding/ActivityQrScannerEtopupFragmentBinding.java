/*
 * Holds typed references into activity_qr_scanner_etopup_fragment: a FrameLayout root with a
 * FrameLayout container and a Toolbar. inflate builds the tree. bind checks container and then
 * toolbar before building the instance, so the first missing one is reported.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class ActivityQrScannerEtopupFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    /**
     * This is distinct from rootView even though both are FrameLayouts, because this one is found
     * by id under the root.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;

    private ActivityQrScannerEtopupFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static final @NonNull
    ActivityQrScannerEtopupFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final @NonNull
    ActivityQrScannerEtopupFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the new root, and the later addView attaches it. That
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_qr_scanner_etopup_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static final @NonNull
    ActivityQrScannerEtopupFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId:
        {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // id is reassigned before each lookup so that the exception path below reports the
            // view that actually failed, for example toolbar when container was found.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityQrScannerEtopupFragmentBinding((FrameLayout) rootView, container,
                    toolbar);
        }
        // Runs only after a break, and the NullPointerException text ends with the resource name
        // of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
