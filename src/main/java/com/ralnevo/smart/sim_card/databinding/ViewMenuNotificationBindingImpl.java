/*
 * Shows a nullable notification string in a badge TextView inside a FrameLayout root, and hides
 * the badge when the string is null. setNotification stores the value, sets its dirty bit,
 * notifies observers and requests a rebind. executeBindings later takes and clears the dirty flags
 * under the object lock. It writes text and visibility only when the value bit or the
 * full-invalidate bit is set. Because the constructor calls invalidateAll, the first binding pass
 * writes the badge even if setNotification is never called.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Puts notification into the badge TextView tagged binding_1, which is gone while notification is
 * null. Dirty bits: 0x1 notification set, 0x2 full invalidate.
 */
public class ViewMenuNotificationBindingImpl extends ViewMenuNotificationBinding {

  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  /**
   * Begins with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows it to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewMenuNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two bound views are mapped from the tagged layout: index 0 is the root FrameLayout and index
    // 1 is the badge.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  private ViewMenuNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed, because the full-invalidate bit already covers the only bound
      // view, so older bits need not be kept.
      mDirtyFlags = 0x2L;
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
    // 9 is BR.notification.
    if (9 == variableId) {
      setNotification((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setNotification(@Nullable String Notification) {
    this.mNotification = Notification;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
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
      mDirtyFlags = 0;
    }
    String notification = mNotification;
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setText(notification);
      // Example: null gives text null and GONE, while "3" gives text "3" and VISIBLE.
      this.mboundView1.setVisibility(notification == null ? View.GONE : View.VISIBLE);
    }
  }
}
