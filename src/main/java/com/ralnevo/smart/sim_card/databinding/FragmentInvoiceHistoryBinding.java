/*
 * Binds the fragment_invoice_history layout, a ScrollView root, into typed fields. The children
 * are four buttons (end date, monthly, start date and view report), three container layouts, a
 * history list, a month spinner and three text views, one of them named searchView. The inflate
 * overloads create the root detached, add it to the parent when asked, and pass it to bind. bind
 * resolves the twelve children in a fixed order and throws naming the first missing id. No
 * instance is built unless every child is found.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentInvoiceHistoryBinding implements ViewBinding {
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
  public final LinearLayout layoutDateRange;

  @NonNull
  public final LinearLayout layoutDateRange2;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final ListView lvHistory;

  /**
   * Despite its name, this field is typed MyTextView, so callers can use it only as a text view.
   */
  @NonNull
  public final MyTextView searchView;

  @NonNull
  public final AppCompatSpinner spinnerMonth;

  @NonNull
  public final MyTextView tvHistoryPeriod;

  /**
   * tvNoData is a separate text view from lvHistory, so code showing or hiding the list has a
   * distinct view for the empty case.
   */
  @NonNull
  public final MyTextView tvNoData;

  private FragmentInvoiceHistoryBinding(@NonNull ScrollView rootView, @NonNull MyButton btnEndDate,
      @NonNull MyButton btnMonthly, @NonNull MyButton btnStartDate, @NonNull MyButton btnViewReport,
      @NonNull LinearLayout layoutDateRange, @NonNull LinearLayout layoutDateRange2,
      @NonNull LinearLayout layoutHistory, @NonNull ListView lvHistory,
      @NonNull MyTextView searchView, @NonNull AppCompatSpinner spinnerMonth,
      @NonNull MyTextView tvHistoryPeriod, @NonNull MyTextView tvNoData) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnMonthly = btnMonthly;
    this.btnStartDate = btnStartDate;
    this.btnViewReport = btnViewReport;
    this.layoutDateRange = layoutDateRange;
    this.layoutDateRange2 = layoutDateRange2;
    this.layoutHistory = layoutHistory;
    this.lvHistory = lvHistory;
    this.searchView = searchView;
    this.spinnerMonth = spinnerMonth;
    this.tvHistoryPeriod = tvHistoryPeriod;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView the binding was built on; the scroll view has no field of its own
    // here.
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so the parent only shapes layout params; when
    // attachToParent is true, the root is added on the next lines and bind still receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_invoice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out here with id still holding that lookup's id. Because the order is
    // fixed, if layoutHistory and tvNoData were both missing, the error would name layoutHistory.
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

      id = R.id.layout_history;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.lvHistory;
      ListView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      // The layout id is search_view while the field is searchView; the lookup uses the id as
      // spelled in the layout.
      id = R.id.search_view;
      MyTextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spinnerMonth;
      AppCompatSpinner spinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = R.id.tvHistoryPeriod;
      MyTextView tvHistoryPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryPeriod == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      MyTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; any other root type throws a
      // ClassCastException instead of the missing-view error.
      return new FragmentInvoiceHistoryBinding((ScrollView) rootView, btnEndDate, btnMonthly,
          btnStartDate, btnViewReport, layoutDateRange, layoutDateRange2, layoutHistory, lvHistory,
          searchView, spinnerMonth, tvHistoryPeriod, tvNoData);
    }
    // Turns the id of the failed lookup into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
