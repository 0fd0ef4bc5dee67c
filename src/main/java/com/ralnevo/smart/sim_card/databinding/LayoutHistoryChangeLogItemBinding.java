/*
 * Wraps one history change-log row, exposing its two LinearLayout containers and four text views
 * as final fields. Both inflate overloads build the view tree from
 * R.layout.layout_history_change_log_item and delegate to bind. bind fetches each child by id in
 * declaration order and constructs the binding only when all six are present. Otherwise it throws
 * an exception naming the missing view. Callers can keep the returned object and read its fields
 * instead of calling findViewById again.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutHistoryChangeLogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutInvoice;

  @NonNull
  public final MyTextView tvAgentName;

  @NonNull
  public final MyTextView tvDate;

  @NonNull
  public final MyTextView tvDealerCode;

  @NonNull
  public final MyTextView tvPhone;

  private LayoutHistoryChangeLogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutInvoice,
      @NonNull MyTextView tvAgentName, @NonNull MyTextView tvDate, @NonNull MyTextView tvDealerCode,
      @NonNull MyTextView tvPhone) {
    this.rootView = rootView;
    this.layoutAmount = layoutAmount;
    this.layoutInvoice = layoutInvoice;
    this.tvAgentName = tvAgentName;
    this.tvDate = tvDate;
    this.tvDealerCode = tvDealerCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryChangeLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryChangeLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, and the explicit addView
    // attaches it. That call throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.layout_history_change_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryChangeLogItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing child breaks out with id still set to that child's id, which
    // skips construction.
    missingId: {
      id = R.id.layoutAmount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutInvoice;
      LinearLayout layoutInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoice == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      MyTextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MyTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDealerCode;
      MyTextView tvDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new LayoutHistoryChangeLogItemBinding((RelativeLayout) rootView, layoutAmount,
          layoutInvoice, tvAgentName, tvDate, tvDealerCode, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name. For example,
    // the message ends in tvDealerCode when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
