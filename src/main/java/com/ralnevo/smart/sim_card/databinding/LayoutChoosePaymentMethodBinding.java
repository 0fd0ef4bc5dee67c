/*
 * Binds the views of the layout_choose_payment_method layout to typed fields. inflate builds the
 * view tree from that resource and passes its root to bind. bind looks up seven child views by id
 * and hands them, with the root, to the private constructor. bind can also wrap a tree inflated
 * elsewhere, as long as its root is a LinearLayout that holds every one of those ids. All fields
 * are final and set once, so a binding stays tied to one tree; inflating again yields a new
 * binding over new views.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class LayoutChoosePaymentMethodBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAbaChecked;

  @NonNull
  public final ImageView imgPipayChecked;

  @NonNull
  public final ImageView imgSmartluyChecked;

  @NonNull
  public final LinearLayout layoutABA;

  @NonNull
  public final LinearLayout layoutPipay;

  @NonNull
  public final LinearLayout layoutSmartLuy;

  @NonNull
  public final AppCompatTextView tvSubABA;

  /**
   * Private, so instances come only from bind, which has already checked each of these arguments
   * for null.
   */
  private LayoutChoosePaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAbaChecked, @NonNull ImageView imgPipayChecked,
      @NonNull ImageView imgSmartluyChecked, @NonNull LinearLayout layoutABA,
      @NonNull LinearLayout layoutPipay, @NonNull LinearLayout layoutSmartLuy,
      @NonNull AppCompatTextView tvSubABA) {
    this.rootView = rootView;
    this.imgAbaChecked = imgAbaChecked;
    this.imgPipayChecked = imgPipayChecked;
    this.imgSmartluyChecked = imgSmartluyChecked;
    this.layoutABA = layoutABA;
    this.layoutPipay = layoutPipay;
    this.layoutSmartLuy = layoutSmartLuy;
    this.tvSubABA = tvSubABA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when a parent is given. A non-null parent still
   * supplies layout parameters for the root's layout attributes, and the call returns the inflated
   * root itself rather than the parent, which is what bind needs. Attaching is then done by hand,
   * so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static LayoutChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_choose_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoosePaymentMethodBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.img_aba_checked;
      ImageView imgAbaChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgAbaChecked == null) {
        break missingId;
      }

      id = R.id.img_pipay_checked;
      ImageView imgPipayChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgPipayChecked == null) {
        break missingId;
      }

      id = R.id.img_smartluy_checked;
      ImageView imgSmartluyChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgSmartluyChecked == null) {
        break missingId;
      }

      id = R.id.layoutABA;
      LinearLayout layoutABA = ViewBindings.findChildViewById(rootView, id);
      if (layoutABA == null) {
        break missingId;
      }

      id = R.id.layoutPipay;
      LinearLayout layoutPipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPipay == null) {
        break missingId;
      }

      id = R.id.layoutSmartLuy;
      LinearLayout layoutSmartLuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartLuy == null) {
        break missingId;
      }

      id = R.id.tvSubABA;
      AppCompatTextView tvSubABA = ViewBindings.findChildViewById(rootView, id);
      if (tvSubABA == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new LayoutChoosePaymentMethodBinding((LinearLayout) rootView, imgAbaChecked,
          imgPipayChecked, imgSmartluyChecked, layoutABA, layoutPipay, layoutSmartLuy, tvSubABA);
    }
    // id still holds the value set just before the failed lookup. For example, if the first two
    // lookups succeed and the third fails, the message names the third id in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
