/*
 * Row binding for the push notification list that writes three strings from a PushNotification
 * into its TextViews. Unlike the notification screen binding, it observes its model.
 * setPushNotification registers the object at slot 0, so a whole-object change from it sets the
 * dirty bit and schedules a rebind; setting a new model replaces that registration.
 * executeBindings then copies the title, message and display date, or clears all three when the
 * model is null.
 */
package com.ralnevo.smart.sim_card.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralnevo.smart.sim_card.model.PushNotification;

/**
 * Shows the notification's title, message and display date in the TextViews tagged binding_1 to
 * binding_3. Dirty bits: 0x1 pushNotification set or changed, 0x2 full invalidate.
 */
public class ListItemPushNotificationsBindingImpl extends ListItemPushNotificationsBinding {

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  /**
   * All bits start set; the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ListItemPushNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 views: the root LinearLayout and three TextViews, with no ids or includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private ListItemPushNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: the PushNotification (a BaseObservable) at slot 0.
    super(bindingComponent, root, 1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Schedules the first bind, which fills the three texts from the model, or clears them while
    // it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 forces all three texts to be set on the next executeBindings.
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
    // 10 is BR.pushNotification.
    if (10 == variableId) {
      setPushNotification((PushNotification) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPushNotification(@Nullable PushNotification PushNotification) {
    // Drops the listener on any previous model and listens to this one; a null model only
    // unregisters.
    updateRegistration(0, PushNotification);
    this.mPushNotification = PushNotification;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The model has no @Bindable properties: only a whole-object change (field id 0) rebinds.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true makes the framework schedule a rebind.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Read and cleared under the lock, so a change arriving during binding marks the next pass.
      mDirtyFlags = 0;
    }
    PushNotification pushNotification = mPushNotification;
    // Example: a change event from the model sets 0x1; 0x1 & 0x3 is nonzero, so all three texts
    // are rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model gives null text, which TextView shows as empty.
      this.mboundView1.setText(pushNotification != null ? pushNotification.getTitle() : null);
      this.mboundView2.setText(pushNotification != null ? pushNotification.getMessage() : null);
      this.mboundView3.setText(pushNotification != null ? pushNotification.getCreatedDisplay() : null);
    }
  }
}
