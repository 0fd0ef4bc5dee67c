/*
 * Binds the sell-history layout, rooted in a ScrollView, to date and view buttons, a search field,
 * a statement container, a history list and a no-data label. inflate produces the tree, and bind
 * checks seven children in sequence, stopping at the first missing id and reporting its resource
 * name. The scrollView field is not looked up: bind casts the root and stores that same object in
 * both rootView and scrollView, so the layout's root must be a ScrollView.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpSellHistoryBinding implements ViewBinding {
  /**
   * Same object as scrollView; kept private and exposed through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnEndDate;

  @NonNull
  public final MyButton btnStartDate;

  @NonNull
  public final MyButton btnView;

  @NonNull
  public final MyEditText editSearch;

  @NonNull
  public final LinearLayout layoutStatement;

  @NonNull
  public final ListView lvHistory;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvNoData;

  private FragmentEtopUpSellHistoryBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnEndDate, @NonNull MyButton btnStartDate, @NonNull MyButton btnView,
      @NonNull MyEditText editSearch, @NonNull LinearLayout layoutStatement,
      @NonNull ListView lvHistory, @NonNull ScrollView scrollView, @NonNull MyTextView tvNoData) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnStartDate = btnStartDate;
    this.btnView = btnView;
    this.editSearch = editSearch;
    this.layoutStatement = layoutStatement;
    this.lvHistory = lvHistory;
    this.scrollView = scrollView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpSellHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent means no parent-derived layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpSellHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_etop_up_sell_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpSellHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnEndDate;
      MyButton btnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      MyButton btnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDate == null) {
        break missingId;
      }

      id = R.id.btnView;
      MyButton btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.editSearch;
      MyEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.layout_statement;
      LinearLayout layoutStatement = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatement == null) {
        break missingId;
      }

      id = R.id.lvHistory;
      ListView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      // Placed between the lvHistory and tvNoData lookups but needs no lookup itself; if the root
      // is not a ScrollView, the cast throws ClassCastException before tvNoData is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvNoData;
      MyTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Both the first and eighth arguments are the root cast to ScrollView.
      return new FragmentEtopUpSellHistoryBinding((ScrollView) rootView, btnEndDate, btnStartDate,
          btnView, editSearch, layoutStatement, lvHistory, scrollView, tvNoData);
    }
    // With btnView missing, btnEndDate and btnStartDate have passed, id equals R.id.btnView, and
    // the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
