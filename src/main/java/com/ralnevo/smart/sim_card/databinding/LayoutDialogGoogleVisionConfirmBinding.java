/*
 * Turns a dialog layout with a LinearLayout root into typed references: two buttons, btnEdit and
 * btnOk, and seven MyTextView fields. inflate builds the view tree and passes it to bind, while
 * bind can also wrap a tree built elsewhere; either way the private constructor runs only after
 * every child is found. Lookups run in a fixed order and stop at the first missing id, which
 * becomes a resource name inside a NullPointerException.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogGoogleVisionConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is final and set once by the constructor, so a binding keeps pointing at
     * the same views even if the tree changes later.
     */
    @NonNull
    public final MyButton btnEdit;

    @NonNull
    public final MyButton btnOk;

    @NonNull
    public final MyTextView tvDOB;

    @NonNull
    public final MyTextView tvFirstName;

    @NonNull
    public final MyTextView tvGender;

    @NonNull
    public final MyTextView tvIDNumber;

    @NonNull
    public final MyTextView tvIDType;

    @NonNull
    public final MyTextView tvLastName;

    @NonNull
    public final MyTextView tvNationality;

    private LayoutDialogGoogleVisionConfirmBinding(@NonNull LinearLayout rootView, @NonNull MyButton btnEdit,
            @NonNull MyButton btnOk, @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName,
            @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType,
            @NonNull MyTextView tvLastName, @NonNull MyTextView tvNationality) {
        this.rootView = rootView;
        this.btnEdit = btnEdit;
        this.btnOk = btnOk;
        this.tvDOB = tvDOB;
        this.tvFirstName = tvFirstName;
        this.tvGender = tvGender;
        this.tvIDNumber = tvIDNumber;
        this.tvIDType = tvIDType;
        this.tvLastName = tvLastName;
        this.tvNationality = tvNationality;
    }

    /**
     * Returns the LinearLayout that bind received, so getRoot and the fields always belong to one
     * tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root gets no layout parameters from a parent
     * and the caller must add it to a window or view.
     */
    @NonNull
    public static LayoutDialogGoogleVisionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogGoogleVisionConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. Attachment happens on the next line
        // instead, which requires parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dialog_google_vision_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogGoogleVisionConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id first, then looks the view up under rootView and breaks out on null.
        // After a break, id names exactly the first child that was not found, and later ids are
        // never checked.
        missingId: {
            id = R.id.btnEdit;
            MyButton btnEdit = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btnOk;
            MyButton btnOk = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tvDOB;
            MyTextView tvDOB = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDOB == null) {
                break missingId;
            }

            id = R.id.tvFirstName;
            MyTextView tvFirstName = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFirstName == null) {
                break missingId;
            }

            id = R.id.tvGender;
            MyTextView tvGender = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvIDNumber;
            MyTextView tvIDNumber = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIDNumber == null) {
                break missingId;
            }

            id = R.id.tvIDType;
            MyTextView tvIDType = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIDType == null) {
                break missingId;
            }

            id = R.id.tvLastName;
            MyTextView tvLastName = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLastName == null) {
                break missingId;
            }

            id = R.id.tvNationality;
            MyTextView tvNationality = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNationality == null) {
                break missingId;
            }

            // Reached only when all nine children exist. The LinearLayout cast on rootView is the
            // last check and throws ClassCastException for any other root type.
            return new LayoutDialogGoogleVisionConfirmBinding((LinearLayout) rootView, btnEdit, btnOk, tvDOB,
                    tvFirstName, tvGender, tvIDNumber, tvIDType, tvLastName, tvNationality);
        }
        // For example, with tvGender absent, id is R.id.tvGender and the exception text is the
        // prefix followed by a name of the form package:id/tvGender.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
