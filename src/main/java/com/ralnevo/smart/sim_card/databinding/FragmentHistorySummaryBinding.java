/*
 * Binds the views of the fragment_history_summary layout to typed final fields: a LinearLayout
 * root holding two date buttons, a list and a swipe-refresh container. Callers either inflate the
 * layout through one of the inflate overloads, both of which end in bind, or pass an already
 * inflated root straight to bind. bind looks up each of the four children by id and builds an
 * instance only when all are found, so a binding that exists never holds a null view. If any child
 * is missing, it throws before creating an instance.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;

public final class FragmentHistorySummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnEndDate;

  @NonNull
  public final MyButton btnStartDate;

  @NonNull
  public final ListView lvHistorySummary;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHistorySummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnEndDate, @NonNull MyButton btnStartDate, @NonNull ListView lvHistorySummary,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnStartDate = btnStartDate;
    this.lvHistorySummary = lvHistorySummary;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistorySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the root without layout params from any container and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params for the
    // root. Attaching is done by hand just below, which means bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_history_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistorySummaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed. Lookups
    // run in a fixed order, so if btnStartDate and lvHistorySummary were both absent, the error
    // would name btnStartDate.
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

      id = R.id.lvHistorySummary;
      ListView lvHistorySummary = ViewBindings.findChildViewById(rootView, id);
      if (lvHistorySummary == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentHistorySummaryBinding((LinearLayout) rootView, btnEndDate, btnStartDate,
          lvHistorySummary, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
