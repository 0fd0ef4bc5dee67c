/*
 * Base binding for the view_no_data layout; it holds a bindable drawable and message for the
 * generated subclass to write into its views. inflate and bind both use the default binding
 * component and return that subclass typed as this class.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.graphics.drawable.Drawable;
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
 * Binding for view_no_data, the layout of the stubNoData stubs: an image and a message.
 */
public abstract class ViewNoDataBinding extends ViewDataBinding {
  /**
   * Written through the subclass setter, which also sets the dirty bit and requests a rebind;
   * assigning the field directly would skip both.
   */
  @Bindable
  protected Drawable mImageEmpty;

  @Bindable
  protected String mMessageEmpty;

  protected ViewNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImageEmpty(@Nullable Drawable imageEmpty);

  @Nullable
  public Drawable getImageEmpty() {
    return mImageEmpty;
  }

  public abstract void setMessageEmpty(@Nullable String messageEmpty);

  @Nullable
  public String getMessageEmpty() {
    return mMessageEmpty;
  }

  @NonNull
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so with true the inflated views are also added to root.
    return ViewDataBinding.<ViewNoDataBinding>inflateInternal(inflater, R.layout.view_no_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNoDataBinding bind(@NonNull View view) {
    return (ViewNoDataBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_no_data);
  }
}
