/*
 * Binds the fragment_etop_up_statement_detail layout, rooted at a LinearLayout, to a list view and
 * a text label. inflate builds the tree and passes it to bind. bind returns an instance only when
 * both ids resolve, and otherwise throws naming the first absent one.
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
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpStatementDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvStatement;

  @NonNull
  public final MyTextView tvStatementPeriod;

  private FragmentEtopUpStatementDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvStatement, @NonNull MyTextView tvStatementPeriod) {
    this.rootView = rootView;
    this.lvStatement = lvStatement;
    this.tvStatementPeriod = tvStatementPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpStatementDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpStatementDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The explicit addView does the attaching, so
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_etop_up_statement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpStatementDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // If lvStatement is absent, the block is left before tvStatementPeriod is examined, so the
    // message names lvStatement even when both are absent.
    missingId: {
      id = R.id.lvStatement;
      ListView lvStatement = ViewBindings.findChildViewById(rootView, id);
      if (lvStatement == null) {
        break missingId;
      }

      id = R.id.tvStatementPeriod;
      MyTextView tvStatementPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementPeriod == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A tree with another root type throws
      // ClassCastException.
      return new FragmentEtopUpStatementDetailBinding((LinearLayout) rootView, lvStatement,
          tvStatementPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
