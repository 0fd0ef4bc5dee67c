/*
 * Binds a detail-row layout whose LinearLayout root holds four custom text views. inflate creates
 * the tree without attaching it, optionally adds it to the parent, then calls bind. bind resolves
 * the children in the order tvAmount, tvFrom, tvPerson, tvTo and either returns a binding holding
 * all four or throws, naming the first absent one. Because no field can be null after
 * construction, callers may use the views without null checks.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutEtopUpStatementDetailSpecificItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTextView tvAmount;

    @NonNull
    public final MyTextView tvFrom;

    @NonNull
    public final MyTextView tvPerson;

    @NonNull
    public final MyTextView tvTo;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private LayoutEtopUpStatementDetailSpecificItemBinding(@NonNull LinearLayout rootView,
            @NonNull MyTextView tvAmount, @NonNull MyTextView tvFrom, @NonNull MyTextView tvPerson,
            @NonNull MyTextView tvTo) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvFrom = tvFrom;
        this.tvPerson = tvPerson;
        this.tvTo = tvTo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEtopUpStatementDetailSpecificItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root takes no layout parameters from a parent and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEtopUpStatementDetailSpecificItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_etop_up_statement_detail_specific_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEtopUpStatementDetailSpecificItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // If only tvPerson is missing, the lookups for tvAmount and tvFrom succeed and id is set
        // to R.id.tvPerson. Its lookup then returns null, and control jumps past the return with
        // that ID.
        missingId: {
            id = R.id.tvAmount;
            MyTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvFrom;
            MyTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tvPerson;
            MyTextView tvPerson = ViewBindings.findChildViewById(rootView, id);
            if (tvPerson == null) {
                break missingId;
            }

            id = R.id.tvTo;
            MyTextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if the layout's root
            // element is of another type.
            return new LayoutEtopUpStatementDetailSpecificItemBinding((LinearLayout) rootView, tvAmount, tvFrom,
                    tvPerson, tvTo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
