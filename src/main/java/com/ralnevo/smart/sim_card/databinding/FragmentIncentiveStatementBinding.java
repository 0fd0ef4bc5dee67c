/*
 * Binds the fragment_incentive_statement layout, a ScrollView root, into typed fields. The
 * children are five buttons (end date, monthly, start date, view report and view report detail), a
 * month spinner, three container layouts and an incentive period label. The inflate overloads
 * create the root without attaching it, optionally add it to the parent, and hand it to bind. bind
 * resolves the ten children in a fixed order and throws naming the first missing id, so every
 * field of a returned instance is non-null.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentIncentiveStatementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnEndDate;

  @NonNull
  public final MyButton btnMonthly;

  @NonNull
  public final MyButton btnStartDate;

  @NonNull
  public final MyButton btnViewReport;

  @NonNull
  public final MyButton btnViewReportDetail;

  /**
   * layoutDateRange and layoutDateRange2 are two separate containers, each looked up by its own
   * id.
   */
  @NonNull
  public final LinearLayout layoutDateRange;

  @NonNull
  public final LinearLayout layoutDateRange2;

  @NonNull
  public final LinearLayout layoutIncentive;

  /**
   * The month picker is typed as an AppCompatSpinner, so the view with this id must be that class
   * or a subclass of it.
   */
  @NonNull
  public final AppCompatSpinner spinnerMonth;

  @NonNull
  public final MyTextView tvIncentivePeriod;

  private FragmentIncentiveStatementBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnEndDate, @NonNull MyButton btnMonthly, @NonNull MyButton btnStartDate,
      @NonNull MyButton btnViewReport, @NonNull MyButton btnViewReportDetail,
      @NonNull LinearLayout layoutDateRange, @NonNull LinearLayout layoutDateRange2,
      @NonNull LinearLayout layoutIncentive, @NonNull AppCompatSpinner spinnerMonth,
      @NonNull MyTextView tvIncentivePeriod) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnMonthly = btnMonthly;
    this.btnStartDate = btnStartDate;
    this.btnViewReport = btnViewReport;
    this.btnViewReportDetail = btnViewReportDetail;
    this.layoutDateRange = layoutDateRange;
    this.layoutDateRange2 = layoutDateRange2;
    this.layoutIncentive = layoutIncentive;
    this.spinnerMonth = spinnerMonth;
    this.tvIncentivePeriod = tvIncentivePeriod;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncentiveStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncentiveStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching is done by hand below; this way
    // bind gets the layout root whether or not the view is attached.
    View root = inflater.inflate(R.layout.fragment_incentive_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncentiveStatementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order below, and the first null breaks out with id unchanged. For
    // example, if btnMonthly and spinnerMonth were both missing, only btnMonthly would be named.
    missingId: {
      id = R.id.btnEndDate;
      MyButton btnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnMonthly;
      MyButton btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      MyButton btnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDate == null) {
        break missingId;
      }

      id = R.id.btnViewReport;
      MyButton btnViewReport = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReport == null) {
        break missingId;
      }

      id = R.id.btnViewReportDetail;
      MyButton btnViewReportDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReportDetail == null) {
        break missingId;
      }

      // The snake_case ids layout_date_range, layout_date_range2 and layout_incentive map to
      // camelCase fields of the same meaning.
      id = R.id.layout_date_range;
      LinearLayout layoutDateRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateRange == null) {
        break missingId;
      }

      id = R.id.layout_date_range2;
      LinearLayout layoutDateRange2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateRange2 == null) {
        break missingId;
      }

      id = R.id.layout_incentive;
      LinearLayout layoutIncentive = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncentive == null) {
        break missingId;
      }

      id = R.id.spinnerMonth;
      AppCompatSpinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.tvIncentivePeriod;
      MyTextView tvIncentivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentivePeriod == null) {
        break missingId;
      }

      // Unlike the PIN code binding, the scroll view is exposed only through getRoot, not as a
      // separate field; the cast fails with a ClassCastException if the root is not a ScrollView.
      return new FragmentIncentiveStatementBinding((ScrollView) rootView, btnEndDate, btnMonthly,
          btnStartDate, btnViewReport, btnViewReportDetail, layoutDateRange, layoutDateRange2,
          layoutIncentive, spinnerMonth, tvIncentivePeriod);
    }
    // Converts the failed id into its full resource name so the exception text names the view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
