/*
 * Holds the app menu layout, a LinearLayout root with nine LinearLayout entries and nine
 * MyTextView labels, all resolved by ID in bind. Both inflate overloads funnel into bind, and a
 * binding exists only once all eighteen lookups have succeeded, so no field is ever null. Callers
 * attach listeners to the entry layouts or change label text through these fields, and reach the
 * container through getRoot.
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

public final class LayoutAppMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The entry layouts use snake_case IDs such as layout_help, while the fields are camelCase, so
   * search the layout XML by the ID string rather than by the field name.
   */
  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutLogActivity;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutNewRecord;

  @NonNull
  public final LinearLayout layoutPromotion;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutTermCondition;

  @NonNull
  public final LinearLayout layoutTso;

  /**
   * The label fields keep the same spelling as their camelCase IDs, such as tvHelp.
   */
  @NonNull
  public final MyTextView tvHelp;

  @NonNull
  public final MyTextView tvHistory;

  @NonNull
  public final MyTextView tvLogActivity;

  @NonNull
  public final MyTextView tvLogout;

  @NonNull
  public final MyTextView tvNewRecord;

  @NonNull
  public final MyTextView tvPromotion;

  @NonNull
  public final MyTextView tvReport;

  @NonNull
  public final MyTextView tvTermCondition;

  @NonNull
  public final MyTextView tvTso;

  /**
   * Every LinearLayout parameter shares one type, and so does every MyTextView parameter. Two
   * arguments transposed in bind would still compile and silently wire the wrong views, so the
   * order here must match the call in bind.
   */
  private LayoutAppMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutHelp,
      @NonNull LinearLayout layoutHistory, @NonNull LinearLayout layoutLogActivity,
      @NonNull LinearLayout layoutLogout, @NonNull LinearLayout layoutNewRecord,
      @NonNull LinearLayout layoutPromotion, @NonNull LinearLayout layoutReport,
      @NonNull LinearLayout layoutTermCondition, @NonNull LinearLayout layoutTso,
      @NonNull MyTextView tvHelp, @NonNull MyTextView tvHistory, @NonNull MyTextView tvLogActivity,
      @NonNull MyTextView tvLogout, @NonNull MyTextView tvNewRecord,
      @NonNull MyTextView tvPromotion, @NonNull MyTextView tvReport,
      @NonNull MyTextView tvTermCondition, @NonNull MyTextView tvTso) {
    this.rootView = rootView;
    this.layoutHelp = layoutHelp;
    this.layoutHistory = layoutHistory;
    this.layoutLogActivity = layoutLogActivity;
    this.layoutLogout = layoutLogout;
    this.layoutNewRecord = layoutNewRecord;
    this.layoutPromotion = layoutPromotion;
    this.layoutReport = layoutReport;
    this.layoutTermCondition = layoutTermCondition;
    this.layoutTso = layoutTso;
    this.tvHelp = tvHelp;
    this.tvHistory = tvHistory;
    this.tvLogActivity = tvLogActivity;
    this.tvLogout = tvLogout;
    this.tvNewRecord = tvNewRecord;
    this.tvPromotion = tvPromotion;
    this.tvReport = tvReport;
    this.tvTermCondition = tvTermCondition;
    this.tvTso = tvTso;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attachment is deferred so the
    // inflater returns the menu root, which bind casts to LinearLayout. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_app_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is named in the exception.
    int id;
    // The nine entry layouts are looked up first and the nine labels after them. If both
    // layout_tso and tvHelp are missing, the exception names layout_tso, because the loop breaks
    // before reaching any label.
    missingId: {
      id = R.id.layout_help;
      LinearLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_log_activity;
      LinearLayout layoutLogActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogActivity == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      LinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_new_record;
      LinearLayout layoutNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewRecord == null) {
        break missingId;
      }

      id = R.id.layout_promotion;
      LinearLayout layoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromotion == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_term_condition;
      LinearLayout layoutTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermCondition == null) {
        break missingId;
      }

      id = R.id.layout_tso;
      LinearLayout layoutTso = ViewBindings.findChildViewById(rootView, id);
      if (layoutTso == null) {
        break missingId;
      }

      // From here on the lookups are labels. A missing label means every entry layout was already
      // found.
      id = R.id.tvHelp;
      MyTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      MyTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvLogActivity;
      MyTextView tvLogActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvLogActivity == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      MyTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvNewRecord;
      MyTextView tvNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRecord == null) {
        break missingId;
      }

      id = R.id.tvPromotion;
      MyTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvReport;
      MyTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvTermCondition;
      MyTextView tvTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTermCondition == null) {
        break missingId;
      }

      id = R.id.tvTso;
      MyTextView tvTso = ViewBindings.findChildViewById(rootView, id);
      if (tvTso == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutAppMenuBinding((LinearLayout) rootView, layoutHelp, layoutHistory,
          layoutLogActivity, layoutLogout, layoutNewRecord, layoutPromotion, layoutReport,
          layoutTermCondition, layoutTso, tvHelp, tvHistory, tvLogActivity, tvLogout, tvNewRecord,
          tvPromotion, tvReport, tvTermCondition, tvTso);
    }
    // id still holds the first ID that failed, and getResourceName turns it into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
