/*
 * Wraps the layout_dialog_etop_up_sell_verity_otp layout. It inflates that layout or takes an
 * existing view tree, then looks up two buttons, six digit edit fields and two text views by id
 * and exposes them as final fields next to the ScrollView root. Both inflate overloads end in
 * bind, and bind is the only path to the private constructor, so every instance holds all ten
 * children. A missing child stops binding with a NullPointerException that names the first absent
 * id, and a child or root of another type fails on its cast.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutDialogEtopUpSellVerityOtpBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it
     * was given, so this is that same object.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MyButton btnCancel;

    @NonNull
    public final MyButton btnConfirm;

    /**
     * First of six digit fields. bind looks them up in order from editDigit1 to editDigit6, and
     * the first one absent is the one reported.
     */
    @NonNull
    public final MyEditText editDigit1;

    @NonNull
    public final MyEditText editDigit2;

    @NonNull
    public final MyEditText editDigit3;

    @NonNull
    public final MyEditText editDigit4;

    @NonNull
    public final MyEditText editDigit5;

    @NonNull
    public final MyEditText editDigit6;

    @NonNull
    public final MyTextView tvEVNumber;

    @NonNull
    public final MyTextView tvTitle;

    /**
     * Private, so callers get instances only from bind, which has already checked each argument
     * against null.
     */
    private LayoutDialogEtopUpSellVerityOtpBinding(@NonNull ScrollView rootView, @NonNull MyButton btnCancel,
            @NonNull MyButton btnConfirm, @NonNull MyEditText editDigit1, @NonNull MyEditText editDigit2,
            @NonNull MyEditText editDigit3, @NonNull MyEditText editDigit4, @NonNull MyEditText editDigit5,
            @NonNull MyEditText editDigit6, @NonNull MyTextView tvEVNumber, @NonNull MyTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.editDigit1 = editDigit1;
        this.editDigit2 = editDigit2;
        this.editDigit3 = editDigit3;
        this.editDigit4 = editDigit4;
        this.editDigit5 = editDigit5;
        this.editDigit6 = editDigit6;
        this.tvEVNumber = tvEVNumber;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogEtopUpSellVerityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachment forced off so the parent only supplies layout parameters, then adds
     * the root itself when asked; a null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static LayoutDialogEtopUpSellVerityOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_etop_up_sell_verity_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogEtopUpSellVerityOtpBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the error
        // path. Because id is set before each lookup, after a break it still holds the id that was
        // not found.
        missingId: {
            id = R.id.btnCancel;
            MyButton btnCancel = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            MyButton btnConfirm = (MyButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.editDigit1;
            MyEditText editDigit1 = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (editDigit1 == null) {
                break missingId;
            }

            id = R.id.editDigit2;
            MyEditText editDigit2 = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (editDigit2 == null) {
                break missingId;
            }

            id = R.id.editDigit3;
            MyEditText editDigit3 = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (editDigit3 == null) {
                break missingId;
            }

            id = R.id.editDigit4;
            MyEditText editDigit4 = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (editDigit4 == null) {
                break missingId;
            }

            id = R.id.editDigit5;
            MyEditText editDigit5 = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (editDigit5 == null) {
                break missingId;
            }

            id = R.id.editDigit6;
            MyEditText editDigit6 = (MyEditText) ViewBindings.findChildViewById(rootView, id);
            if (editDigit6 == null) {
                break missingId;
            }

            id = R.id.tvEVNumber;
            MyTextView tvEVNumber = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEVNumber == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MyTextView tvTitle = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes after all ten lookups, so a missing child is reported before a
            // root that is not a ScrollView would fail here with a ClassCastException.
            return new LayoutDialogEtopUpSellVerityOtpBinding((ScrollView) rootView, btnCancel, btnConfirm, editDigit1,
                    editDigit2, editDigit3, editDigit4, editDigit5, editDigit6, tvEVNumber, tvTitle);
        }
        // Turns the numeric id into its resource name. For example, if editDigit4 is absent, id is
        // R.id.editDigit4 and the message ends with a name of the form package:id/editDigit4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
