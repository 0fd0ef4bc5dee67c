/*
 * Wraps the layout_item_tso layout. bind looks up the required views under a LinearLayout root,
 * fails fast naming the first one absent, and stores them in final fields so callers can reach
 * them without repeated findViewById calls. Both inflate overloads end in bind, so a binding only
 * exists once every looked-up view has been found. getRoot hands back the root view for placing in
 * the view hierarchy.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutItemTsoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTsoPicture;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutTso;

  @NonNull
  public final MyTextView tvTSO;

  @NonNull
  public final MyTextView tvTSOCompany;

  @NonNull
  public final MyTextView tvTSOName;

  @NonNull
  public final MyTextView tvTSOPhone;

  private LayoutItemTsoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTsoPicture,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layoutCall,
      @NonNull LinearLayout layoutCompany, @NonNull LinearLayout layoutName,
      @NonNull LinearLayout layoutTso, @NonNull MyTextView tvTSO, @NonNull MyTextView tvTSOCompany,
      @NonNull MyTextView tvTSOName, @NonNull MyTextView tvTSOPhone) {
    this.rootView = rootView;
    this.imgTsoPicture = imgTsoPicture;
    this.layout1 = layout1;
    this.layoutCall = layoutCall;
    this.layoutCompany = layoutCompany;
    this.layoutName = layoutName;
    this.layoutTso = layoutTso;
    this.tvTSO = tvTSO;
    this.tvTSOCompany = tvTSOCompany;
    this.tvTSOName = tvTSOName;
    this.tvTSOPhone = tvTSOPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false, so parent only supplies layout parameters; attaching is
    // done by hand below, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_tso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTsoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so when a view is absent the break leaves id holding
    // that view's id for the error message below. Lookups after the first failure are skipped.
    missingId: {
      id = R.id.img_tso_picture;
      ImageView imgTsoPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgTsoPicture == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_call;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layout_company;
      LinearLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // layoutTso is the root itself, cast rather than searched for, so it has no missing-view
      // check. A root that is not a LinearLayout fails here with ClassCastException after the
      // earlier lookups succeed.
      LinearLayout layoutTso = (LinearLayout) rootView;

      id = R.id.tvTSO;
      MyTextView tvTSO = ViewBindings.findChildViewById(rootView, id);
      if (tvTSO == null) {
        break missingId;
      }

      id = R.id.tvTSO_Company;
      MyTextView tvTSOCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvTSOCompany == null) {
        break missingId;
      }

      id = R.id.tvTSO_Name;
      MyTextView tvTSOName = ViewBindings.findChildViewById(rootView, id);
      if (tvTSOName == null) {
        break missingId;
      }

      id = R.id.tvTSO_Phone;
      MyTextView tvTSOPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTSOPhone == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and layoutTso name the
      // same object.
      return new LayoutItemTsoBinding((LinearLayout) rootView, imgTsoPicture, layout1, layoutCall,
          layoutCompany, layoutName, layoutTso, tvTSO, tvTSOCompany, tvTSOName, tvTSOPhone);
    }
    // getResourceName turns the numeric id into its full resource name. A layout lacking both
    // layout_call and tvTSO_Phone reports only layout_call, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
