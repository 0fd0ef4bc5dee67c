/*
 * Holds a waiting-payment layout whose root is a RelativeLayout, along with direct references to a
 * cancel text view, a progress bar and two message text views inside it. Both inflate overloads
 * end in bind, which resolves every child by ID once, so callers read fields instead of repeating
 * lookups. A binding is built only after all four children are found, so every public field is
 * non-null.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.MyTextView;

public final class FragmentWebviewWaitingPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView btnCancel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MyTextView tvCancelMsg;

  @NonNull
  public final MyTextView tvMsg;

  private FragmentWebviewWaitingPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTextView btnCancel, @NonNull ProgressBar progressBar,
      @NonNull MyTextView tvCancelMsg, @NonNull MyTextView tvMsg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
    this.tvCancelMsg = tvCancelMsg;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewWaitingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller gets a detached view and must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewWaitingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be resolved against it.
    // Attachment is kept false so the inflater returns the layout root, not the parent, which is
    // what bind casts. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_webview_waiting_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewWaitingPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is named in the exception.
    int id;
    // A failed lookup leaves this block with id still holding the ID just tried. For example, if
    // btnCancel is found but progressBar is not, id is R.id.progressBar at the throw.
    missingId: {
      id = R.id.btnCancel;
      MyTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCancelMsg;
      MyTextView tvCancelMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMsg == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MyTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast throws
      // ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentWebviewWaitingPaymentBinding((RelativeLayout) rootView, btnCancel,
          progressBar, tvCancelMsg, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
