/*
 * Abstract binding for the menu bell view that holds only the notification string. setNotification
 * is left abstract, so a subclass stores the text and does the rebinding; the getter just returns
 * the field.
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

/**
 * Binding for view_menu_notification, the action view of the notification menu item: a bell with
 * the unread count as a badge (hidden when notification is null).
 */
public abstract class ViewMenuNotificationBinding extends ViewDataBinding {
  /**
   * A String, so the count arrives as text, e.g. "3"; getNotification returns whatever was last
   * set.
   */
  @Bindable
  protected String mNotification;

  /**
   * Unlike the notification screen binding, no child views or stubs are exposed as fields.
   */
  protected ViewMenuNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNotification(@Nullable String notification);

  @Nullable
  public String getNotification() {
    return mNotification;
  }

  @NonNull
  public static ViewMenuNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same inflation path as the other bindings, keyed by view_menu_notification; attachToRoot
    // true adds the view to root.
    return ViewDataBinding.<ViewMenuNotificationBinding>inflateInternal(inflater, R.layout.view_menu_notification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMenuNotificationBinding bind(@NonNull View view) {
    return (ViewMenuNotificationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_menu_notification);
  }
}
