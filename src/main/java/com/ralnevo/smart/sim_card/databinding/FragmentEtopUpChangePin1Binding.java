/*
 * Binds the change-PIN form layout R.layout.fragment_etop_up_change_pin_1, whose root is a
 * ScrollView holding a submit button and three PIN fields. inflate builds the tree and passes it
 * to bind. bind looks up the button and then the three fields, and throws on the first one it
 * cannot find. A returned instance therefore holds four non-null views.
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
import com.ralnevo.smart.sim_card.widget.MyEditText;

public final class FragmentEtopUpChangePin1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnSubmit;

  @NonNull
  public final MyEditText editConfirmNewPIN;

  @NonNull
  public final MyEditText editCurrentPIN;

  @NonNull
  public final MyEditText editNewPIN;

  /**
   * The arguments are positional and all three fields share the type MyEditText. Swapping
   * editConfirmNewPIN, editCurrentPIN and editNewPIN here or in the call from bind would still
   * compile, but it would bind the wrong views.
   */
  private FragmentEtopUpChangePin1Binding(@NonNull ScrollView rootView, @NonNull MyButton btnSubmit,
      @NonNull MyEditText editConfirmNewPIN, @NonNull MyEditText editCurrentPIN,
      @NonNull MyEditText editNewPIN) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editConfirmNewPIN = editConfirmNewPIN;
    this.editCurrentPIN = editCurrentPIN;
    this.editNewPIN = editNewPIN;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUpChangePin1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUpChangePin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches on the next line. A null parent with attachToParent
    // set to true fails there.
    View root = inflater.inflate(R.layout.fragment_etop_up_change_pin_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUpChangePin1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is btnSubmit, editConfirmNewPIN, editCurrentPIN, editNewPIN. For example,
    // if both editCurrentPIN and editNewPIN are absent, the message names editCurrentPIN.
    missingId: {
      id = R.id.btnSubmit;
      MyButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editConfirmNewPIN;
      MyEditText editConfirmNewPIN = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmNewPIN == null) {
        break missingId;
      }

      id = R.id.editCurrentPIN;
      MyEditText editCurrentPIN = ViewBindings.findChildViewById(rootView, id);
      if (editCurrentPIN == null) {
        break missingId;
      }

      id = R.id.editNewPIN;
      MyEditText editNewPIN = ViewBindings.findChildViewById(rootView, id);
      if (editNewPIN == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ScrollView.
      return new FragmentEtopUpChangePin1Binding((ScrollView) rootView, btnSubmit, editConfirmNewPIN,
          editCurrentPIN, editNewPIN);
    }
    // Names the first missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
