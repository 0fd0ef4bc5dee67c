/*
 * Binds the fragment_incentive_detail layout, a LinearLayout root holding a list and a text view
 * for the incentive period, into typed fields. Both inflate overloads build the root detached,
 * optionally add it to the parent, and pass it to bind. bind resolves the two children in order
 * and throws, naming the first id it cannot find, so a returned instance has both views non-null.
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

public final class FragmentIncentiveDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvIncentive;

  @NonNull
  public final MyTextView tvIncentivePeriod;

  private FragmentIncentiveDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvIncentive, @NonNull MyTextView tvIncentivePeriod) {
    this.rootView = rootView;
    this.lvIncentive = lvIncentive;
    this.tvIncentivePeriod = tvIncentivePeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncentiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncentiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding it to the parent happens separately
    // below so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_incentive_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncentiveDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If lvIncentive is missing, tvIncentivePeriod is never looked up, and the error names
    // lvIncentive alone.
    missingId: {
      id = R.id.lvIncentive;
      ListView lvIncentive = ViewBindings.findChildViewById(rootView, id);
      if (lvIncentive == null) {
        break missingId;
      }

      id = R.id.tvIncentivePeriod;
      MyTextView tvIncentivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentivePeriod == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws a ClassCastException if the layout's root
      // has another type.
      return new FragmentIncentiveDetailBinding((LinearLayout) rootView, lvIncentive,
          tvIncentivePeriod);
    }
    // The id left from the failed lookup is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
