/*
 * Pushes the contentHtml string into the WebView through BaseNotificationActivity.webViewLoadData.
 * Setting the value ORs in a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the lock, reloads the page when either bit is set, and then rebinds any
 * stub that has been inflated.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.ui.BaseNotificationActivity;

/**
 * Loads contentHtml into the WebView tagged binding_1. Dirty bits: 0x1 contentHtml set, 0x2 full
 * invalidate.
 */
public class ActivityBaseNotificationBindingImpl extends ActivityBaseNotificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Index 0 is the root and 1 the WebView; the stubs are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stubLoading, 2);
    sViewsWithIds.put(R.id.stubNoData, 3);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.webkit.WebView mboundView1;
  /**
   * All bits start set; the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityBaseNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 views: the root, the WebView and the two stubs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityBaseNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3]));
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tags that marked these views for mapBindings.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.webkit.WebView) bindings[1];
    this.mboundView1.setTag(null);
    // Links each stub proxy to this binding, so a stub inflated later joins its rebinds.
    this.stubLoading.setContainingBinding(this);
    this.stubNoData.setContainingBinding(this);
    setRootTag(root);
    // Schedules the first bind, which loads contentHtml even while it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned, not ORed: a pending 0x1 is dropped, but 0x2 alone triggers the same reload.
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
    // 3 is BR.contentHtml.
    if (3 == variableId) {
      setContentHtml((String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setContentHtml(@Nullable String ContentHtml) {
    this.mContentHtml = ContentHtml;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    // requestRebind defers executeBindings, so several calls before it runs load the page once,
    // with the latest value.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields registered, no field change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Read and cleared under the lock, so a change made during binding sets a fresh bit for the
      // next pass.
      mDirtyFlags = 0;
    }
    String contentHtml = mContentHtml;
    // Example: after setContentHtml alone, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so the page
    // reloads.
    if ((dirtyFlags & 0x3L) != 0) {
      BaseNotificationActivity.webViewLoadData(this.mboundView1, contentHtml);
    }
    // A stub not yet inflated has no binding and is skipped.
    if (stubLoading.getBinding() != null) {
      executeBindingsOn(stubLoading.getBinding());
    }
    if (stubNoData.getBinding() != null) {
      executeBindingsOn(stubNoData.getBinding());
    }
  }
}
