/*
 * Wires the views of a MeFragment layout into the fragment's fields and sends their clicks back to
 * it. The constructor looks up each view under the given source view, casts it to the field's
 * widget type and stores it on the target. 27 of those views also get a debouncing click listener
 * that calls target.onClick with the clicked view, and each of them is kept in one of this class's
 * own view fields. unbind is the counterpart: it drops the stored target, clears every field the
 * constructor set and removes every listener it attached, so it must run at most once per binding
 * and only after construction has finished.
 */
package com.selmetix.parking_space_map.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selmetix.parking_space_map.R;

/**
 * An instance belongs to one fragment and one inflated view tree, because its fields point at the
 * views of the source it was built with; binding a new view tree needs a new instance.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as its "already
   * cleared" marker.
   */
  private MeFragment target;

  /**
   * Each view field below keeps one view that was given a click listener. The field is unbind's
   * only handle for taking that listener off, so a new clickable binding needs its own field here
   * and a matching clear in unbind.
   */
  private View view2131690848;

  private View view2131690849;

  private View view2131690850;

  private View view2131690851;

  private View view2131690852;

  private View view2131690853;

  private View view2131690854;

  private View view2131690855;

  private View view2131690690;

  private View view2131689893;

  private View view2131690857;

  private View view2131690858;

  private View view2131690859;

  private View view2131690860;

  private View view2131690861;

  private View view2131690862;

  private View view2131690863;

  private View view2131690864;

  private View view2131690865;

  private View view2131690866;

  private View view2131690867;

  private View view2131690868;

  private View view2131690869;

  private View view2131690870;

  private View view2131690871;

  private View view2131690872;

  private View view2131690873;

  /**
   * Must run on the main thread, with source being the root the fragment's layout was inflated
   * into. Lookups run in the order written. If a required view is missing or has another type, the
   * library throws IllegalStateException at that lookup. The fields and listeners set before it
   * stay in place, and since no object is returned, unbind can't be called to clear them.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it carries the untyped view from findRequiredView to the
    // cast and to the listener field before the next lookup overwrites it.
    View view;
    // The text names both the field and the onClick method; the library puts it in the exception
    // message when the id is not found under source, so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.rl_my_parking, "field 'mRlMyParking' and method 'onClick'");
    // castView checks that the found view really is a RelativeLayout and throws
    // IllegalStateException otherwise; the id is passed again only for that message.
    target.mRlMyParking = Utils.castView(view, R.id.rl_my_parking, "field 'mRlMyParking'", RelativeLayout.class);
    // Stored before the listener is set, so that unbind can later find this view and detach the
    // listener.
    view2131690848 = view;
    // DebouncingOnClickListener filters rapid repeated clicks and then calls doClick. The
    // anonymous class captures the final target parameter, so the view keeps the fragment
    // reachable until unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable binding in this constructor calls the same target.onClick, so onClick
        // has to tell the sources apart from the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_purse, "field 'mRlMyPurse' and method 'onClick'");
    target.mRlMyPurse = Utils.castView(view, R.id.rl_my_purse, "field 'mRlMyPurse'", RelativeLayout.class);
    view2131690849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_certification, "field 'mRlMyCertification' and method 'onClick'");
    target.mRlMyCertification = Utils.castView(view, R.id.rl_my_certification, "field 'mRlMyCertification'", RelativeLayout.class);
    view2131690850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_card, "field 'mRlMyCard' and method 'onClick'");
    target.mRlMyCard = Utils.castView(view, R.id.rl_my_card, "field 'mRlMyCard'", RelativeLayout.class);
    view2131690851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_bank_card, "field 'mRlMyBankCard' and method 'onClick'");
    target.mRlMyBankCard = Utils.castView(view, R.id.rl_my_bank_card, "field 'mRlMyBankCard'", RelativeLayout.class);
    view2131690852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_message, "field 'mRlMyMessage' and method 'onClick'");
    target.mRlMyMessage = Utils.castView(view, R.id.rl_my_message, "field 'mRlMyMessage'", RelativeLayout.class);
    view2131690853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking_record, "field 'mRlParkingRecord' and method 'onClick'");
    target.mRlParkingRecord = Utils.castView(view, R.id.rl_parking_record, "field 'mRlParkingRecord'", RelativeLayout.class);
    view2131690854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking, "field 'mRlParking' and method 'onClick'");
    target.mRlParking = Utils.castView(view, R.id.rl_parking, "field 'mRlParking'", RelativeLayout.class);
    view2131689893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_special_offers, "field 'mRlSpecialOffers' and method 'onClick'");
    target.mRlSpecialOffers = Utils.castView(view, R.id.rl_special_offers, "field 'mRlSpecialOffers'", RelativeLayout.class);
    view2131690866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auction, "field 'mRlAuction' and method 'onClick'");
    target.mRlAuction = Utils.castView(view, R.id.rl_auction, "field 'mRlAuction'", RelativeLayout.class);
    view2131690867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_friends, "field 'mRlInviteFriends' and method 'onClick'");
    target.mRlInviteFriends = Utils.castView(view, R.id.rl_invite_friends, "field 'mRlInviteFriends'", RelativeLayout.class);
    view2131690868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collection, "field 'mRlMyCollection' and method 'onClick'");
    target.mRlMyCollection = Utils.castView(view, R.id.rl_my_collection, "field 'mRlMyCollection'", RelativeLayout.class);
    view2131690870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onClick'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    view2131690873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler, like these three, are bound with findRequiredViewAsType. It
    // does the lookup and the type check in one call and stores nothing in this class, because
    // there is no listener to remove later.
    target.mRlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'mRlCollection'", RelativeLayout.class);
    target.mRlCollection2 = Utils.findRequiredViewAsType(source, R.id.rl_collection2, "field 'mRlCollection2'", RelativeLayout.class);
    target.mRlCollection3 = Utils.findRequiredViewAsType(source, R.id.rl_collection3, "field 'mRlCollection3'", RelativeLayout.class);
    target.mTvMyPurse = Utils.findRequiredViewAsType(source, R.id.tv_my_purse, "field 'mTvMyPurse'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager are not touched here.
    target.mRvSpecialOffers = Utils.findRequiredViewAsType(source, R.id.rv_special_offers, "field 'mRvSpecialOffers'", RecyclerView.class);
    // A clickable TextView follows the same four steps as the RelativeLayouts above: lookup, cast
    // to TextView, keep in a listener field, attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_read_more, "field 'mTvReadMore' and method 'onClick'");
    target.mTvReadMore = Utils.castView(view, R.id.tv_read_more, "field 'mTvReadMore'", TextView.class);
    view2131690857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mTvCollect2 = Utils.findRequiredViewAsType(source, R.id.tv_collect2, "field 'mTvCollect2'", TextView.class);
    target.mTvCollect3 = Utils.findRequiredViewAsType(source, R.id.tv_collect3, "field 'mTvCollect3'", TextView.class);
    // Check boxes get the same kind of listener. A CheckBox toggles its checked state before
    // calling its click listener, so the state onClick reads is already the new one.
    view = Utils.findRequiredView(source, R.id.cb_collect, "field 'mCbCollect' and method 'onClick'");
    target.mCbCollect = Utils.castView(view, R.id.cb_collect, "field 'mCbCollect'", CheckBox.class);
    view2131690690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Image views are bound the same way, cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'mIvNavigation' and method 'onClick'");
    target.mIvNavigation = Utils.castView(view, R.id.iv_navigation, "field 'mIvNavigation'", ImageView.class);
    view2131690855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation2, "field 'mIvNavigation2' and method 'onClick'");
    target.mIvNavigation2 = Utils.castView(view, R.id.iv_navigation2, "field 'mIvNavigation2'", ImageView.class);
    view2131690858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collect2, "field 'mCbCollect2' and method 'onClick'");
    target.mCbCollect2 = Utils.castView(view, R.id.cb_collect2, "field 'mCbCollect2'", CheckBox.class);
    view2131690859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation3, "field 'mIvNavigation3' and method 'onClick'");
    target.mIvNavigation3 = Utils.castView(view, R.id.iv_navigation3, "field 'mIvNavigation3'", ImageView.class);
    view2131690860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_collect3, "field 'mCbCollect3' and method 'onClick'");
    target.mCbCollect3 = Utils.castView(view, R.id.cb_collect3, "field 'mCbCollect3'", CheckBox.class);
    view2131690861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time and parking text views are display-only, so none of them gets a listener or a field
    // in this class.
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
    target.mTvParking1 = Utils.findRequiredViewAsType(source, R.id.tv_parking1, "field 'mTvParking1'", TextView.class);
    target.mTvParking2 = Utils.findRequiredViewAsType(source, R.id.tv_parking2, "field 'mTvParking2'", TextView.class);
    target.mTvParking3 = Utils.findRequiredViewAsType(source, R.id.tv_parking3, "field 'mTvParking3'", TextView.class);
    target.mTvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'mTvTime4'", TextView.class);
    target.mTvParking4 = Utils.findRequiredViewAsType(source, R.id.tv_parking4, "field 'mTvParking4'", TextView.class);
    // The three extra parking rows are clickable, unlike the rl_collection to rl_collection4
    // layouts, which are only looked up.
    view = Utils.findRequiredView(source, R.id.rl_parking2, "field 'mRlParking2' and method 'onClick'");
    target.mRlParking2 = Utils.castView(view, R.id.rl_parking2, "field 'mRlParking2'", RelativeLayout.class);
    view2131690862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking3, "field 'mRlParking3' and method 'onClick'");
    target.mRlParking3 = Utils.castView(view, R.id.rl_parking3, "field 'mRlParking3'", RelativeLayout.class);
    view2131690863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking4, "field 'mRlParking4' and method 'onClick'");
    target.mRlParking4 = Utils.castView(view, R.id.rl_parking4, "field 'mRlParking4'", RelativeLayout.class);
    view2131690864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parking_read_more, "field 'mTvParkingReadMore' and method 'onClick'");
    target.mTvParkingReadMore = Utils.castView(view, R.id.tv_parking_read_more, "field 'mTvParkingReadMore'", TextView.class);
    view2131690865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Of the four container LinearLayouts, only ll_invite_friends_spread, bound next, receives a
    // listener; this one and the two after it are plain lookups.
    target.mLlSpecialOffersSpread = Utils.findRequiredViewAsType(source, R.id.ll_special_offers_spread, "field 'mLlSpecialOffersSpread'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_invite_friends_spread, "field 'mLlInviteFriendsSpread' and method 'onClick'");
    target.mLlInviteFriendsSpread = Utils.castView(view, R.id.ll_invite_friends_spread, "field 'mLlInviteFriendsSpread'", LinearLayout.class);
    view2131690869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlParkingSpread = Utils.findRequiredViewAsType(source, R.id.ll_parking_spread, "field 'mLlParkingSpread'", LinearLayout.class);
    target.mLlMyCollectionSpread = Utils.findRequiredViewAsType(source, R.id.ll_my_collection_spread, "field 'mLlMyCollectionSpread'", LinearLayout.class);
    // The fourth check box and navigation image are bound after the containers. The order of
    // lookups changes nothing in the result except which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.cb_collect4, "field 'mCbCollect4' and method 'onClick'");
    target.mCbCollect4 = Utils.castView(view, R.id.cb_collect4, "field 'mCbCollect4'", CheckBox.class);
    view2131690872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCollect4 = Utils.findRequiredViewAsType(source, R.id.tv_collect4, "field 'mTvCollect4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation4, "field 'mIvNavigation4' and method 'onClick'");
    target.mIvNavigation4 = Utils.castView(view, R.id.iv_navigation4, "field 'mIvNavigation4'", ImageView.class);
    view2131690871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup; once it succeeds the binding is complete and the fragment can use any of its
    // bound fields.
    target.mRlCollection4 = Utils.findRequiredViewAsType(source, R.id.rl_collection4, "field 'mRlCollection4'", RelativeLayout.class);
  }

  /**
   * Takes the bindings apart in two passes: first the fragment's fields, then the listeners
   * through the view fields. A second call throws IllegalStateException instead of running on null
   * fields. Subclasses that override this method must call this version, as the CallSuper
   * annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fragment's fields can still be cleared after this.target is already
    // null.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated call fails on the check above rather than on a null
    // view field.
    this.target = null;

    // Every field the constructor assigned on the fragment is set back to null, both clickable and
    // display-only views, so the fragment's bound fields hold no view from source afterwards. A
    // binding added to the constructor needs its own line here.
    target.mRlMyParking = null;
    target.mRlMyPurse = null;
    target.mRlMyCertification = null;
    target.mRlMyCard = null;
    target.mRlMyBankCard = null;
    target.mRlMyMessage = null;
    target.mRlParkingRecord = null;
    target.mRlParking = null;
    target.mRlSpecialOffers = null;
    target.mRlAuction = null;
    target.mRlInviteFriends = null;
    target.mRlMyCollection = null;
    target.mRlSetting = null;
    target.mRlCollection = null;
    target.mRlCollection2 = null;
    target.mRlCollection3 = null;
    target.mTvMyPurse = null;
    target.mTvStatus = null;
    target.mRvSpecialOffers = null;
    target.mTvReadMore = null;
    target.mTvInviteCode = null;
    target.mTvCollect = null;
    target.mTvCollect2 = null;
    target.mTvCollect3 = null;
    target.mCbCollect = null;
    target.mIvNavigation = null;
    target.mIvNavigation2 = null;
    target.mCbCollect2 = null;
    target.mIvNavigation3 = null;
    target.mCbCollect3 = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mTvTime3 = null;
    target.mTvParking1 = null;
    target.mTvParking2 = null;
    target.mTvParking3 = null;
    target.mTvTime4 = null;
    target.mTvParking4 = null;
    target.mRlParking2 = null;
    target.mRlParking3 = null;
    target.mRlParking4 = null;
    target.mTvParkingReadMore = null;
    target.mLlSpecialOffersSpread = null;
    target.mLlInviteFriendsSpread = null;
    target.mLlParkingSpread = null;
    target.mLlMyCollectionSpread = null;
    target.mCbCollect4 = null;
    target.mTvCollect4 = null;
    target.mIvNavigation4 = null;
    target.mRlCollection4 = null;

    // Setting the listener to null drops the anonymous listener and, with it, the captured
    // fragment; clearing the field then stops this object holding the view. Every view field takes
    // part in this pass, and none of them is null here only because construction completed.
    view2131690848.setOnClickListener(null);
    view2131690848 = null;
    view2131690849.setOnClickListener(null);
    view2131690849 = null;
    view2131690850.setOnClickListener(null);
    view2131690850 = null;
    view2131690851.setOnClickListener(null);
    view2131690851 = null;
    view2131690852.setOnClickListener(null);
    view2131690852 = null;
    view2131690853.setOnClickListener(null);
    view2131690853 = null;
    view2131690854.setOnClickListener(null);
    view2131690854 = null;
    view2131690855.setOnClickListener(null);
    view2131690855 = null;
    view2131690690.setOnClickListener(null);
    view2131690690 = null;
    view2131689893.setOnClickListener(null);
    view2131689893 = null;
    view2131690857.setOnClickListener(null);
    view2131690857 = null;
    view2131690858.setOnClickListener(null);
    view2131690858 = null;
    view2131690859.setOnClickListener(null);
    view2131690859 = null;
    view2131690860.setOnClickListener(null);
    view2131690860 = null;
    view2131690861.setOnClickListener(null);
    view2131690861 = null;
    view2131690862.setOnClickListener(null);
    view2131690862 = null;
    view2131690863.setOnClickListener(null);
    view2131690863 = null;
    view2131690864.setOnClickListener(null);
    view2131690864 = null;
    view2131690865.setOnClickListener(null);
    view2131690865 = null;
    view2131690866.setOnClickListener(null);
    view2131690866 = null;
    view2131690867.setOnClickListener(null);
    view2131690867 = null;
    view2131690868.setOnClickListener(null);
    view2131690868 = null;
    view2131690869.setOnClickListener(null);
    view2131690869 = null;
    view2131690870.setOnClickListener(null);
    view2131690870 = null;
    view2131690871.setOnClickListener(null);
    view2131690871 = null;
    view2131690872.setOnClickListener(null);
    view2131690872 = null;
    view2131690873.setOnClickListener(null);
    // After this last pair, no view holds the fragment through these listeners, and neither this
    // object nor the fragment's bound fields hold any view from source.
    view2131690873 = null;
  }
}
