/*
 * Holds the ScrollView root and typed references to the six child views of the
 * fragment_change_ev_pwd5_face_id layout. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up btnStart, img_id_card, layout_bottom, layout_img_card, tvMsg1 and
 * tvMsg2 in that order and throws on the first one absent, so an instance exists only when all six
 * were found.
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

public final class FragmentChangeEvPwd5FaceIdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnStart;

  @NonNull
  public final ImageView imgIdCard;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutImgCard;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  private FragmentChangeEvPwd5FaceIdBinding(@NonNull ScrollView rootView, @NonNull MyButton btnStart,
      @NonNull ImageView imgIdCard, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutImgCard, @NonNull MyTextView tvMsg1, @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgIdCard = imgIdCard;
    this.layoutBottom = layoutBottom;
    this.layoutImgCard = layoutImgCard;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvPwd5FaceIdBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached, without parent layout params; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvPwd5FaceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching below keeps the layout root, not
    // parent, as the view given to bind.
    View root = inflater.inflate(R.layout.fragment_change_ev_pwd5_face_id, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvPwd5FaceIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with btnStart present and img_id_card absent, id equals R.id.img_id_card at the
    // break, and that name appears in the exception.
    missingId: {
      id = R.id.btnStart;
      MyButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img_id_card;
      ImageView imgIdCard = ViewBindings.findChildViewById(rootView, id);
      if (imgIdCard == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_img_card;
      LinearLayout layoutImgCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgCard == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      MyTextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      MyTextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ScrollView, and it is reached
      // only after all six lookups pass.
      return new FragmentChangeEvPwd5FaceIdBinding((ScrollView) rootView, btnStart, imgIdCard,
          layoutBottom, layoutImgCard, tvMsg1, tvMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
