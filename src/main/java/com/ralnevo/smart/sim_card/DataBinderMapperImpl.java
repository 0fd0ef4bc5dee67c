/*
 * Maps layout resource ids and view tags to generated binding classes for six layouts.
 * getDataBinder turns a resource id into a local code 1–6 through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId does the reverse lookup from tag to resource id, and convertBrIdToString
 * turns a bindable-property id into its name. The lookup tables are filled in static initializers
 * and only read afterwards.
 */
package com.ralnevo.smart.sim_card;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnevo.smart.sim_card.databinding.ActivityBaseNotificationBindingImpl;
import com.ralnevo.smart.sim_card.databinding.ActivityListBindingBaseBindingImpl;
import com.ralnevo.smart.sim_card.databinding.FragmentListBindingBaseBindingImpl;
import com.ralnevo.smart.sim_card.databinding.ListItemPushNotificationsBindingImpl;
import com.ralnevo.smart.sim_card.databinding.ViewMenuNotificationBindingImpl;
import com.ralnevo.smart.sim_card.databinding.ViewNoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves 0
   * to mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYBASENOTIFICATION = 1;

  private static final int LAYOUT_ACTIVITYLISTBINDINGBASE = 2;

  private static final int LAYOUT_FRAGMENTLISTBINDINGBASE = 3;

  private static final int LAYOUT_LISTITEMPUSHNOTIFICATIONS = 4;

  private static final int LAYOUT_VIEWMENUNOTIFICATION = 5;

  private static final int LAYOUT_VIEWNODATA = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_notification, LAYOUT_ACTIVITYBASENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_binding_base, LAYOUT_ACTIVITYLISTBINDINGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_binding_base, LAYOUT_FRAGMENTLISTBINDINGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_push_notifications, LAYOUT_LISTITEMPUSHNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_notification, LAYOUT_VIEWMENUNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_data, LAYOUT_VIEWNODATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered resource id gives 0, so the method returns null without reading the view's
    // tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's exact tag. For example, layoutId R.layout.view_no_data
      // maps to 6, and a root tagged "layout/view_no_data_0" yields a ViewNoDataBindingImpl, while
      // any other non-null tag throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASENOTIFICATION: {
          if ("layout/activity_base_notification_0".equals(tag)) {
            return new ActivityBaseNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTBINDINGBASE: {
          if ("layout/activity_list_binding_base_0".equals(tag)) {
            return new ActivityListBindingBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_binding_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTBINDINGBASE: {
          if ("layout/fragment_list_binding_base_0".equals(tag)) {
            return new FragmentListBindingBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_binding_base is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPUSHNOTIFICATIONS: {
          if ("layout/list_item_push_notifications_0".equals(tag)) {
            return new ListItemPushNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_push_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENUNOTIFICATION: {
          if ("layout/view_menu_notification_0".equals(tag)) {
            return new ViewMenuNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_menu_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNODATA: {
          if ("layout/view_no_data_0".equals(tag)) {
            return new ViewNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_no_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null first, so views[0] is only read when at least one view
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a registered id this overload throws on an untagged first view
      // and otherwise returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value that getDataBinder treats as an
    // unknown layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id outside 0–10, so callers receive null rather than an
    // exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is offered as this mapper's one dependency, so ids it registers can
    // be resolved through it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all" and ids 1–10 hold bindable property names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "configuration");
      sKeys.put(3, "contentHtml");
      sKeys.put(4, "imageEmpty");
      sKeys.put(5, "itemAnimator");
      sKeys.put(6, "itemDecoration");
      sKeys.put(7, "layoutManager");
      sKeys.put(8, "messageEmpty");
      sKeys.put(9, "notification");
      sKeys.put(10, "pushNotification");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each tag here equals the one the matching getDataBinder case accepts, so renaming a layout
     * means updating both places and INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_base_notification_0", R.layout.activity_base_notification);
      sKeys.put("layout/activity_list_binding_base_0", R.layout.activity_list_binding_base);
      sKeys.put("layout/fragment_list_binding_base_0", R.layout.fragment_list_binding_base);
      sKeys.put("layout/list_item_push_notifications_0", R.layout.list_item_push_notifications);
      sKeys.put("layout/view_menu_notification_0", R.layout.view_menu_notification);
      sKeys.put("layout/view_no_data_0", R.layout.view_no_data);
    }
  }
}
