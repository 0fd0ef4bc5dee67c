/*
 * Holds typed references to the views of the fragment_success_test_location layout. The inflate
 * methods build the view tree and pass its root to bind. bind looks up each required child by id
 * and either returns a binding holding them or throws, naming the first id it could not find. The
 * root doubles as locationLayout, so that field and getRoot() return the same LinearLayout.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;

public final class FragmentSuccessTestLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView txtLatitude;

  @NonNull
  public final TextView txtLongitude;

  private FragmentSuccessTestLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout locationLayout, @NonNull TextView txtLatitude,
      @NonNull TextView txtLongitude) {
    this.rootView = rootView;
    this.locationLayout = locationLayout;
    this.txtLatitude = txtLatitude;
    this.txtLongitude = txtLongitude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessTestLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessTestLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while attaching is
    // decided just below. A true attachToParent therefore needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_success_test_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessTestLocationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    LinearLayout locationLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.txtLatitude;
      TextView txtLatitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLatitude == null) {
        break missingId;
      }

      id = R.id.txtLongitude;
      TextView txtLongitude = ViewBindings.findChildViewById(rootView, id);
      if (txtLongitude == null) {
        break missingId;
      }

      return new FragmentSuccessTestLocationBinding((LinearLayout) rootView, locationLayout,
          txtLatitude, txtLongitude);
    }
    // getResourceName turns the numeric id into its resource name, so a missing txtLongitude is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
