/*
 * Base type for the data-binding form of the list layout. It exposes a RecyclerView, two
 * ViewStubProxy wrappers for the loading and no-data stubs, and a bindable RecyclerConfiguration
 * variable. The static inflate and bind methods delegate to ViewDataBinding, which builds the
 * concrete binding for R.layout.fragment_list_binding_base. The overloads without a component
 * argument pass DataBindingUtil's default component. Subclasses implement setConfiguration so that
 * changing the value schedules a rebind.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.RecyclerConfiguration;

public abstract class FragmentListBindingBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The stubs are wrapped in ViewStubProxy because a ViewStub is replaced by its layout once
   * inflated. The proxy keeps track of whether that has happened and of any binding for the
   * inflated layout.
   */
  @NonNull
  public final ViewStubProxy stubLoading;

  @NonNull
  public final ViewStubProxy stubNoData;

  /**
   * Held here so getConfiguration can read it. It is written only by setConfiguration in a
   * subclass, and it stays null until then.
   */
  @Bindable
  protected RecyclerConfiguration mConfiguration;

  protected FragmentListBindingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ViewStubProxy stubLoading, ViewStubProxy stubNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stubLoading = stubLoading;
    this.stubNoData = stubNoData;
  }

  public abstract void setConfiguration(@Nullable RecyclerConfiguration configuration);

  @Nullable
  public RecyclerConfiguration getConfiguration() {
    return mConfiguration;
  }

  @NonNull
  public static FragmentListBindingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBindingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListBindingBaseBinding>inflateInternal(inflater, R.layout.fragment_list_binding_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListBindingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBindingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentListBindingBaseBinding>inflateInternal(inflater, R.layout.fragment_list_binding_base, null, false, component);
  }

  public static FragmentListBindingBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListBindingBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id.
    return (FragmentListBindingBaseBinding)bind(component, view, R.layout.fragment_list_binding_base);
  }
}
