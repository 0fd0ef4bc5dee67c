/*
 * Holds the version row layout, a LinearLayout root containing a version-name text and a
 * version-value text, and exposes both as fields. Both inflate overloads pass the inflated root to
 * bind, which looks up the two children and refuses to build a binding if either is absent.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class LayoutAppVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvVersionName;

  @NonNull
  public final MyTextView tvVersionValue;

  private LayoutAppVersionBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvVersionName, @NonNull MyTextView tvVersionValue) {
    this.rootView = rootView;
    this.tvVersionName = tvVersionName;
    this.tvVersionValue = tvVersionValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns this layout's own root for bind. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppVersionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is named in the exception.
    int id;
    // The name is looked up before the value. If both are missing, the exception names
    // tv_version_name.
    missingId: {
      id = R.id.tv_version_name;
      MyTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_value;
      MyTextView tvVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionValue == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a LinearLayout.
      return new LayoutAppVersionBinding((LinearLayout) rootView, tvVersionName, tvVersionValue);
    }
    // getResourceName expands the numeric id into its named form. An id unknown to the resources
    // would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
