/*
 * Binds the fragment_etop_up_statement layout, rooted at a ScrollView, to four buttons, a linear
 * layout and a text label. inflate builds the view tree and hands it to bind. bind looks up the
 * six ids in order and constructs the object only when all are present. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first absent id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentEtopUpStatementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnEndDate;

  @NonNull
  public final MyButton btnStartDate;

  @NonNull
  public final MyButton btnViewReportDetail;

  @NonNull
  public final MyButton btnViewStatement;

  @NonNull
  public final LinearLayout layoutStatement;

  @NonNull
  public final MyTextView tvStatementPeriod;

  private FragmentEtopUpStatementBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnEndDate, @NonNull MyButton btnStartDate,
      @NonNull MyButton btnViewReportDetail, @NonNull MyButton btnViewStatement,
      @NonNull LinearLayout layoutStatement, @NonNull MyTextView tvStatementPeriod) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnStartDate = btnStartDate;
    this.btnViewReportDetail = btnViewReportDetail;
    this.btnViewStatement = btnViewStatement;
    this.layoutStatement = layoutStatement;
    this.tvStatementPeriod = tvStatementPeriod;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent layout params and is not attached. The caller adds
    // getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only shapes layout params, and addView below does
    // the attaching. A true flag with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_etop_up_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpStatementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The order runs btnEndDate, btnStartDate, btnViewReportDetail, btnViewStatement,
    // layout_statement, tvStatementPeriod. If btnStartDate and tvStatementPeriod are both absent,
    // only btnStartDate is named.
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

      id = R.id.btnViewReportDetail;
      MyButton btnViewReportDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReportDetail == null) {
        break missingId;
      }

      id = R.id.btnViewStatement;
      MyButton btnViewStatement = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStatement == null) {
        break missingId;
      }

      // The id is snake_case but the field is camelCase, so an error here shows layout_statement,
      // not layoutStatement.
      id = R.id.layout_statement;
      LinearLayout layoutStatement = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatement == null) {
        break missingId;
      }

      id = R.id.tvStatementPeriod;
      MyTextView tvStatementPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementPeriod == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView. Another root type throws ClassCastException
      // here.
      return new FragmentEtopUpStatementBinding((ScrollView) rootView, btnEndDate, btnStartDate,
          btnViewReportDetail, btnViewStatement, layoutStatement, tvStatementPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
