/*
 * Turns the sell-person report layout into typed references: bind takes a ScrollView root and
 * finds the submit button and the person LinearLayout inside it, and inflate loads the layout
 * before calling bind.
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

public final class FragmentSellPersonReportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnSubmit;

  /**
   * A container found by ID below the scrolling root; it is not the root itself.
   */
  @NonNull
  public final LinearLayout layoutPerson;

  private FragmentSellPersonReportBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnSubmit, @NonNull LinearLayout layoutPerson) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layoutPerson = layoutPerson;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellPersonReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellPersonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the result is the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_sell_person_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellPersonReportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id at that child and skips the return.
    missingId: {
      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutPerson;
      LinearLayout layoutPerson = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerson == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ScrollView.
      return new FragmentSellPersonReportBinding((ScrollView) rootView, btnSubmit, layoutPerson);
    }
    // The message carries the package-qualified name, for example ending in id/layoutPerson.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
