/*
 * Abstract binding for the notification screen. It holds the two stub proxies and the contentHtml
 * value, while setContentHtml, and with it the rebinding, is left to the Impl subclass.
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

import com.ralnevo.smart.sim_card.R;

/**
 * Binding for activity_base_notification: the notification's HTML in a WebView, with a loading
 * stub and a no-data stub over it.
 */
public abstract class ActivityBaseNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy stubLoading;

  @NonNull
  public final ViewStubProxy stubNoData;

  /**
   * Read back by getContentHtml. The Impl's setContentHtml writes it and marks it dirty in the
   * same call.
   */
  @Bindable
  protected String mContentHtml;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
   */
  protected ActivityBaseNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy stubLoading, ViewStubProxy stubNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stubLoading = stubLoading;
    this.stubNoData = stubNoData;
  }

  /**
   * Implementations must store the value and request a rebind; the getter only returns the field.
   */
  public abstract void setContentHtml(@Nullable String contentHtml);

  @Nullable
  public String getContentHtml() {
    return mContentHtml;
  }

  @NonNull
  public static ActivityBaseNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root.
    return ViewDataBinding.<ActivityBaseNotificationBinding>inflateInternal(inflater, R.layout.activity_base_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseNotificationBinding bind(@NonNull View view) {
    // For a view already inflated from activity_base_notification.
    return (ActivityBaseNotificationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_base_notification);
  }
}
