/*
 * Binds the fragment_change_ev_pwd6_face_id_check layout: a ScrollView root holding a ProgressBar
 * and three text views. The inflate overloads produce the root and delegate to bind. bind finds
 * progressBar, tvMsg1, tvMsg2 and tvTimer in turn and throws, naming the first id it could not
 * find.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentChangeEvPwd6FaceIdCheckBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  @NonNull
  public final MyTextView tvTimer;

  /**
   * Private; bind calls it only once all four children are known to be non-null.
   */
  private FragmentChangeEvPwd6FaceIdCheckBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar progressBar, @NonNull MyTextView tvMsg1, @NonNull MyTextView tvMsg2,
      @NonNull MyTextView tvTimer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvPwd6FaceIdCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvPwd6FaceIdCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching by hand below ensures bind receives this layout's
    // root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_change_ev_pwd6_face_id_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvPwd6FaceIdCheckBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first child not found; with
    // progressBar absent, the message names progressBar even if the text views are absent too.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tvTimer;
      MyTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ScrollView fails here
      // with ClassCastException.
      return new FragmentChangeEvPwd6FaceIdCheckBinding((ScrollView) rootView, progressBar, tvMsg1,
          tvMsg2, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
