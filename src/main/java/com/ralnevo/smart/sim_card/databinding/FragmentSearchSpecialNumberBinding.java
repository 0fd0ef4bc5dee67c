/*
 * Turns the special-number search layout into typed references under a RelativeLayout root:
 * inflate loads it, and bind collects nine children into final public fields, among them the retry
 * and search buttons, an edit field, a MultiSpinner and two plain Spinners. Callers inflate new
 * views or bind an existing root, then work through the fields and getRoot. Binding checks the
 * children in a fixed order and fails as a whole on the first one it cannot find.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.special_number.MultiSpinner;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentSearchSpecialNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyButton btnRetry;

  @NonNull
  public final MyButton btnSearch;

  @NonNull
  public final MyEditText editPreferred;

  /**
   * The child whose ID is layout; it is a different view from the RelativeLayout root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Declared as the app's MultiSpinner, so the child with this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MultiSpinner multiSpinner;

  @NonNull
  public final Spinner spinnerSelectPrefix;

  @NonNull
  public final Spinner spinnerSelectPriceCategory;

  @NonNull
  public final MyTextView tvSelectCategory;

  @NonNull
  public final MyTextView tvSelectPrefix;

  private FragmentSearchSpecialNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull MyButton btnRetry, @NonNull MyButton btnSearch, @NonNull MyEditText editPreferred,
      @NonNull LinearLayout layout, @NonNull MultiSpinner multiSpinner,
      @NonNull Spinner spinnerSelectPrefix, @NonNull Spinner spinnerSelectPriceCategory,
      @NonNull MyTextView tvSelectCategory, @NonNull MyTextView tvSelectPrefix) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSearch = btnSearch;
    this.editPreferred = editPreferred;
    this.layout = layout;
    this.multiSpinner = multiSpinner;
    this.spinnerSelectPrefix = spinnerSelectPrefix;
    this.spinnerSelectPriceCategory = spinnerSelectPriceCategory;
    this.tvSelectCategory = tvSelectCategory;
    this.tvSelectPrefix = tvSelectPrefix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSpecialNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSpecialNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root rather than the parent, while the
    // parent still supplies layout params; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_search_special_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSpecialNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every null lookup breaks out here with id at the failing child, so if both btnRetry and
    // tvSelectPrefix were absent, only btnRetry, which is checked first, would be reported.
    missingId: {
      id = R.id.btnRetry;
      MyButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      MyButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.editPreferred;
      MyEditText editPreferred = ViewBindings.findChildViewById(rootView, id);
      if (editPreferred == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.multiSpinner;
      MultiSpinner multiSpinner = ViewBindings.findChildViewById(rootView, id);
      if (multiSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_select_prefix;
      Spinner spinnerSelectPrefix = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectPrefix == null) {
        break missingId;
      }

      id = R.id.spinner_select_price_category;
      Spinner spinnerSelectPriceCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectPriceCategory == null) {
        break missingId;
      }

      id = R.id.tvSelectCategory;
      MyTextView tvSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCategory == null) {
        break missingId;
      }

      id = R.id.tvSelectPrefix;
      MyTextView tvSelectPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPrefix == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentSearchSpecialNumberBinding((RelativeLayout) rootView, btnRetry, btnSearch,
          editPreferred, layout, multiSpinner, spinnerSelectPrefix, spinnerSelectPriceCategory,
          tvSelectCategory, tvSelectPrefix);
    }
    // The package-qualified name follows the layout's ID spelling, for example ending in
    // id/spinner_select_prefix, and not the field name spinnerSelectPrefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
