/*
 * Concrete list binding that keeps one variable, a RecyclerConfiguration, and applies it to the
 * RecyclerView through RecyclerConfiguration.configureRecyclerView whenever it is marked dirty.
 * Two bits in mDirtyFlags track state: 0x1 for a new configuration or a change in one of its
 * observed fields, and 0x2 for a full invalidation. setConfiguration and the change callbacks
 * raise bits under the object lock and request a rebind. executeBindings later takes and clears
 * the flags, reapplies the configuration if either bit was set, then runs pending bindings of any
 * inflated stub layouts.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentListBindingBaseBindingImpl extends FragmentListBindingBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two stubs are mapped by id, to slots 2 and 3. The constructor reads the root
        // and the RecyclerView from slots 0 and 1, and mapBindings is asked for 4 slots to cover
        // all of them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralnevo.smart.sim_card.R.id.stubLoading, 2);
        sViewsWithIds.put(com.ralnevo.smart.sim_card.R.id.stubNoData, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentListBindingBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentListBindingBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which here is only the configuration at
        // index 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        // Lets each stub's layout, once inflated, be bound together with this binding.
        this.stubLoading.setContainingBinding(this);
        this.stubNoData.setContainingBinding(this);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings configures the RecyclerView
        // even if no configuration is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced with 0x2. A pending
                // configuration change is not lost, because executeBindings tests 0x3 and rereads
                // mConfiguration.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the only variable id this binding handles. Any other id returns false so the caller
        // knows the variable was not set.
        if (2 == variableId) {
            setConfiguration((com.ralnevo.smart.sim_card.widget.RecyclerConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConfiguration(@Nullable com.ralnevo.smart.sim_card.widget.RecyclerConfiguration Configuration) {
        // Stops observing the previous configuration and observes the new one in slot 0, so its
        // later field changes arrive through onFieldChange.
        updateRegistration(0, Configuration);
        this.mConfiguration = Configuration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConfiguration((com.ralnevo.smart.sim_card.widget.RecyclerConfiguration) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the configuration dirty and returns true. Any other field id returns
     * false, and those changes do not set the flag.
     */
    private boolean onChangeConfiguration(com.ralnevo.smart.sim_card.widget.RecyclerConfiguration Configuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a change arriving during binding
            // sets fresh bits for another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralnevo.smart.sim_card.widget.RecyclerConfiguration configuration = mConfiguration;
        // For example, after invalidateAll the flags are 0x2, and after setConfiguration they
        // include 0x1. Either makes this test non-zero, and the RecyclerView is configured,
        // possibly with a null configuration.
        if ((dirtyFlags & 0x3L) != 0) {



                com.ralnevo.smart.sim_card.widget.RecyclerConfiguration.configureRecyclerView(this.recyclerView, configuration);
        }
        // Stubs that have not been inflated have no binding and are skipped.
        if (stubLoading.getBinding() != null) {
            executeBindingsOn(stubLoading.getBinding());
        }
        if (stubNoData.getBinding() != null) {
            executeBindingsOn(stubNoData.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configuration
        flag 1 (0x2L): null
    flag mapping end*/
}
