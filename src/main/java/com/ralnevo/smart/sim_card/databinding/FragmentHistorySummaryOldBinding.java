/*
 * Binds the fragment_history_summary_old layout, a LinearLayout root holding a single list view,
 * to a typed field. The inflate overloads create the root detached, attach it to the parent if
 * asked, and hand it to bind. bind throws an exception naming the id when the list is absent, so
 * any instance it returns holds a non-null list.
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

public final class FragmentHistorySummaryOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvHistorySummary;

  private FragmentHistorySummaryOldBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvHistorySummary) {
    this.rootView = rootView;
    this.lvHistorySummary = lvHistorySummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistorySummaryOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistorySummaryOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines rather than to the inflater, so the parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_history_summary_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistorySummaryOldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, the only id this block can break out with is lvHistorySummary.
    missingId: {
      id = R.id.lvHistorySummary;
      ListView lvHistorySummary = ViewBindings.findChildViewById(rootView, id);
      if (lvHistorySummary == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentHistorySummaryOldBinding((LinearLayout) rootView, lvHistorySummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
