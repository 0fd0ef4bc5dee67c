/*
 * Binds the layout R.layout.fragment_etop_up_1_choose_amount, whose root must be a ScrollView and
 * which needs exactly one child, btnNext. inflate builds the tree detached, adds it to parent if
 * asked, and passes it to bind. bind throws if btnNext is absent, so a returned binding never
 * holds a null button.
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

public final class FragmentEtopUp1ChooseAmountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnNext;

  private FragmentEtopUp1ChooseAmountBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtopUp1ChooseAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtopUp1ChooseAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches on the next line. A null parent with attachToParent set to
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_etop_up_1_choose_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtopUp1ChooseAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      MyButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ScrollView.
      return new FragmentEtopUp1ChooseAmountBinding((ScrollView) rootView, btnNext);
    }
    // Only btnNext can be missing here, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
