/*
 * Writes a nullable drawable into an ImageView and a nullable message into a TextView under a
 * LinearLayout root, and shows the message_no_data string when the message is null. Each setter
 * stores its value, ORs its own dirty bit, notifies observers and requests a rebind.
 * executeBindings takes and clears the flags under the object lock. It updates each view only when
 * that view's own bit or the full-invalidate bit is set.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralnevo.smart.sim_card.R;

/**
 * Shows imageEmpty in the ImageView tagged binding_1 and messageEmpty (or the default no-data
 * message) in the TextView tagged binding_2. Dirty bits: 0x1 imageEmpty, 0x2 messageEmpty, 0x4 full
 * invalidate.
 */
public class ViewNoDataBindingImpl extends ViewNoDataBinding {

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewNoDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }
  private ViewNoDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is part of both masks 0x5 and 0x6, so one invalidate refreshes the image and the text
      // together.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 4 is BR.imageEmpty, 8 is BR.messageEmpty.
    if (4 == variableId) {
      setImageEmpty((android.graphics.drawable.Drawable) variable);
    }
    else if (8 == variableId) {
      setMessageEmpty((String) variable);
    }
    else {
      return false;
    }
    // Reached only for ids 4 and 8.
    return true;
  }

  @Override
  public void setImageEmpty(@Nullable android.graphics.drawable.Drawable ImageEmpty) {
    this.mImageEmpty = ImageEmpty;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setMessageEmpty(@Nullable String MessageEmpty) {
    this.mMessageEmpty = MessageEmpty;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Cleared inside the lock, so a setter that runs after the snapshot sets fresh bits for the
      // next pass instead of having them lost.
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable imageEmpty = mImageEmpty;
    String messageEmpty = mMessageEmpty;
    // Example: after only setMessageEmpty the flags are 0x2; 0x2 & 0x5 is 0, so the image is left
    // alone, while 0x2 & 0x6 is 0x2, so the text is rewritten.
    if ((dirtyFlags & 0x5L) != 0) {
      this.mboundView1.setImageDrawable(imageEmpty);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // messageEmpty ?? @string/message_no_data
      this.mboundView2.setText(messageEmpty != null ? messageEmpty
          : getRoot().getContext().getString(R.string.message_no_data));
    }
  }
}
