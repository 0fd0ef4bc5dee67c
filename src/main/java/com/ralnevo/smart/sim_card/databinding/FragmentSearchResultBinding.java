/*
 * Turns the search-result layout into typed references: inflate loads it and hands the root to
 * bind, which finds the sell-number button, the result list and the no-data text and keeps them
 * with the root in final fields. Callers either inflate fresh views or bind a root they already
 * have, then read the fields and getRoot.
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
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnSellNumber;

  @NonNull
  public final ListView lvResult;

  @NonNull
  public final MyTextView tvNoData;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnSellNumber, @NonNull ListView lvResult, @NonNull MyTextView tvNoData) {
    this.rootView = rootView;
    this.btnSellNumber = btnSellNumber;
    this.lvResult = lvResult;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root rather than the parent, while the
    // parent still supplies layout params; addView then attaches on request, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still naming the missing child; the return
    // runs only when all three children are found.
    missingId: {
      id = R.id.btnSellNumber;
      MyButton btnSellNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnSellNumber == null) {
        break missingId;
      }

      id = R.id.lvResult;
      ListView lvResult = ViewBindings.findChildViewById(rootView, id);
      if (lvResult == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      MyTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentSearchResultBinding((LinearLayout) rootView, btnSellNumber, lvResult,
          tvNoData);
    }
    // The name is package-qualified, for example ending in id/tvNoData when that text view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
