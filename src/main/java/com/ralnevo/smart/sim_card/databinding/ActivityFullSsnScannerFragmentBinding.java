/*
 * Holds typed references into the activity_full_ssn_scanner_fragment layout. inflate builds the
 * view tree and hands its root to bind, which looks up the toolbar child and wraps the root and
 * the toolbar in a new instance. Callers get the layout root from getRoot and reach the toolbar
 * through its field.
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

public final class ActivityFullSsnScannerFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Toolbar toolbar;

    private ActivityFullSsnScannerFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static final @NonNull ActivityFullSsnScannerFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final @NonNull ActivityFullSsnScannerFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Inflating unattached returns the new root
        // rather than the parent, so bind always receives the inflated root, and addView attaches
        // it afterwards. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_full_ssn_scanner_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static final @NonNull ActivityFullSsnScannerFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new ActivityFullSsnScannerFragmentBinding((FrameLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
