/*
 * Binds the fragment_change_log_login layout, whose root is a ScrollView containing a ListView and
 * a SwipeRefreshLayout. The inflate overloads inflate it and call bind, which finds lvHistory and
 * swipeRefreshLayout by id and reuses the root itself as the scrollView field. An absent child
 * makes bind throw, naming that id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class FragmentChangeLogLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListView lvHistory;

  /**
   * The same object as rootView, exposed publicly; it is not looked up by id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentChangeLogLoginBinding(@NonNull ScrollView rootView, @NonNull ListView lvHistory,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.lvHistory = lvHistory;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeLogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeLogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment at inflate time, so bind always receives the layout root. A true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_log_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeLogLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lvHistory;
      ListView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      // Not a lookup. The cast sits between the two id checks, so a non-ScrollView root that has
      // lvHistory fails here with ClassCastException before swipeRefreshLayout is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView and scrollView are passed as the same ScrollView, so both fields refer to one
      // view.
      return new FragmentChangeLogLoginBinding((ScrollView) rootView, lvHistory, scrollView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
