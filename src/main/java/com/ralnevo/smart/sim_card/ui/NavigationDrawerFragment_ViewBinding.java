/*
 * Looks up the views of a navigation drawer layout by resource id, stores them in fields of a
 * NavigationDrawerFragment, and wires ten clickable rows to the fragment's onclick_ handlers. The
 * constructor does all lookups and listener setup in one pass, so it must run after the layout is
 * inflated and before the fragment touches any bound field. unbind reverses that work by nulling
 * the fragment's fields and detaching each listener. It works only once per binding, and it is the
 * only cleanup path.
 */
package com.ralnevo.smart.sim_card.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnevo.smart.sim_card.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose handlers are called; it is nulled by unbind,
   * which also marks this binding as spent.
   */
  private NavigationDrawerFragment target;

  /**
   * Each clickable row is kept here so unbind can remove its listener later. This is needed even
   * for rows whose fragment field is nulled, and for the log-activity row, which has no fragment
   * field at all.
   */
  private View layoutProfileView;
  private View layoutNewRecordView;
  private View layoutHistoryView;
  private View layoutReportView;
  private View layoutPromotionView;
  private View layoutTermConditionView;
  private View layoutTsoView;
  private View layoutHelpView;
  private View layoutLogoutView;
  private View layoutLogActivityView;

  /**
   * Any missing id or wrong view type throws during construction, so a layout change that drops or
   * retypes one of these views fails at once instead of leaving a null field behind.
   */
  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that
    // error; castView then checks that the found view really is a RelativeLayout before it is
    // assigned.
    view = Utils.findRequiredView(source, R.id.layoutProfile, "field 'layoutProfile' and method 'onclick_layoutProfile'");
    target.layoutProfile = Utils.castView(view, R.id.layoutProfile, "field 'layoutProfile'", RelativeLayout.class);
    layoutProfileView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls onclick_layoutProfile once rather than twice. The same
    // pattern repeats for every clickable row below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_layoutProfile();
      }
    });
    // These views only get a field and no listener, so findRequiredViewAsType does the lookup and
    // the type check in one call.
    target.imgQRcode = Utils.findRequiredViewAsType(source, R.id.imgQRcode, "field 'imgQRcode'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // The same three steps as the profile row: fetch the view, cast it into the fragment field,
    // and remember it so its listener can be cleared. Each later row follows this same order.
    view = Utils.findRequiredView(source, R.id.layout_new_record, "field 'layout_new_record' and method 'onclick_newRecord'");
    target.layout_new_record = Utils.castView(view, R.id.layout_new_record, "field 'layout_new_record'", LinearLayout.class);
    layoutNewRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_newRecord();
      }
    });
    target.tvNewRecord = Utils.findRequiredViewAsType(source, R.id.tvNewRecord, "field 'tvNewRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_history, "field 'layout_history' and method 'onclick_history'");
    target.layout_history = Utils.castView(view, R.id.layout_history, "field 'layout_history'", LinearLayout.class);
    layoutHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_history();
      }
    });
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_report, "field 'layout_report' and method 'onclick_report'");
    target.layout_report = Utils.castView(view, R.id.layout_report, "field 'layout_report'", LinearLayout.class);
    layoutReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_report();
      }
    });
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.tvReport, "field 'tvReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_promotion, "field 'layout_promotion' and method 'onclick_Promotion'");
    target.layout_promotion = Utils.castView(view, R.id.layout_promotion, "field 'layout_promotion'", LinearLayout.class);
    layoutPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_Promotion();
      }
    });
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tvPromotion, "field 'tvPromotion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_term_condition, "field 'layout_term_condition' and method 'onclick_TermCondition'");
    target.layout_term_condition = Utils.castView(view, R.id.layout_term_condition, "field 'layout_term_condition'", LinearLayout.class);
    layoutTermConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_TermCondition();
      }
    });
    target.tvTermCondition = Utils.findRequiredViewAsType(source, R.id.tvTermCondition, "field 'tvTermCondition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_tso, "field 'layout_tso' and method 'onclick_tso'");
    target.layout_tso = Utils.castView(view, R.id.layout_tso, "field 'layout_tso'", LinearLayout.class);
    layoutTsoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_tso();
      }
    });
    target.tvTso = Utils.findRequiredViewAsType(source, R.id.tvTso, "field 'tvTso'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_help, "field 'layout_help' and method 'onclick_help'");
    target.layout_help = Utils.castView(view, R.id.layout_help, "field 'layout_help'", LinearLayout.class);
    layoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_help();
      }
    });
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_logout, "field 'layout_logout' and method 'onclick_logout'");
    target.layout_logout = Utils.castView(view, R.id.layout_logout, "field 'layout_logout'", LinearLayout.class);
    layoutLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_logout();
      }
    });
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    // The language radio group and its two buttons are only bound here, and nothing in this class
    // reacts to their selection, so any change listener has to be attached by the fragment itself.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rbEn = Utils.findRequiredViewAsType(source, R.id.rbEn, "field 'rbEn'", RadioButton.class);
    target.rbKm = Utils.findRequiredViewAsType(source, R.id.rbKm, "field 'rbKm'", RadioButton.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.tv_version_value = Utils.findRequiredViewAsType(source, R.id.tv_version_value, "field 'tv_version_value'", TextView.class);
    // This row is bound only for its click handler; the description names a method and no field,
    // and the fragment gets no reference to the view.
    view = Utils.findRequiredView(source, R.id.layout_log_activity, "method 'onclick_LogActivity'");
    layoutLogActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick_LogActivity();
      }
    });
  }

  /**
   * Reverses the constructor so the fragment holds no references to a view hierarchy that may be
   * destroyed. It is meant to be called when the fragment's view goes away.
   */
  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before any other work, so a second call
    // to unbind hits the guard below instead of clearing things twice.
    NavigationDrawerFragment target = this.target;
    // For example, calling unbind twice in a row makes the second call throw here, because the
    // first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the fragment is nulled here, 28 in all; the
    // log-activity row is absent because it never had a field. After this, any fragment code
    // reading these fields must expect null.
    target.layoutProfile = null;
    target.imgQRcode = null;
    target.tvCompanyName = null;
    target.tvTeamName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.layout_new_record = null;
    target.tvNewRecord = null;
    target.layout_history = null;
    target.tvHistory = null;
    target.layout_report = null;
    target.tvReport = null;
    target.layout_promotion = null;
    target.tvPromotion = null;
    target.layout_term_condition = null;
    target.tvTermCondition = null;
    target.layout_tso = null;
    target.tvTso = null;
    target.layout_help = null;
    target.tvHelp = null;
    target.layout_logout = null;
    target.tvLogout = null;
    target.tvLanguage = null;
    target.rg = null;
    target.rbEn = null;
    target.rbKm = null;
    target.tv_version_name = null;
    target.tv_version_value = null;

    // Clearing the listeners stops the anonymous listeners, which capture target, from keeping the
    // fragment reachable through the views. It also stops a late click from calling a handler on a
    // fragment whose views are gone.
    layoutProfileView.setOnClickListener(null);
    layoutProfileView = null;
    layoutNewRecordView.setOnClickListener(null);
    layoutNewRecordView = null;
    layoutHistoryView.setOnClickListener(null);
    layoutHistoryView = null;
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
    layoutPromotionView.setOnClickListener(null);
    layoutPromotionView = null;
    layoutTermConditionView.setOnClickListener(null);
    layoutTermConditionView = null;
    layoutTsoView.setOnClickListener(null);
    layoutTsoView = null;
    layoutHelpView.setOnClickListener(null);
    layoutHelpView = null;
    layoutLogoutView.setOnClickListener(null);
    layoutLogoutView = null;
    layoutLogActivityView.setOnClickListener(null);
    layoutLogActivityView = null;
  }
}
