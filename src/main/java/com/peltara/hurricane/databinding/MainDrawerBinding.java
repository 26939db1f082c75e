/*
 * Declares typed view references for the side-drawer layout: account rows, membership and
 * subscription texts, menu entries, a banner, and settings and testing buttons. Each field is
 * final and is set once by the constructor from views a subclass has already found, so the
 * references stay fixed for the life of the binding. The base ViewDataBinding receives the binding
 * component, the root view and the local field count.
 */
package com.peltara.hurricane.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Abstract, so instances come from a subclass that supplies the views; every field is marked
 * non-null, so each argument passed in must be a real view.
 */
public abstract class MainDrawerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout account;

  @NonNull
  public final ConstraintLayout becomeMemberLayout;

  @NonNull
  public final TextView btnBecomeMember;

  @NonNull
  public final TextView btnSetting;

  @NonNull
  public final TextView btnTesting;

  @NonNull
  public final LinearLayout drawerRoot;

  @NonNull
  public final LinearLayout findLayout;

  /**
   * Typed as a library banner widget rather than an ImageView, despite the name.
   */
  @NonNull
  public final ConvenientBanner imgAdvertising;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final LinearLayout inviteFriendsLayout;

  @NonNull
  public final RelativeLayout llAccount;

  @NonNull
  public final LinearLayout membershipLayout;

  /**
   * Declared as a plain View, so anything beyond base View methods needs a cast.
   */
  @NonNull
  public final View newMsgRead;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtAntiSoftwareLoss;

  @NonNull
  public final TextView txtCustomerFeedback;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtMemberGrade;

  /**
   * Typed as LinearLayout, not TextView, despite the name, as is txtMsgCenter below; treat both as
   * containers.
   */
  @NonNull
  public final LinearLayout txtMoreClients;

  @NonNull
  public final LinearLayout txtMsgCenter;

  @NonNull
  public final TextView txtNewMsgDesc;

  @NonNull
  public final TextView txtOfficialWebsite;

  @NonNull
  public final TextView txtOrdinaryStatus;

  @NonNull
  public final TextView txtSubscriptionStatus;

  @NonNull
  public final TextView txtSubscriptionStatus2;

  /**
   * Arguments follow the alphabetical order of the fields, and a subclass must pass them in
   * exactly this order, since many share a type and a swapped pair would still compile.
   */
  public MainDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout account, ConstraintLayout becomeMemberLayout, TextView btnBecomeMember,
      TextView btnSetting, TextView btnTesting, LinearLayout drawerRoot, LinearLayout findLayout,
      ConvenientBanner imgAdvertising, ImageView imgLogo, ImageView imgScan,
      LinearLayout inviteFriendsLayout, RelativeLayout llAccount, LinearLayout membershipLayout,
      View newMsgRead, TextView txtAccount, TextView txtAntiSoftwareLoss,
      TextView txtCustomerFeedback, TextView txtMember, TextView txtMemberGrade,
      LinearLayout txtMoreClients, LinearLayout txtMsgCenter, TextView txtNewMsgDesc,
      TextView txtOfficialWebsite, TextView txtOrdinaryStatus, TextView txtSubscriptionStatus,
      TextView txtSubscriptionStatus2) {
    // The base class is set up before any field is assigned; _localFieldCount tells it how many
    // observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.becomeMemberLayout = becomeMemberLayout;
    this.btnBecomeMember = btnBecomeMember;
    this.btnSetting = btnSetting;
    this.btnTesting = btnTesting;
    this.drawerRoot = drawerRoot;
    this.findLayout = findLayout;
    this.imgAdvertising = imgAdvertising;
    this.imgLogo = imgLogo;
    this.imgScan = imgScan;
    this.inviteFriendsLayout = inviteFriendsLayout;
    this.llAccount = llAccount;
    this.membershipLayout = membershipLayout;
    this.newMsgRead = newMsgRead;
    this.txtAccount = txtAccount;
    this.txtAntiSoftwareLoss = txtAntiSoftwareLoss;
    this.txtCustomerFeedback = txtCustomerFeedback;
    this.txtMember = txtMember;
    this.txtMemberGrade = txtMemberGrade;
    this.txtMoreClients = txtMoreClients;
    this.txtMsgCenter = txtMsgCenter;
    this.txtNewMsgDesc = txtNewMsgDesc;
    this.txtOfficialWebsite = txtOfficialWebsite;
    this.txtOrdinaryStatus = txtOrdinaryStatus;
    this.txtSubscriptionStatus = txtSubscriptionStatus;
    this.txtSubscriptionStatus2 = txtSubscriptionStatus2;
  }
}
