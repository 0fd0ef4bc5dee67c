/*
 * Binds a footer menu layout: a LinearLayout root with a RadioGroup, two custom radio buttons and
 * a custom text view. An instance comes from inflate followed by bind, or from bind alone on an
 * existing root. bind finds rbEn, rbKm, rg and tvLanguage by ID in that order and throws, naming
 * the first absent one.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyRadioButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutFooterAppMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyRadioButton rbEn;

    @NonNull
    public final MyRadioButton rbKm;

    /**
     * Found by its own ID like the buttons; bind does not check where the buttons sit relative to
     * it.
     */
    @NonNull
    public final RadioGroup rg;

    @NonNull
    public final MyTextView tvLanguage;

    private LayoutFooterAppMenuBinding(@NonNull LinearLayout rootView, @NonNull MyRadioButton rbEn,
            @NonNull MyRadioButton rbKm, @NonNull RadioGroup rg, @NonNull MyTextView tvLanguage) {
        this.rootView = rootView;
        this.rbEn = rbEn;
        this.rbKm = rbKm;
        this.rg = rg;
        this.tvLanguage = tvLanguage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFooterAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFooterAppMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here, so the call returns the layout root itself rather than parent.
        // parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_footer_app_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFooterAppMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // The buttons are looked up before the group, so a layout missing both rbKm and rg
            // reports rbKm.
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
            // Assigned as RadioGroup through the generic return type; a view with this ID of
            // another class throws ClassCastException.
            RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
            if (rg == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            MyTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            return new LayoutFooterAppMenuBinding((LinearLayout) rootView, rbEn, rbKm, rg, tvLanguage);
        }
        // id is the last value assigned before the break, which is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
