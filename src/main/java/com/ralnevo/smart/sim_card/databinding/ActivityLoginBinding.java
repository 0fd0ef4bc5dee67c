/*
 * Holds typed references into the activity_login layout: a FrameLayout container and a RadioGroup
 * with two MyRadioButton entries. inflate creates the tree and passes its root to bind. bind looks
 * up each child by id and builds the instance only when all four are found.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyRadioButton;

public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final MyRadioButton rbEn;
    @NonNull
    public final MyRadioButton rbKm;
    @NonNull
    public final RadioGroup rg;

    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
            @NonNull MyRadioButton rbEn, @NonNull MyRadioButton rbKm, @NonNull RadioGroup rg) {
        this.rootView = rootView;
        this.container = container;
        this.rbEn = rbEn;
        this.rbKm = rbKm;
        this.rg = rg;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static final @NonNull
    ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static final @NonNull
    ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Unattached inflation returns the new root rather
        // than the parent, and the addView below attaches it. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static final @NonNull
    ActivityLoginBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set.
        int id;
        // Lookups run in the order container, rbEn, rbKm, rg. id holds the current one, so the
        // first missing view decides the resource name in the exception.
        missingId:
        {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.rbEn;
            MyRadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
            if (rbEn == null) {
                break missingId;
            }

            id = R.id.rbKm;
            MyRadioButton rbKm = ViewBindings.findChildViewById(rootView, id);
            if (rbKm == null) {
                break missingId;
            }

            id = R.id.rg;
            RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
            if (rg == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a RelativeLayout.
            return new ActivityLoginBinding((RelativeLayout) rootView, container, rbEn, rbKm, rg);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
