/*
 * Maps this module's inflated layouts to their data binding classes, in both directions. A layout
 * resource id first becomes a small local number through INTERNAL_LAYOUT_ID_LOOKUP; a switch on
 * that number then checks the root view's tag and builds the matching binding. InnerLayoutIdLookup
 * goes the other way, from a tag string back to the resource id. For a layout these tables do not
 * hold, the result is null or 0, not an error. For each layout, the constant, the table entry, the
 * switch case and the tag key must all agree; every table is static, filled once when the class
 * loads, and only read afterwards.
 */
package com.peltara.hurricane;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.hurricane.databinding.AccountActBindingImpl;
import com.peltara.hurricane.databinding.AccountAssociationActBindingImpl;
import com.peltara.hurricane.databinding.AccountAssociationFmBindingImpl;
import com.peltara.hurricane.databinding.AccountAssociationStatusFmBindingImpl;
import com.peltara.hurricane.databinding.AccountBindingActBindingImpl;
import com.peltara.hurricane.databinding.AccountBindingEmailFmBindingImpl;
import com.peltara.hurricane.databinding.AccountBindingPhoneFmBindingImpl;
import com.peltara.hurricane.databinding.AccountLogoutActBindingImpl;
import com.peltara.hurricane.databinding.AccountModifyPasswordActBindingImpl;
import com.peltara.hurricane.databinding.AccountPhoneActBindingImpl;
import com.peltara.hurricane.databinding.AccountVerifyEmailFmBindingImpl;
import com.peltara.hurricane.databinding.AccountVerifyPhoneFmBindingImpl;
import com.peltara.hurricane.databinding.DeviceBindActBindingImpl;
import com.peltara.hurricane.databinding.FeedbackActBindingImpl;
import com.peltara.hurricane.databinding.FeedbackDetailsActBindingImpl;
import com.peltara.hurricane.databinding.FeedbackFragmentBindingImpl;
import com.peltara.hurricane.databinding.FeedbackQuestionActBindingImpl;
import com.peltara.hurricane.databinding.ForgotEmailGetbackFmBindingImpl;
import com.peltara.hurricane.databinding.ForgotPasswordActivityBindingImpl;
import com.peltara.hurricane.databinding.ForgotPhoneGetbackFmBindingImpl;
import com.peltara.hurricane.databinding.H5ActBindingImpl;
import com.peltara.hurricane.databinding.H5LayoutBindingImpl;
import com.peltara.hurricane.databinding.H5LoadLayoutBindingImpl;
import com.peltara.hurricane.databinding.IncludeSuccessLayoutBindingImpl;
import com.peltara.hurricane.databinding.ListActBindingImpl;
import com.peltara.hurricane.databinding.LoginActBindingImpl;
import com.peltara.hurricane.databinding.LoginEmailFmBindingImpl;
import com.peltara.hurricane.databinding.LoginPhoneFmBindingImpl;
import com.peltara.hurricane.databinding.MainActBindingImpl;
import com.peltara.hurricane.databinding.MainDrawerBindingImpl;
import com.peltara.hurricane.databinding.MainHomeFmBindingImpl;
import com.peltara.hurricane.databinding.MoreClientsLayoutBindingImpl;
import com.peltara.hurricane.databinding.RegisterActBindingImpl;
import com.peltara.hurricane.databinding.RegisterEmailFmBindingImpl;
import com.peltara.hurricane.databinding.RegisterPhoneFmBindingImpl;
import com.peltara.hurricane.databinding.ScanQrcodeActBindingImpl;
import com.peltara.hurricane.databinding.SetAboutActBindingImpl;
import com.peltara.hurricane.databinding.SetMessageInfoActBindingImpl;
import com.peltara.hurricane.databinding.SetMessageListActBindingImpl;
import com.peltara.hurricane.databinding.SetMessageListFmBindingImpl;
import com.peltara.hurricane.databinding.SettingActBindingImpl;
import com.peltara.hurricane.databinding.SplashActBindingImpl;
import com.peltara.hurricane.databinding.SplashGuideActBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper handed to the data binding library. It keeps no instance state, so every instance answers
 * the same way, and each lookup reads only the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 43 with no gaps or repeats. Zero is never used, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as "not one of this
   * module's layouts".
   */
  private static final int LAYOUT_ACCOUNTACT = 1;

  private static final int LAYOUT_ACCOUNTASSOCIATIONACT = 2;

  private static final int LAYOUT_ACCOUNTASSOCIATIONFM = 3;

  private static final int LAYOUT_ACCOUNTASSOCIATIONSTATUSFM = 4;

  private static final int LAYOUT_ACCOUNTBINDINGACT = 5;

  private static final int LAYOUT_ACCOUNTBINDINGEMAILFM = 6;

  private static final int LAYOUT_ACCOUNTBINDINGPHONEFM = 7;

  private static final int LAYOUT_ACCOUNTLOGOUTACT = 8;

  private static final int LAYOUT_ACCOUNTMODIFYPASSWORDACT = 9;

  private static final int LAYOUT_ACCOUNTPHONEACT = 10;

  private static final int LAYOUT_ACCOUNTVERIFYEMAILFM = 11;

  private static final int LAYOUT_ACCOUNTVERIFYPHONEFM = 12;

  private static final int LAYOUT_DEVICEBINDACT = 13;

  private static final int LAYOUT_FEEDBACKACT = 14;

  private static final int LAYOUT_FEEDBACKDETAILSACT = 15;

  private static final int LAYOUT_FEEDBACKFRAGMENT = 16;

  private static final int LAYOUT_FEEDBACKQUESTIONACT = 17;

  private static final int LAYOUT_FORGOTEMAILGETBACKFM = 18;

  private static final int LAYOUT_FORGOTPASSWORDACTIVITY = 19;

  private static final int LAYOUT_FORGOTPHONEGETBACKFM = 20;

  private static final int LAYOUT_H5ACT = 21;

  private static final int LAYOUT_H5LAYOUT = 22;

  private static final int LAYOUT_H5LOADLAYOUT = 23;

  private static final int LAYOUT_INCLUDESUCCESSLAYOUT = 24;

  private static final int LAYOUT_LISTACT = 25;

  private static final int LAYOUT_LOGINACT = 26;

  private static final int LAYOUT_LOGINEMAILFM = 27;

  private static final int LAYOUT_LOGINPHONEFM = 28;

  private static final int LAYOUT_MAINACT = 29;

  private static final int LAYOUT_MAINDRAWER = 30;

  private static final int LAYOUT_MAINHOMEFM = 31;

  private static final int LAYOUT_MORECLIENTSLAYOUT = 32;

  private static final int LAYOUT_REGISTERACT = 33;

  private static final int LAYOUT_REGISTEREMAILFM = 34;

  private static final int LAYOUT_REGISTERPHONEFM = 35;

  private static final int LAYOUT_SCANQRCODEACT = 36;

  private static final int LAYOUT_SETABOUTACT = 37;

  private static final int LAYOUT_SETMESSAGEINFOACT = 38;

  private static final int LAYOUT_SETMESSAGELISTACT = 39;

  private static final int LAYOUT_SETMESSAGELISTFM = 40;

  private static final int LAYOUT_SETTINGACT = 41;

  private static final int LAYOUT_SPLASHACT = 42;

  /**
   * Highest local number; it equals the count of layouts, the capacity hint given to
   * INTERNAL_LAYOUT_ID_LOOKUP and the number of entries in InnerLayoutIdLookup, so a new layout
   * would take 44.
   */
  private static final int LAYOUT_SPLASHGUIDEACT = 43;

  /**
   * Keyed by the app's R.layout resource id and valued by one of the local numbers above; the
   * value picks the switch case in getDataBinder. The 43 is only an initial capacity, not a limit.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Runs once when the class loads, before any getDataBinder call can read the table. Each line
    // links one resource id to one local number; a layout left out here makes getDataBinder return
    // null for it even if its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_act, LAYOUT_ACCOUNTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_association_act, LAYOUT_ACCOUNTASSOCIATIONACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_association_fm, LAYOUT_ACCOUNTASSOCIATIONFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_association_status_fm, LAYOUT_ACCOUNTASSOCIATIONSTATUSFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_binding_act, LAYOUT_ACCOUNTBINDINGACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_binding_email_fm, LAYOUT_ACCOUNTBINDINGEMAILFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_binding_phone_fm, LAYOUT_ACCOUNTBINDINGPHONEFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_logout_act, LAYOUT_ACCOUNTLOGOUTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_modify_password_act, LAYOUT_ACCOUNTMODIFYPASSWORDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_phone_act, LAYOUT_ACCOUNTPHONEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_verify_email_fm, LAYOUT_ACCOUNTVERIFYEMAILFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.account_verify_phone_fm, LAYOUT_ACCOUNTVERIFYPHONEFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.device_bind_act, LAYOUT_DEVICEBINDACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.feedback_act, LAYOUT_FEEDBACKACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.feedback_details_act, LAYOUT_FEEDBACKDETAILSACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.feedback_fragment, LAYOUT_FEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.feedback_question_act, LAYOUT_FEEDBACKQUESTIONACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.forgot_email_getback_fm, LAYOUT_FORGOTEMAILGETBACKFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.forgot_password_activity, LAYOUT_FORGOTPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.forgot_phone_getback_fm, LAYOUT_FORGOTPHONEGETBACKFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.h5_act, LAYOUT_H5ACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.h5_layout, LAYOUT_H5LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.h5_load_layout, LAYOUT_H5LOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.include_success_layout, LAYOUT_INCLUDESUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.list_act, LAYOUT_LISTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.login_act, LAYOUT_LOGINACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.login_email_fm, LAYOUT_LOGINEMAILFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.login_phone_fm, LAYOUT_LOGINPHONEFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.main_act, LAYOUT_MAINACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.main_drawer, LAYOUT_MAINDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.main_home_fm, LAYOUT_MAINHOMEFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.more_clients_layout, LAYOUT_MORECLIENTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.register_act, LAYOUT_REGISTERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.register_email_fm, LAYOUT_REGISTEREMAILFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.register_phone_fm, LAYOUT_REGISTERPHONEFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.scan_qrcode_act, LAYOUT_SCANQRCODEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.set_about_act, LAYOUT_SETABOUTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.set_message_info_act, LAYOUT_SETMESSAGEINFOACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.set_message_list_act, LAYOUT_SETMESSAGELISTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.set_message_list_fm, LAYOUT_SETMESSAGELISTFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.setting_act, LAYOUT_SETTINGACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.splash_act, LAYOUT_SPLASHACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.prointersection.heather.R.layout.splash_guide_act, LAYOUT_SPLASHGUIDEACT);
  }

  /**
   * Builds the binding for one inflated root view in three steps: map layoutId to a local number,
   * require a tag, then match the tag against the string for that layout. The outcome is a new
   * binding, null for an unknown layout, or an exception for a known layout with a missing or
   * wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource id to local number. The id of login_act gives 26, while an id this table lacks,
    // such as a layout from another module, gives 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view of an unknown layout returns
      // null instead of throwing.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this counts as an error rather
      // than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact string for its layout and builds that layout's
      // binding over the view. Every case either returns or throws, so none falls through into the
      // next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTACT: {
          // Calling equals on the literal works for any tag type: a tag that is not a String, or a
          // String for another layout, compares false and reaches the throw below. With the
          // layoutId of account_act and the tag "layout/account_act_0", this returns a new
          // AccountActBindingImpl.
          if ("layout/account_act_0".equals(tag)) {
            return new AccountActBindingImpl(component, view);
          }
          // Unlike the null-tag case, a wrong tag throws IllegalArgumentException, and the message
          // includes the received tag through its toString.
          throw new IllegalArgumentException("The tag for account_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTASSOCIATIONACT: {
          if ("layout/account_association_act_0".equals(tag)) {
            return new AccountAssociationActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_association_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTASSOCIATIONFM: {
          if ("layout/account_association_fm_0".equals(tag)) {
            return new AccountAssociationFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_association_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTASSOCIATIONSTATUSFM: {
          if ("layout/account_association_status_fm_0".equals(tag)) {
            return new AccountAssociationStatusFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_association_status_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTBINDINGACT: {
          if ("layout/account_binding_act_0".equals(tag)) {
            return new AccountBindingActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_binding_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTBINDINGEMAILFM: {
          if ("layout/account_binding_email_fm_0".equals(tag)) {
            return new AccountBindingEmailFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_binding_email_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTBINDINGPHONEFM: {
          if ("layout/account_binding_phone_fm_0".equals(tag)) {
            return new AccountBindingPhoneFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_binding_phone_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTLOGOUTACT: {
          if ("layout/account_logout_act_0".equals(tag)) {
            return new AccountLogoutActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_logout_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTMODIFYPASSWORDACT: {
          if ("layout/account_modify_password_act_0".equals(tag)) {
            return new AccountModifyPasswordActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_modify_password_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTPHONEACT: {
          if ("layout/account_phone_act_0".equals(tag)) {
            return new AccountPhoneActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_phone_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTVERIFYEMAILFM: {
          if ("layout/account_verify_email_fm_0".equals(tag)) {
            return new AccountVerifyEmailFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_verify_email_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTVERIFYPHONEFM: {
          if ("layout/account_verify_phone_fm_0".equals(tag)) {
            return new AccountVerifyPhoneFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_verify_phone_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEBINDACT: {
          if ("layout/device_bind_act_0".equals(tag)) {
            return new DeviceBindActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_bind_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACT: {
          if ("layout/feedback_act_0".equals(tag)) {
            return new FeedbackActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKDETAILSACT: {
          if ("layout/feedback_details_act_0".equals(tag)) {
            return new FeedbackDetailsActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_details_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKFRAGMENT: {
          if ("layout/feedback_fragment_0".equals(tag)) {
            return new FeedbackFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKQUESTIONACT: {
          if ("layout/feedback_question_act_0".equals(tag)) {
            return new FeedbackQuestionActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_question_act is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTEMAILGETBACKFM: {
          if ("layout/forgot_email_getback_fm_0".equals(tag)) {
            return new ForgotEmailGetbackFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_email_getback_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORDACTIVITY: {
          if ("layout/forgot_password_activity_0".equals(tag)) {
            return new ForgotPasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPHONEGETBACKFM: {
          if ("layout/forgot_phone_getback_fm_0".equals(tag)) {
            return new ForgotPhoneGetbackFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_phone_getback_fm is invalid. Received: " + tag);
        }
        // The three h5 layouts each have their own local number and binding class. A tag for one
        // of them never matches another's case, even though the names share a prefix, because the
        // comparison covers the whole string.
        case  LAYOUT_H5ACT: {
          if ("layout/h5_act_0".equals(tag)) {
            return new H5ActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5_act is invalid. Received: " + tag);
        }
        case  LAYOUT_H5LAYOUT: {
          if ("layout/h5_layout_0".equals(tag)) {
            return new H5LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_H5LOADLAYOUT: {
          if ("layout/h5_load_layout_0".equals(tag)) {
            return new H5LoadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h5_load_layout is invalid. Received: " + tag);
        }
        // include_success_layout is handled here like any top-level layout: the view passed in
        // must carry its own tag.
        case  LAYOUT_INCLUDESUCCESSLAYOUT: {
          if ("layout/include_success_layout_0".equals(tag)) {
            return new IncludeSuccessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_success_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTACT: {
          if ("layout/list_act_0".equals(tag)) {
            return new ListActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_act is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACT: {
          if ("layout/login_act_0".equals(tag)) {
            return new LoginActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_act is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINEMAILFM: {
          if ("layout/login_email_fm_0".equals(tag)) {
            return new LoginEmailFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_email_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINPHONEFM: {
          if ("layout/login_phone_fm_0".equals(tag)) {
            return new LoginPhoneFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_phone_fm is invalid. Received: " + tag);
        }
        // Example: the layoutId of main_act gives 29 from the table, so this case is chosen, and
        // the tag "layout/main_act_0" yields a MainActBindingImpl. A tag of "layout/main_drawer_0"
        // with the same layoutId throws, because the tag is checked only against the case that
        // layoutId selects.
        case  LAYOUT_MAINACT: {
          if ("layout/main_act_0".equals(tag)) {
            return new MainActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_act is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDRAWER: {
          if ("layout/main_drawer_0".equals(tag)) {
            return new MainDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEFM: {
          if ("layout/main_home_fm_0".equals(tag)) {
            return new MainHomeFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_MORECLIENTSLAYOUT: {
          if ("layout/more_clients_layout_0".equals(tag)) {
            return new MoreClientsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_clients_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERACT: {
          if ("layout/register_act_0".equals(tag)) {
            return new RegisterActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_act is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTEREMAILFM: {
          if ("layout/register_email_fm_0".equals(tag)) {
            return new RegisterEmailFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_email_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERPHONEFM: {
          if ("layout/register_phone_fm_0".equals(tag)) {
            return new RegisterPhoneFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_phone_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANQRCODEACT: {
          if ("layout/scan_qrcode_act_0".equals(tag)) {
            return new ScanQrcodeActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_qrcode_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SETABOUTACT: {
          if ("layout/set_about_act_0".equals(tag)) {
            return new SetAboutActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_about_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SETMESSAGEINFOACT: {
          if ("layout/set_message_info_act_0".equals(tag)) {
            return new SetMessageInfoActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_message_info_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SETMESSAGELISTACT: {
          if ("layout/set_message_list_act_0".equals(tag)) {
            return new SetMessageListActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_message_list_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SETMESSAGELISTFM: {
          if ("layout/set_message_list_fm_0".equals(tag)) {
            return new SetMessageListFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_message_list_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGACT: {
          if ("layout/setting_act_0".equals(tag)) {
            return new SettingActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_act is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHACT: {
          if ("layout/splash_act_0".equals(tag)) {
            return new SplashActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_act is invalid. Received: " + tag);
        }
        // Last case, number 43. A number present in the table with no case here would leave the
        // switch and fall through to return null.
        case  LAYOUT_SPLASHGUIDEACT: {
          if ("layout/splash_guide_act_0".equals(tag)) {
            return new SplashGuideActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_guide_act is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from the table or maps to a number with no case.
    // A known layout with a bad tag never gets here, because its case throws.
    return null;
  }

  /**
   * Multi-root variant. No layout in this module gets a binding here: for a known layout it only
   * checks that the first view has a tag, then returns null, just as it does for an unknown
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, since that read would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to the resource layout id through InnerLayoutIdLookup. A
   * result of 0 stands for unknown, matching the 0 that SparseIntArray.get gives for a missing key
   * elsewhere.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered up front with 0, before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a missing tag comes back as null and becomes 0 here. For
    // example, "layout/login_act_0" yields the login_act resource id, while "layout/login_act_1"
    // or "login_act" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name using InnerBrLookup. Only id 0 is known and gives
   * "_all"; any other id returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the other libraries and modules this one builds on. Each call makes a new
   * list and new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Mapper from the AndroidX data binding base adapters library comes first, followed by the
    // mappers of three other modules in this fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarinor.common.DataBinderMapperImpl());
    result.add(new com.fy.baselibrary.DataBinderMapperImpl());
    result.add(new com.fy.img.picker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of binding variable ids, keyed by id, read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // The only entry: id 0 maps to "_all". No other variable names are registered in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag strings tested in getDataBinder. Each key is exactly the literal a case
   * compares against, and each value is the same resource id used as a key in
   * INTERNAL_LAYOUT_ID_LOOKUP. Changing a tag string in one place but not the other makes
   * getLayoutId and getDataBinder disagree.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 43 is an initial capacity hint; the map grows past it as needed.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Filled once at class load. The keys are distinct, so each put adds a new entry rather than
      // replacing an earlier one.
      sKeys.put("layout/account_act_0", com.prointersection.heather.R.layout.account_act);
      sKeys.put("layout/account_association_act_0", com.prointersection.heather.R.layout.account_association_act);
      sKeys.put("layout/account_association_fm_0", com.prointersection.heather.R.layout.account_association_fm);
      sKeys.put("layout/account_association_status_fm_0", com.prointersection.heather.R.layout.account_association_status_fm);
      sKeys.put("layout/account_binding_act_0", com.prointersection.heather.R.layout.account_binding_act);
      sKeys.put("layout/account_binding_email_fm_0", com.prointersection.heather.R.layout.account_binding_email_fm);
      sKeys.put("layout/account_binding_phone_fm_0", com.prointersection.heather.R.layout.account_binding_phone_fm);
      sKeys.put("layout/account_logout_act_0", com.prointersection.heather.R.layout.account_logout_act);
      sKeys.put("layout/account_modify_password_act_0", com.prointersection.heather.R.layout.account_modify_password_act);
      sKeys.put("layout/account_phone_act_0", com.prointersection.heather.R.layout.account_phone_act);
      sKeys.put("layout/account_verify_email_fm_0", com.prointersection.heather.R.layout.account_verify_email_fm);
      sKeys.put("layout/account_verify_phone_fm_0", com.prointersection.heather.R.layout.account_verify_phone_fm);
      sKeys.put("layout/device_bind_act_0", com.prointersection.heather.R.layout.device_bind_act);
      sKeys.put("layout/feedback_act_0", com.prointersection.heather.R.layout.feedback_act);
      sKeys.put("layout/feedback_details_act_0", com.prointersection.heather.R.layout.feedback_details_act);
      sKeys.put("layout/feedback_fragment_0", com.prointersection.heather.R.layout.feedback_fragment);
      sKeys.put("layout/feedback_question_act_0", com.prointersection.heather.R.layout.feedback_question_act);
      sKeys.put("layout/forgot_email_getback_fm_0", com.prointersection.heather.R.layout.forgot_email_getback_fm);
      sKeys.put("layout/forgot_password_activity_0", com.prointersection.heather.R.layout.forgot_password_activity);
      sKeys.put("layout/forgot_phone_getback_fm_0", com.prointersection.heather.R.layout.forgot_phone_getback_fm);
      sKeys.put("layout/h5_act_0", com.prointersection.heather.R.layout.h5_act);
      sKeys.put("layout/h5_layout_0", com.prointersection.heather.R.layout.h5_layout);
      sKeys.put("layout/h5_load_layout_0", com.prointersection.heather.R.layout.h5_load_layout);
      sKeys.put("layout/include_success_layout_0", com.prointersection.heather.R.layout.include_success_layout);
      sKeys.put("layout/list_act_0", com.prointersection.heather.R.layout.list_act);
      sKeys.put("layout/login_act_0", com.prointersection.heather.R.layout.login_act);
      sKeys.put("layout/login_email_fm_0", com.prointersection.heather.R.layout.login_email_fm);
      sKeys.put("layout/login_phone_fm_0", com.prointersection.heather.R.layout.login_phone_fm);
      sKeys.put("layout/main_act_0", com.prointersection.heather.R.layout.main_act);
      sKeys.put("layout/main_drawer_0", com.prointersection.heather.R.layout.main_drawer);
      sKeys.put("layout/main_home_fm_0", com.prointersection.heather.R.layout.main_home_fm);
      sKeys.put("layout/more_clients_layout_0", com.prointersection.heather.R.layout.more_clients_layout);
      sKeys.put("layout/register_act_0", com.prointersection.heather.R.layout.register_act);
      sKeys.put("layout/register_email_fm_0", com.prointersection.heather.R.layout.register_email_fm);
      sKeys.put("layout/register_phone_fm_0", com.prointersection.heather.R.layout.register_phone_fm);
      sKeys.put("layout/scan_qrcode_act_0", com.prointersection.heather.R.layout.scan_qrcode_act);
      sKeys.put("layout/set_about_act_0", com.prointersection.heather.R.layout.set_about_act);
      sKeys.put("layout/set_message_info_act_0", com.prointersection.heather.R.layout.set_message_info_act);
      sKeys.put("layout/set_message_list_act_0", com.prointersection.heather.R.layout.set_message_list_act);
      sKeys.put("layout/set_message_list_fm_0", com.prointersection.heather.R.layout.set_message_list_fm);
      sKeys.put("layout/setting_act_0", com.prointersection.heather.R.layout.setting_act);
      sKeys.put("layout/splash_act_0", com.prointersection.heather.R.layout.splash_act);
      // Last of the 43 entries, in the same order as the constants, the lookup table and the
      // switch, so the lists can be compared line by line.
      sKeys.put("layout/splash_guide_act_0", com.prointersection.heather.R.layout.splash_guide_act);
    }
  }
}
