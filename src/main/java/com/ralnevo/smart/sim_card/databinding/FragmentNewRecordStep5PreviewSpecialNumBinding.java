/*
 * Gives typed access to the views of the special-number preview layout, with the same ids, view
 * types and field names as the plain step-5 preview binding but a different layout resource.
 * Either inflate overload creates the view tree and passes it to bind. bind resolves the fourteen
 * required children one after another and builds the instance through the private constructor. All
 * references are final and set once, so the object carries no changing state. A layout that lacks
 * any of the listed ids cannot be bound, and the failure names the first absent id.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentNewRecordStep5PreviewSpecialNumBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as a LinearLayout,
   * matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyButton btnSubmit;

  @NonNull
  public final ImageView imgIdBack;

  @NonNull
  public final ImageView imgIdFront;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tvDOB;

  @NonNull
  public final MyTextView tvFirstName;

  @NonNull
  public final MyTextView tvGender;

  @NonNull
  public final MyTextView tvIDNumber;

  @NonNull
  public final MyTextView tvIDType;

  @NonNull
  public final MyTextView tvIdBack;

  @NonNull
  public final MyTextView tvIdFront;

  @NonNull
  public final MyTextView tvLastName;

  @NonNull
  public final MyTextView tvNationality;

  @NonNull
  public final MyTextView tvPhone;

  @NonNull
  public final MyTextView tvSerialNumber;

  /**
   * Only bind calls this, after all fifteen references (root plus fourteen children) have been
   * resolved.
   */
  private FragmentNewRecordStep5PreviewSpecialNumBinding(@NonNull LinearLayout rootView,
      @NonNull MyButton btnSubmit, @NonNull ImageView imgIdBack, @NonNull ImageView imgIdFront,
      @NonNull ScrollView scrollView, @NonNull MyTextView tvDOB, @NonNull MyTextView tvFirstName,
      @NonNull MyTextView tvGender, @NonNull MyTextView tvIDNumber, @NonNull MyTextView tvIDType,
      @NonNull MyTextView tvIdBack, @NonNull MyTextView tvIdFront, @NonNull MyTextView tvLastName,
      @NonNull MyTextView tvNationality, @NonNull MyTextView tvPhone,
      @NonNull MyTextView tvSerialNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgIdBack = imgIdBack;
    this.imgIdFront = imgIdFront;
    this.scrollView = scrollView;
    this.tvDOB = tvDOB;
    this.tvFirstName = tvFirstName;
    this.tvGender = tvGender;
    this.tvIDNumber = tvIDNumber;
    this.tvIDType = tvIDType;
    this.tvIdBack = tvIdBack;
    this.tvIdFront = tvIdFront;
    this.tvLastName = tvLastName;
    this.tvNationality = tvNationality;
    this.tvPhone = tvPhone;
    this.tvSerialNumber = tvSerialNumber;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching; the caller adds the returned
   * root wherever it is needed.
   */
  @NonNull
  public static FragmentNewRecordStep5PreviewSpecialNumBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep5PreviewSpecialNumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent. bind relies on that root.
    View root = inflater.inflate(R.layout.fragment_new_record_step5_preview_special_num, parent, false);
    // Manual attach after inflation; parent has to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep5PreviewSpecialNumBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved so the code after the labeled block can report which
    // one was missing.
    int id;
    // Each null lookup breaks out at once, so only the first missing id in this order is reported.
    // For instance, with both tvGender and tvPhone absent, the message names tvGender.
    missingId: {
      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_id_back;
      ImageView imgIdBack = ViewBindings.findChildViewById(rootView, id);
      if (imgIdBack == null) {
        break missingId;
      }

      id = R.id.img_id_front;
      ImageView imgIdFront = ViewBindings.findChildViewById(rootView, id);
      if (imgIdFront == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDOB;
      MyTextView tvDOB = ViewBindings.findChildViewById(rootView, id);
      if (tvDOB == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      MyTextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvGender;
      MyTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvIDNumber;
      MyTextView tvIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIDNumber == null) {
        break missingId;
      }

      id = R.id.tvIDType;
      MyTextView tvIDType = ViewBindings.findChildViewById(rootView, id);
      if (tvIDType == null) {
        break missingId;
      }

      id = R.id.tv_id_back;
      MyTextView tvIdBack = ViewBindings.findChildViewById(rootView, id);
      if (tvIdBack == null) {
        break missingId;
      }

      id = R.id.tv_id_front;
      MyTextView tvIdFront = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFront == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      MyTextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvNationality;
      MyTextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MyTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      MyTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast to LinearLayout, which
      // fails with ClassCastException if the layout's top element is a different type.
      return new FragmentNewRecordStep5PreviewSpecialNumBinding((LinearLayout) rootView, btnSubmit,
          imgIdBack, imgIdFront, scrollView, tvDOB, tvFirstName, tvGender, tvIDNumber, tvIDType,
          tvIdBack, tvIdFront, tvLastName, tvNationality, tvPhone, tvSerialNumber);
    }
    // For example, a missing tvSerialNumber gives "Missing required view with ID:
    // com.ralnevo.smart.sim_card:id/tvSerialNumber".
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root view's resources, so it reads as package, type and
    // entry name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
