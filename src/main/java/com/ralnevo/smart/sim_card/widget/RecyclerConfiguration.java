/*
 * Holds the layout manager, item animator, item decoration and adapter for a data-bound
 * RecyclerView, and applies them through the "configuration" binding adapter. Each setter raises
 * the change for its own Bindable property, so bindings that read that property are evaluated
 * again. All four fields start as null.
 */
package com.ralnevo.smart.sim_card.widget;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevo.smart.sim_card.BR;

/**
 * What a data-bound RecyclerView is set up with (list_binding_base layouts' "configuration").
 */
public class RecyclerConfiguration extends BaseObservable {
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemAnimator itemAnimator;
    private RecyclerView.ItemDecoration itemDecoration;
    private RecyclerView.Adapter<?> adapter;

    @Bindable
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        notifyPropertyChanged(BR.layoutManager);
    }

    @Bindable
    public RecyclerView.ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
        notifyPropertyChanged(BR.itemAnimator);
    }

    @Bindable
    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        notifyPropertyChanged(BR.itemDecoration);
    }

    @Bindable
    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        notifyPropertyChanged(BR.adapter);
    }

    /**
     * Applies the configuration to the view; a null configuration leaves the view as it is.
     */
    @BindingAdapter("configuration")
    public static void configureRecyclerView(RecyclerView recyclerView, RecyclerConfiguration configuration) {
        if (configuration == null) {
            return;
        }
        // Null values go straight to the view. A configuration with no animator turns item
        // animations off, and one with no adapter clears the list.
        recyclerView.setLayoutManager(configuration.getLayoutManager());
        recyclerView.setItemAnimator(configuration.getItemAnimator());
        if (configuration.getItemDecoration() != null) {
            // Removing the decoration before adding it means that binding the same configuration
            // again does not stack the decoration, which would double its offsets and drawing.
            recyclerView.removeItemDecoration(configuration.getItemDecoration());
            recyclerView.addItemDecoration(configuration.getItemDecoration());
        }
        recyclerView.setAdapter(configuration.getAdapter());
    }
}
