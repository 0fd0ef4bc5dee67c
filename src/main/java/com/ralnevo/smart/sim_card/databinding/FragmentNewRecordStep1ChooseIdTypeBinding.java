/*
 * Inflates or wraps the choose-ID-type screen layout and keeps typed references to its root scroll
 * view, six buttons and one message text view. Both inflate overloads end in bind. bind looks each
 * child up by resource id and calls the private constructor only once every lookup has succeeded,
 * so each instance holds all seven children. A caller either inflates a fresh layout or hands an
 * already inflated root to bind, and the final fields never change afterwards.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentNewRecordStep1ChooseIdTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnCambodianID;

  @NonNull
  public final MyButton btnDrivingLicense;

  @NonNull
  public final MyButton btnGovernment;

  @NonNull
  public final MyButton btnMonkID;

  @NonNull
  public final MyButton btnNewCambodianID;

  @NonNull
  public final MyButton btnPassport;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentNewRecordStep1ChooseIdTypeBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnCambodianID, @NonNull MyButton btnDrivingLicense,
      @NonNull MyButton btnGovernment, @NonNull MyButton btnMonkID,
      @NonNull MyButton btnNewCambodianID, @NonNull MyButton btnPassport,
      @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.btnCambodianID = btnCambodianID;
    this.btnDrivingLicense = btnDrivingLicense;
    this.btnGovernment = btnGovernment;
    this.btnMonkID = btnMonkID;
    this.btnNewCambodianID = btnNewCambodianID;
    this.btnPassport = btnPassport;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecordStep1ChooseIdTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecordStep1ChooseIdTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by hand below, so attachToParent set to true needs a non-null parent for addView
    // to be called on.
    View root = inflater.inflate(R.layout.fragment_new_record_step1_choose_id_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecordStep1ChooseIdTypeBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block at the first missing view, so the view reported is the
    // first one absent in this order. With btnCambodianID present and btnDrivingLicense absent, id
    // ends as R.id.btnDrivingLicense and the message names that entry, even if later views are
    // also absent.
    missingId: {
      id = R.id.btnCambodianID;
      MyButton btnCambodianID = ViewBindings.findChildViewById(rootView, id);
      if (btnCambodianID == null) {
        break missingId;
      }

      id = R.id.btnDrivingLicense;
      MyButton btnDrivingLicense = ViewBindings.findChildViewById(rootView, id);
      if (btnDrivingLicense == null) {
        break missingId;
      }

      id = R.id.btnGovernment;
      MyButton btnGovernment = ViewBindings.findChildViewById(rootView, id);
      if (btnGovernment == null) {
        break missingId;
      }

      id = R.id.btnMonkID;
      MyButton btnMonkID = ViewBindings.findChildViewById(rootView, id);
      if (btnMonkID == null) {
        break missingId;
      }

      id = R.id.btnNewCambodianID;
      MyButton btnNewCambodianID = ViewBindings.findChildViewById(rootView, id);
      if (btnNewCambodianID == null) {
        break missingId;
      }

      id = R.id.btnPassport;
      MyButton btnPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnPassport == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here, even though every child was found.
      return new FragmentNewRecordStep1ChooseIdTypeBinding((ScrollView) rootView, btnCambodianID,
          btnDrivingLicense, btnGovernment, btnMonkID, btnNewCambodianID, btnPassport, tvMsg);
    }
    // getResourceName returns the package:type/entry form, so a lone missing tvMsg yields a
    // message ending in ":id/tvMsg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
