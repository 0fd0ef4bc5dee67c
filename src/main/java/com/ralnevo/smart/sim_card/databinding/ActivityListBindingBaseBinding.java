/*
 * Declares the abstract data-binding type for the activity_list_binding_base layout, which exposes
 * the included list binding and a bindable RecyclerConfiguration. Every inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or static bind with that layout id. The overloads
 * without a component pass DataBindingUtil's default component. ActivityListBindingBaseBindingImpl
 * in this package implements setConfiguration and stores the value in mConfiguration, so
 * getConfiguration can return it.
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

import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.RecyclerConfiguration;

public abstract class ActivityListBindingBaseBinding extends ViewDataBinding {
  /**
   * Binding of the included fragment_list_binding_base layout, handed in by the subclass
   * constructor.
   */
  @NonNull
  public final FragmentListBindingBaseBinding list;

  /**
   * Last configuration passed to setConfiguration, null until one is set.
   */
  @Bindable
  protected RecyclerConfiguration mConfiguration;

  protected ActivityListBindingBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentListBindingBaseBinding list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setConfiguration(@Nullable RecyclerConfiguration configuration);

  @Nullable
  public RecyclerConfiguration getConfiguration() {
    return mConfiguration;
  }

  @NonNull
  public static ActivityListBindingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListBindingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityListBindingBaseBinding>inflateInternal(inflater, R.layout.activity_list_binding_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityListBindingBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListBindingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityListBindingBaseBinding>inflateInternal(inflater, R.layout.activity_list_binding_base, null, false, component);
  }

  @NonNull
  public static ActivityListBindingBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityListBindingBaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument bind is ViewDataBinding's static helper, and the cast narrows its result
    // to this type.
    return (ActivityListBindingBaseBinding)bind(component, view, R.layout.activity_list_binding_base);
  }
}
