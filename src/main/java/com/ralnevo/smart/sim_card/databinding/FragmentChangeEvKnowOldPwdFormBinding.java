/*
 * Binds the fragment_change_ev_know_old_pwd_form layout, which has three MyEditText fields, two
 * LinearLayout containers, two MyTextView messages and a continue button under a ScrollView root.
 * Callers inflate through one of the two inflate methods, or call bind on a view they already
 * have. bind resolves the eight children in declaration order and builds the holder only if every
 * lookup succeeds. Otherwise it throws a NullPointerException that names the first id it could not
 * resolve.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyButton;
import com.ralnevo.smart.sim_card.widget.MyEditText;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentChangeEvKnowOldPwdFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyButton btnContinue;

  @NonNull
  public final MyEditText editConfirmPwd;

  @NonNull
  public final MyEditText editNewPwd;

  @NonNull
  public final MyEditText editOldPwd;

  /**
   * Bound from the resource id layout_old_pwd, not from an id spelled like this field, so
   * searching the layout for layoutOldPwd will not find it.
   */
  @NonNull
  public final LinearLayout layoutOldPwd;

  /**
   * Bound from the resource id layout_pwd.
   */
  @NonNull
  public final LinearLayout layoutPwd;

  @NonNull
  public final MyTextView tvMsg1;

  @NonNull
  public final MyTextView tvMsg2;

  /**
   * Private; bind is its only caller, and only after all eight views are found.
   */
  private FragmentChangeEvKnowOldPwdFormBinding(@NonNull ScrollView rootView,
      @NonNull MyButton btnContinue, @NonNull MyEditText editConfirmPwd,
      @NonNull MyEditText editNewPwd, @NonNull MyEditText editOldPwd,
      @NonNull LinearLayout layoutOldPwd, @NonNull LinearLayout layoutPwd, @NonNull MyTextView tvMsg1,
      @NonNull MyTextView tvMsg2) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editConfirmPwd = editConfirmPwd;
    this.editNewPwd = editNewPwd;
    this.editOldPwd = editOldPwd;
    this.layoutOldPwd = layoutOldPwd;
    this.layoutPwd = layoutPwd;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEvKnowOldPwdFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEvKnowOldPwdFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the root is not attached here. If
    // attachToParent is true, parent must not be null, or the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_change_ev_know_old_pwd_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEvKnowOldPwdFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Before each lookup, its id is stored in the shared id variable, so a break leaves the
      // failing id for the error message.
      id = R.id.btnContinue;
      MyButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.editConfirmPwd;
      MyEditText editConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPwd == null) {
        break missingId;
      }

      id = R.id.editNewPwd;
      MyEditText editNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (editNewPwd == null) {
        break missingId;
      }

      id = R.id.editOldPwd;
      MyEditText editOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (editOldPwd == null) {
        break missingId;
      }

      // The id uses underscores, unlike the camel-case ids above, and is resolved the same way.
      id = R.id.layout_old_pwd;
      LinearLayout layoutOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldPwd == null) {
        break missingId;
      }

      id = R.id.layout_pwd;
      LinearLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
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

      // Casting to ScrollView means a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentChangeEvKnowOldPwdFormBinding((ScrollView) rootView, btnContinue,
          editConfirmPwd, editNewPwd, editOldPwd, layoutOldPwd, layoutPwd, tvMsg1, tvMsg2);
    }
    // Example: if editNewPwd is missing, the lookups for btnContinue and editConfirmPwd succeed,
    // the block breaks with id equal to R.id.editNewPwd, and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
