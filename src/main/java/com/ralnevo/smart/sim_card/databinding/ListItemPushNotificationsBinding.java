/*
 * Declares the data-binding class for the push notification list item. It holds a PushNotification
 * variable the layout can read, and it creates or attaches to the layout through ViewDataBinding.
 * The setter is abstract, so storing the value and any rebinding are left to a concrete subclass.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() on to
 * its deprecated counterpart.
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
import com.ralnevo.smart.sim_card.model.PushNotification;

public abstract class ListItemPushNotificationsBinding extends ViewDataBinding {
  @Bindable
  protected PushNotification mPushNotification;

  protected ListItemPushNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPushNotification(@Nullable PushNotification pushNotification);

  /**
   * Returns the protected field directly, so the result is null before any value has been stored.
   */
  @Nullable
  public PushNotification getPushNotification() {
    return mPushNotification;
  }

  @NonNull
  public static ListItemPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflateInternal together with
    // R.layout.list_item_push_notifications, so attaching is handled there rather than by a
    // separate addView.
    return ViewDataBinding.<ListItemPushNotificationsBinding>inflateInternal(inflater, R.layout.list_item_push_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root gets no layout params from a
    // parent.
    return ViewDataBinding.<ListItemPushNotificationsBinding>inflateInternal(inflater, R.layout.list_item_push_notifications, null, false, component);
  }

  public static ListItemPushNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPushNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id and casts the result. A
    // binding of any other type fails here with ClassCastException.
    return (ListItemPushNotificationsBinding)bind(component, view, R.layout.list_item_push_notifications);
  }
}
