/*
 * Binds the fragment_etop_up_statement_detail_specific layout, rooted at a LinearLayout, to a list
 * view and a text label. It uses the same two ids and field types as the statement detail binding,
 * but a different layout. inflate builds the tree and passes it to bind, which returns an instance
 * only when both ids resolve and otherwise throws naming the first absent one.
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

public final class FragmentEtopUpStatementDetailSpecificBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvStatement;

  @NonNull
  public final MyTextView tvStatementPeriod;

  private FragmentEtopUpStatementDetailSpecificBinding(@NonNull LinearLayout rootView,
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
  public static FragmentEtopUpStatementDetailSpecificBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpStatementDetailSpecificBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params, and addView below
    // does the attaching. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_etop_up_statement_detail_specific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpStatementDetailSpecificBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // lvStatement is checked first. If it is absent, the message names it whether or not
    // tvStatementPeriod exists.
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

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new FragmentEtopUpStatementDetailSpecificBinding((LinearLayout) rootView, lvStatement,
          tvStatementPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
