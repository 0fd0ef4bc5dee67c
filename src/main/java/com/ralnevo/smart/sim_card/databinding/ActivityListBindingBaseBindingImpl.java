/*
 * Concrete binding for activity_list_binding_base that keeps a RecyclerConfiguration and forwards
 * it to the included list binding. Setters and change callbacks only raise bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, pushes the
 * configuration to the list when bit 0x1 or 0x4 is set, and then runs the list's own pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the included
 * binding, so the two behave as one.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnevo.smart.sim_card.R;

public class ActivityListBindingBaseBindingImpl extends ActivityListBindingBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Two views are mapped. Slot 0 is the CoordinatorLayout root, which includes
    // fragment_list_binding_base into slot 1, and the private constructor casts that slot to the
    // list binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"fragment_list_binding_base"},
            new int[] {1},
            new int[] {R.layout.fragment_list_binding_base});
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  /**
   * The bits are 0x1 for configuration changed, 0x2 for included list changed and 0x4 for
   * everything. The constructor's invalidateAll replaces this all-ones start value with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityListBindingBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityListBindingBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observable local fields, matching ids 0 (configuration) and 1 (list)
    // in onFieldChange.
    super(bindingComponent, root, 2
        , (com.ralnevo.smart.sim_card.databinding.FragmentListBindingBaseBinding) bindings[1]);
    setContainedBinding(this.list);

    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    list.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (list.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is the same property id that notifyPropertyChanged uses for configuration. Any other id
    // is left unset and reported with false.
    if (2 == variableId) {
      setConfiguration((com.ralnevo.smart.sim_card.widget.RecyclerConfiguration) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setConfiguration(@Nullable com.ralnevo.smart.sim_card.widget.RecyclerConfiguration Configuration) {
    // Registers the new object under local field 0, so its later change notifications reach
    // onChangeConfiguration.
    updateRegistration(0, Configuration);
    this.mConfiguration = Configuration;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    list.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeConfiguration((com.ralnevo.smart.sim_card.widget.RecyclerConfiguration) object, fieldId);
      case 1 :
        return onChangeList((com.ralnevo.smart.sim_card.databinding.FragmentListBindingBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeConfiguration(com.ralnevo.smart.sim_card.widget.RecyclerConfiguration Configuration, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeList(com.ralnevo.smart.sim_card.databinding.FragmentListBindingBaseBinding List, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ralnevo.smart.sim_card.widget.RecyclerConfiguration configuration = mConfiguration;
    // 0x5 covers a new configuration (0x1) or a full invalidation (0x4). A list-only change skips
    // this push, for example 0x2 & 0x5 = 0, and the list still rebinds itself below.
    if ((dirtyFlags & 0x5L) != 0) {
      list.setConfiguration(configuration);
    }
    executeBindingsOn(list);
  }
}
