/*
 * Binds a layout with a LinearLayout root to one MyEditText, editText, and a ListView,
 * lvNationality. inflate builds the tree and calls bind, which looks the two up by id and returns
 * a binding only when both are found. The first one missing ends binding with a
 * NullPointerException naming its id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyEditText;

public final class LayoutDialogNationalityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyEditText editText;

    /**
     * A plain ListView rather than a project widget, so the cast in bind expects
     * android.widget.ListView or a subclass at that id.
     */
    @NonNull
    public final ListView lvNationality;

    private LayoutDialogNationalityBinding(@NonNull LinearLayout rootView, @NonNull MyEditText editText,
            @NonNull ListView lvNationality) {
        this.rootView = rootView;
        this.editText = editText;
        this.lvNationality = lvNationality;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogNationalityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is optional only when attachToParent is false; if it is true, parent.addView is
     * called on it directly.
     */
    @NonNull
    public static LayoutDialogNationalityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_nationality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogNationalityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run editText first, then lvNationality. If editText is missing, id stays
            // R.id.editText and lvNationality is skipped.
            id = R.id.editText;
            MyEditText editText = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.lvNationality;
            ListView lvNationality = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (lvNationality == null) {
                break missingId;
            }

            return new LayoutDialogNationalityBinding((LinearLayout) rootView, editText, lvNationality);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
