/*
 * Maps this app's data-bound layouts between three keys: the Android layout resource id, a private
 * layout number from 1 to 87, and the tag string on each layout's root view. getDataBinder turns a
 * resource id into its number through INTERNAL_LAYOUT_ID_LOOKUP and insists on a tag. It then
 * passes the number to one of two switch methods, each covering a block of fifty numbers, which
 * compare the tag and construct the binding. getLayoutId goes the other way, from a tag string to
 * a resource id, and convertBrIdToString names numeric binding property ids. All three tables are
 * filled once in static initializers and after that are only read.
 */
package com.renreto.tourbarstravel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method answers input it does not recognise with null or 0 rather than an exception.
 * The only exceptions come from a recognised layout whose root view has a null or non-matching
 * tag. The private switch methods are reached only through getDataBinder, InnerLayoutIdLookup only
 * through getLayoutId, and InnerBrLookup only through convertBrIdToString.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout numbers run from 1 to 87 with no gaps or repeats. 0 is never used as a number because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value above 0 as
   * a known layout.
   */
  private final static int LAYOUT_ACTIVITYACTIVATEACCOUNTWITHEMAIL = 1;

  /**
   * The numbers only link the put calls in the static block to the case labels of the two switch
   * methods. A layout's case must sit in the method chosen by (n - 1) / 50. Changing a number
   * across a multiple of 50 therefore also means moving its case to the other method.
   */
  private final static int LAYOUT_ACTIVITYACTIVATEACCOUNTWITHPHONE = 2;

  private final static int LAYOUT_ACTIVITYCHANGEEMAIL = 3;

  private final static int LAYOUT_ACTIVITYCHANGEPASSWORD = 4;

  private final static int LAYOUT_ACTIVITYCHANGEPHONENUMBER = 5;

  private final static int LAYOUT_ACTIVITYCHAT = 6;

  private final static int LAYOUT_ACTIVITYCONTACTUS = 7;

  private final static int LAYOUT_ACTIVITYCONVERSATIONS = 8;

  private final static int LAYOUT_ACTIVITYDELETEACCOUNT = 9;

  private final static int LAYOUT_ACTIVITYEDITPROFILE = 10;

  private final static int LAYOUT_ACTIVITYFACEBOOKPICK = 11;

  private final static int LAYOUT_ACTIVITYFAVORITES = 12;

  private final static int LAYOUT_ACTIVITYFORGOTPASSWORD = 13;

  private final static int LAYOUT_ACTIVITYHELP = 14;

  private final static int LAYOUT_ACTIVITYLOGIN = 15;

  private final static int LAYOUT_ACTIVITYMAIN = 16;

  private final static int LAYOUT_ACTIVITYMEMBERSHIP = 17;

  private final static int LAYOUT_ACTIVITYMYPHOTOS = 18;

  private final static int LAYOUT_ACTIVITYMYPROFILE = 19;

  private final static int LAYOUT_ACTIVITYNOTIFICATIONSETTINGS = 20;

  private final static int LAYOUT_ACTIVITYPHOTOREQUESTS = 21;

  private final static int LAYOUT_ACTIVITYREPORTBUG = 22;

  private final static int LAYOUT_ACTIVITYREPORTUSER = 23;

  private final static int LAYOUT_ACTIVITYSPLASH = 24;

  private final static int LAYOUT_ACTIVITYTUTORIAL = 25;

  private final static int LAYOUT_ACTIVITYUNIVERSALVIEW = 26;

  private final static int LAYOUT_ACTIVITYUSERDETAIL = 27;

  private final static int LAYOUT_ACTIVITYVIP = 28;

  /**
   * Numbers 29 to 37 belong to app_bar and its eight variants. The numbers must stay distinct: a
   * switch with two equal case constants does not compile, and two equal values in the lookup
   * would send different layouts to the same case.
   */
  private final static int LAYOUT_APPBAR = 29;

  private final static int LAYOUT_APPBARBLACKBACK = 30;

  private final static int LAYOUT_APPBARFORCHAT = 31;

  private final static int LAYOUT_APPBARFORDETAIL = 32;

  private final static int LAYOUT_APPBARFOREDITPROFILE = 33;

  private final static int LAYOUT_APPBARHELP = 34;

  private final static int LAYOUT_APPBARMYPHOTOS = 35;

  private final static int LAYOUT_APPBARWITHBACK = 36;

  private final static int LAYOUT_APPBARWITHBACKTRANSPARENT = 37;

  private final static int LAYOUT_CHATATTACHMENTVIEW = 38;

  private final static int LAYOUT_CUSTOMCHECKBOX = 39;

  private final static int LAYOUT_CUSTOMCHECKBOX2 = 40;

  private final static int LAYOUT_CUSTOMPROGRESSLAYOUT = 41;

  private final static int LAYOUT_CUSTOMVIEWTABLAYOUT = 42;

  private final static int LAYOUT_DIALOGMESSAGEBUTTON = 43;

  private final static int LAYOUT_DIALOGMESSAGETIITLEWITHBUTTONS = 44;

  private final static int LAYOUT_DNEDITTEXT = 45;

  private final static int LAYOUT_FRAGMENTCONVERSATIONS = 46;

  private final static int LAYOUT_FRAGMENTNAVIGATIONDRAWER = 47;

  private final static int LAYOUT_FRAGMENTPHOTOREQUESTS = 48;

  private final static int LAYOUT_FRAGMENTTUTORIAL = 49;

  /**
   * 50 is the last number routed to internalGetViewDataBinding0, because (50 - 1) / 50 = 0 in
   * integer division.
   */
  private final static int LAYOUT_FULLSCREENCONTAINER = 50;

  /**
   * 51 is the first number routed to internalGetViewDataBinding1, because (51 - 1) / 50 = 1. Every
   * later constant goes to the same method.
   */
  private final static int LAYOUT_GETPHONEVIEW = 51;

  private final static int LAYOUT_HELPADAPTERITEM = 52;

  private final static int LAYOUT_ITEMATTACHMENT = 53;

  private final static int LAYOUT_ITEMCHAT = 54;

  private final static int LAYOUT_ITEMCHATPHOTO = 55;

  private final static int LAYOUT_ITEMCONVERSATION = 56;

  private final static int LAYOUT_ITEMCONVERSATIONPHOTO = 57;

  private final static int LAYOUT_ITEMDELETIONNOTIFICATION = 58;

  private final static int LAYOUT_ITEMFACEBOOKSHAREVIEW = 59;

  private final static int LAYOUT_ITEMFORGOTPASSWORD = 60;

  private final static int LAYOUT_ITEMIMAGE = 61;

  private final static int LAYOUT_ITEMLANGUAGES = 62;

  private final static int LAYOUT_ITEMMAINTANCENOTIFICATION = 63;

  private final static int LAYOUT_ITEMMEMBERSHIP = 64;

  private final static int LAYOUT_ITEMMEMBERSHIPFEATURE = 65;

  private final static int LAYOUT_ITEMNOINTERNET = 66;

  private final static int LAYOUT_ITEMNOTIFICATION = 67;

  private final static int LAYOUT_ITEMNOTIFICATIONSHORT = 68;

  private final static int LAYOUT_ITEMNOTIFICATIONSWIPE = 69;

  /**
   * Numbers 53 to 81 are the item_ layouts. All of them fall in the second group, so all their
   * cases live in internalGetViewDataBinding1.
   */
  private final static int LAYOUT_ITEMPHOTO = 70;

  private final static int LAYOUT_ITEMPOPUPSTRING = 71;

  private final static int LAYOUT_ITEMPROFILE = 72;

  private final static int LAYOUT_ITEMPROFILELIST = 73;

  private final static int LAYOUT_ITEMPROFILELIST2 = 74;

  private final static int LAYOUT_ITEMREGISTRATIONNOTIFICATION = 75;

  private final static int LAYOUT_ITEMRESULT = 76;

  private final static int LAYOUT_ITEMSUSPENDEDNOTIFICATION = 77;

  private final static int LAYOUT_ITEMTRANSPARENTMESSAGE = 78;

  private final static int LAYOUT_ITEMUSERFAVORITES = 79;

  private final static int LAYOUT_ITEMUSERMAIN = 80;

  private final static int LAYOUT_ITEMUSERPHOTOREQUEST = 81;

  private final static int LAYOUT_MEMBERSSEARCHVIEW = 82;

  private final static int LAYOUT_NAVIGATIONDRAWERSIMPLE = 83;

  private final static int LAYOUT_NOTIFICATIONSSHORTVIEW = 84;

  private final static int LAYOUT_NOTIFICATIONSVIEW = 85;

  private final static int LAYOUT_RATEUSVIEW = 86;

  /**
   * 87 is both the highest number and the table size. INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys are each created with capacity 87 and each receive 87 entries.
   * Because (87 - 1) / 50 = 1, two switch groups still cover every number.
   */
  private final static int LAYOUT_USERIMAGESVIEW = 87;

  /**
   * Keys are R.layout resource ids and values are the layout numbers above. SparseIntArray keeps
   * its int keys sorted and answers 0 for an absent key, which is how getDataBinder tells a layout
   * outside this table apart. The initial capacity of 87 equals the number of put calls, so the
   * arrays do not grow while the table is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // Each put pairs a resource id with the number of the same layout. The switch methods pick the
    // expected tag and binding class from that number alone. If a resource were paired with
    // another layout's number, its views would be checked against the other layout's tag, and the
    // check would throw IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_activate_account_with_email, LAYOUT_ACTIVITYACTIVATEACCOUNTWITHEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_activate_account_with_phone, LAYOUT_ACTIVITYACTIVATEACCOUNTWITHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_change_email, LAYOUT_ACTIVITYCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_change_phone_number, LAYOUT_ACTIVITYCHANGEPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_conversations, LAYOUT_ACTIVITYCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_facebook_pick, LAYOUT_ACTIVITYFACEBOOKPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_favorites, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_membership, LAYOUT_ACTIVITYMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_my_photos, LAYOUT_ACTIVITYMYPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_my_profile, LAYOUT_ACTIVITYMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_notification_settings, LAYOUT_ACTIVITYNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_photo_requests, LAYOUT_ACTIVITYPHOTOREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_report_bug, LAYOUT_ACTIVITYREPORTBUG);
    // Entries are put in alphabetical order of resource name. SparseIntArray sorts by key itself,
    // so this order does not affect lookups. It only keeps each put next to its constant for
    // reading.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_report_user, LAYOUT_ACTIVITYREPORTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_universal_view, LAYOUT_ACTIVITYUNIVERSALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_user_detail, LAYOUT_ACTIVITYUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    // app_bar and each app_bar_ variant get their own number. getDataBinder can therefore tell
    // them apart by resource id before any tag is compared.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar, LAYOUT_APPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar_black_back, LAYOUT_APPBARBLACKBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar_for_chat, LAYOUT_APPBARFORCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar_for_detail, LAYOUT_APPBARFORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar_for_edit_profile, LAYOUT_APPBARFOREDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar_help, LAYOUT_APPBARHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar_my_photos, LAYOUT_APPBARMYPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar_with_back, LAYOUT_APPBARWITHBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.app_bar_with_back_transparent, LAYOUT_APPBARWITHBACKTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.chat_attachment_view, LAYOUT_CHATATTACHMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.custom_checkbox, LAYOUT_CUSTOMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.custom_checkbox_2, LAYOUT_CUSTOMCHECKBOX2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.custom_progress_layout, LAYOUT_CUSTOMPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.custom_view_tab_layout, LAYOUT_CUSTOMVIEWTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.dialog_message_button, LAYOUT_DIALOGMESSAGEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.dialog_message_tiitle_with_buttons, LAYOUT_DIALOGMESSAGETIITLEWITHBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.dn_edittext, LAYOUT_DNEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.fragment_conversations, LAYOUT_FRAGMENTCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.fragment_navigation_drawer, LAYOUT_FRAGMENTNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.fragment_photo_requests, LAYOUT_FRAGMENTPHOTOREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    // full_screen_container gets 50, the top of the first group, so internalGetViewDataBinding0
    // builds its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.full_screen_container, LAYOUT_FULLSCREENCONTAINER);
    // get_phone_view gets 51, the bottom of the second group, so internalGetViewDataBinding1
    // builds its binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.get_phone_view, LAYOUT_GETPHONEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.help_adapter_item, LAYOUT_HELPADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_attachment, LAYOUT_ITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_chat, LAYOUT_ITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_chat_photo, LAYOUT_ITEMCHATPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_conversation_photo, LAYOUT_ITEMCONVERSATIONPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_deletion_notification, LAYOUT_ITEMDELETIONNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_facebook_share_view, LAYOUT_ITEMFACEBOOKSHAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_forgot_password, LAYOUT_ITEMFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_languages, LAYOUT_ITEMLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_maintance_notification, LAYOUT_ITEMMAINTANCENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_membership, LAYOUT_ITEMMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_membership_feature, LAYOUT_ITEMMEMBERSHIPFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_no_internet, LAYOUT_ITEMNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_notification_short, LAYOUT_ITEMNOTIFICATIONSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_notification_swipe, LAYOUT_ITEMNOTIFICATIONSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_popup_string, LAYOUT_ITEMPOPUPSTRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_profile, LAYOUT_ITEMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_profile_list, LAYOUT_ITEMPROFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_profile_list_2, LAYOUT_ITEMPROFILELIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_registration_notification, LAYOUT_ITEMREGISTRATIONNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_result, LAYOUT_ITEMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_suspended_notification, LAYOUT_ITEMSUSPENDEDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_transparent_message, LAYOUT_ITEMTRANSPARENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_user_favorites, LAYOUT_ITEMUSERFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_user_main, LAYOUT_ITEMUSERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.item_user_photo_request, LAYOUT_ITEMUSERPHOTOREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.members_search_view, LAYOUT_MEMBERSSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.navigation_drawer_simple, LAYOUT_NAVIGATIONDRAWERSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.notifications_short_view, LAYOUT_NOTIFICATIONSSHORTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.notifications_view, LAYOUT_NOTIFICATIONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.rate_us_view, LAYOUT_RATEUSVIEW);
    // This is the last put. Once the static block finishes, the table is only read, by the two
    // getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renreto.tourbarstravel.R.layout.user_images_view, LAYOUT_USERIMAGESVIEW);
  }

  /**
   * Builds the binding for layout numbers 1 through 50. Each case puts the expected tag literal on
   * the left of equals. A tag that is not an equal String, including a non-String object, fails
   * the test rather than throwing. On a match, the binding is created from the component and the
   * view. On a mismatch, IllegalArgumentException is thrown with the received tag in its message.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // getDataBinder calls this method only after working out (internalId - 1) / 50 == 0 and
    // checking that the tag is not null. internalId is therefore between 1 and 50 and tag is
    // non-null here.
    switch(internalId) {
      // Every case in both switch methods has this shape. The expected tag is "layout/" plus the
      // layout name plus "_0". This is the same string that InnerLayoutIdLookup maps back to the
      // layout's resource id.
      case  LAYOUT_ACTIVITYACTIVATEACCOUNTWITHEMAIL: {
        // Trace: a root view inflated from activity_activate_account_with_email reaches
        // getDataBinder with that resource id. The id maps to 1, (1 - 1) / 50 = 0 routes it here,
        // and this literal must equal the view's tag.
        if ("layout/activity_activate_account_with_email_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityActivateAccountWithEmailBindingImpl(component, view);
        }
        // The message joins the received tag by string concatenation, so it shows the tag's
        // toString value. Each case returns or throws, so no case falls through into the next.
        throw new IllegalArgumentException("The tag for activity_activate_account_with_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACTIVATEACCOUNTWITHPHONE: {
        if ("layout/activity_activate_account_with_phone_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityActivateAccountWithPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_activate_account_with_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEEMAIL: {
        if ("layout/activity_change_email_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityChangeEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPHONENUMBER: {
        if ("layout/activity_change_phone_number_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityChangePhoneNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_phone_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTUS: {
        if ("layout/activity_contact_us_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityContactUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERSATIONS: {
        if ("layout/activity_conversations_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityConversationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversations is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELETEACCOUNT: {
        if ("layout/activity_delete_account_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACEBOOKPICK: {
        if ("layout/activity_facebook_pick_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityFacebookPickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_facebook_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITES: {
        if ("layout/activity_favorites_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityFavoritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main is number 16: (16 - 1) / 50 = 0 routes it here. Its binding is created only
      // when the root tag is exactly "layout/activity_main_0"; any other tag throws instead of
      // returning null.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERSHIP: {
        if ("layout/activity_membership_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_membership is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPHOTOS: {
        if ("layout/activity_my_photos_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityMyPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPROFILE: {
        if ("layout/activity_my_profile_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityMyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONSETTINGS: {
        if ("layout/activity_notification_settings_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityNotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOREQUESTS: {
        if ("layout/activity_photo_requests_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityPhotoRequestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_requests is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTBUG: {
        if ("layout/activity_report_bug_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityReportBugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_bug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTUSER: {
        if ("layout/activity_report_user_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityReportUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIAL: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNIVERSALVIEW: {
        if ("layout/activity_universal_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityUniversalViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_universal_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDETAIL: {
        if ("layout/activity_user_detail_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityUserDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      // The comparison is exact. "layout/app_bar_0" does not match app_bar_black_back_0 or any
      // other variant that shares the app_bar prefix, so each variant needs its own case.
      case  LAYOUT_APPBAR: {
        if ("layout/app_bar_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARBLACKBACK: {
        if ("layout/app_bar_black_back_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarBlackBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_black_back is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARFORCHAT: {
        if ("layout/app_bar_for_chat_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarForChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_for_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARFORDETAIL: {
        if ("layout/app_bar_for_detail_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarForDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_for_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARFOREDITPROFILE: {
        if ("layout/app_bar_for_edit_profile_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarForEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_for_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARHELP: {
        if ("layout/app_bar_help_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_help is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARMYPHOTOS: {
        if ("layout/app_bar_my_photos_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarMyPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_my_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARWITHBACK: {
        if ("layout/app_bar_with_back_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarWithBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_with_back is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARWITHBACKTRANSPARENT: {
        if ("layout/app_bar_with_back_transparent_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.AppBarWithBackTransparentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_with_back_transparent is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATATTACHMENTVIEW: {
        if ("layout/chat_attachment_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ChatAttachmentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_attachment_view is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMCHECKBOX: {
        if ("layout/custom_checkbox_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.CustomCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_checkbox is invalid. Received: " + tag);
      }
      // custom_checkbox_2 has its own number, 40, and its own tag. equals tells
      // "layout/custom_checkbox_2_0" apart from the "layout/custom_checkbox_0" checked in the case
      // before.
      case  LAYOUT_CUSTOMCHECKBOX2: {
        if ("layout/custom_checkbox_2_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.CustomCheckbox2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_checkbox_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMPROGRESSLAYOUT: {
        if ("layout/custom_progress_layout_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.CustomProgressLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_progress_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMVIEWTABLAYOUT: {
        if ("layout/custom_view_tab_layout_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.CustomViewTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_view_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGEBUTTON: {
        if ("layout/dialog_message_button_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.DialogMessageButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGETIITLEWITHBUTTONS: {
        if ("layout/dialog_message_tiitle_with_buttons_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.DialogMessageTiitleWithButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_tiitle_with_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_DNEDITTEXT: {
        if ("layout/dn_edittext_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.DnEdittextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dn_edittext is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATIONS: {
        if ("layout/fragment_conversations_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.FragmentConversationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNAVIGATIONDRAWER: {
        if ("layout/fragment_navigation_drawer_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.FragmentNavigationDrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_navigation_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOREQUESTS: {
        if ("layout/fragment_photo_requests_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.FragmentPhotoRequestsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_requests is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIAL: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.FragmentTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      // This is the last case of the first group (number 50). Numbers from 51 upward are handled
      // in internalGetViewDataBinding1.
      case  LAYOUT_FULLSCREENCONTAINER: {
        if ("layout/full_screen_container_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.FullScreenContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for full_screen_container is invalid. Received: " + tag);
      }
    }
    // Returned when internalId matches no case. getDataBinder passes only 1 to 50 here, and each
    // of those numbers has a case above.
    return null;
  }

  /**
   * Resolves the binding for one root view inflated from layoutId. An unknown layoutId returns
   * null without reading the view. A known one requires a non-null tag, and the chosen switch
   * method then either builds the binding or throws on a wrong tag. Example:
   * R.layout.get_phone_view maps to 51, (51 - 1) / 50 = 1, and internalGetViewDataBinding1 returns
   * a GetPhoneViewBindingImpl if the tag is "layout/get_phone_view_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any resource id that was not put in the static block, the lookup yields 0, and the
    // method skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after layoutId is known to be in the table, so views from layouts
      // outside it never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails with an exception instead of returning
        // null. Callers therefore cannot mistake a tagless view for a layout without a binding.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      int index = (localizedLayoutId - 1) / 50;
      // With 87 numbers, index is 0 for 1 to 50 and 1 for 51 to 87. Worked: 50 gives 49 / 50 = 0,
      // 51 gives 50 / 50 = 1, and 87 gives 86 / 50 = 1. Any other index matches no case and ends
      // at return null, so numbers above 100 would need a third case and method.
      switch(index) {
        case 0: {
          // Numbers 1 to 50 are handled here. The tag, already checked as non-null, is passed on
          // so the switch can compare it.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Numbers 51 to 87 are handled by the second switch method, with the same arguments.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in the table, or when index matches neither case.
    return null;
  }

  /**
   * Counterpart of internalGetViewDataBinding0 for numbers 51 through 87. It uses the same
   * compare-then-construct rule in every case and the same IllegalArgumentException for a tag that
   * does not match.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Reached only when getDataBinder found (internalId - 1) / 50 == 1, so internalId is between
    // 51 and 87 and tag is non-null.
    switch(internalId) {
      // get_phone_view (51) is the first case of this group. Its tag literal is also the first key
      // of the second half of InnerLayoutIdLookup.
      case  LAYOUT_GETPHONEVIEW: {
        if ("layout/get_phone_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.GetPhoneViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_phone_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPADAPTERITEM: {
        if ("layout/help_adapter_item_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.HelpAdapterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_adapter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTACHMENT: {
        if ("layout/item_attachment_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
      }
      // item_chat and item_chat_photo are separate numbers, 54 and 55. A view tagged
      // "layout/item_chat_photo_0" that reaches this case with number 54 throws, because equals
      // needs the whole string to match.
      case  LAYOUT_ITEMCHAT: {
        if ("layout/item_chat_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATPHOTO: {
        if ("layout/item_chat_photo_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemChatPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATIONPHOTO: {
        if ("layout/item_conversation_photo_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemConversationPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDELETIONNOTIFICATION: {
        if ("layout/item_deletion_notification_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemDeletionNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_deletion_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFACEBOOKSHAREVIEW: {
        if ("layout/item_facebook_share_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemFacebookShareViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_facebook_share_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORGOTPASSWORD: {
        if ("layout/item_forgot_password_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMAGE: {
        if ("layout/item_image_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGES: {
        if ("layout/item_languages_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemLanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_languages is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINTANCENOTIFICATION: {
        if ("layout/item_maintance_notification_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemMaintanceNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_maintance_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHIP: {
        if ("layout/item_membership_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_membership is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMBERSHIPFEATURE: {
        if ("layout/item_membership_feature_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemMembershipFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_membership_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOINTERNET: {
        if ("layout/item_no_internet_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemNoInternetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_internet is invalid. Received: " + tag);
      }
      // item_notification, item_notification_short and item_notification_swipe (67, 68, 69) each
      // check their own full tag. A prefix match never counts.
      case  LAYOUT_ITEMNOTIFICATION: {
        if ("layout/item_notification_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONSHORT: {
        if ("layout/item_notification_short_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemNotificationShortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_short is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICATIONSWIPE: {
        if ("layout/item_notification_swipe_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemNotificationSwipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_swipe is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHOTO: {
        if ("layout/item_photo_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUPSTRING: {
        if ("layout/item_popup_string_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemPopupStringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup_string is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILE: {
        if ("layout/item_profile_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
      }
      // item_profile_list (73) and item_profile_list_2 (74) differ only by the _2 before the
      // common _0 suffix. Each tag is compared whole.
      case  LAYOUT_ITEMPROFILELIST: {
        if ("layout/item_profile_list_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemProfileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILELIST2: {
        if ("layout/item_profile_list_2_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemProfileList2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_list_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREGISTRATIONNOTIFICATION: {
        if ("layout/item_registration_notification_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemRegistrationNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_registration_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESULT: {
        if ("layout/item_result_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUSPENDEDNOTIFICATION: {
        if ("layout/item_suspended_notification_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemSuspendedNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suspended_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRANSPARENTMESSAGE: {
        if ("layout/item_transparent_message_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemTransparentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_transparent_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERFAVORITES: {
        if ("layout/item_user_favorites_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemUserFavoritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERMAIN: {
        if ("layout/item_user_main_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemUserMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERPHOTOREQUEST: {
        if ("layout/item_user_photo_request_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.ItemUserPhotoRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_photo_request is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERSSEARCHVIEW: {
        if ("layout/members_search_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.MembersSearchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for members_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVIGATIONDRAWERSIMPLE: {
        if ("layout/navigation_drawer_simple_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.NavigationDrawerSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_drawer_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSSHORTVIEW: {
        if ("layout/notifications_short_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.NotificationsShortViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_short_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONSVIEW: {
        if ("layout/notifications_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.NotificationsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RATEUSVIEW: {
        if ("layout/rate_us_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.RateUsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rate_us_view is invalid. Received: " + tag);
      }
      // user_images_view (87) is the last case. Its number gives (87 - 1) / 50 = 1, which is why
      // it belongs in this method.
      case  LAYOUT_USERIMAGESVIEW: {
        if ("layout/user_images_view_0".equals(tag)) {
          return new com.renreto.tourbarstravel.databinding.UserImagesViewBindingImpl(component, view);
        }
        // As in every case, a wrong tag for a recognised layout throws IllegalArgumentException
        // instead of letting the switch end in return null.
        throw new IllegalArgumentException("The tag for user_images_view is invalid. Received: " + tag);
      }
    }
    // Returned when internalId matches no case. getDataBinder passes only 51 to 87 here, and each
    // of those numbers has a case above.
    return null;
  }

  /**
   * Variant that takes several root views for one layout. It returns null for a null or empty
   * array and for a layoutId that is not in the table. For a known layoutId, it throws if the
   * first view has no tag and otherwise also returns null: no path in this method constructs a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array is checked first so that reading views[0] below cannot fail on a null or empty
    // array.
    if (views == null || views.length == 0) {
      return null;
    }
    // The same rule as the single-view method applies: a lookup result of 0 means layoutId is not
    // in the table.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // Only the tag of the first view is checked for null. The other elements are not read, and
      // the tag is not compared against any expected string.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      // A layoutId not in the table returns null here without reading any view.
      return null;
    }
    // A known layoutId whose first view has a tag also ends here, with null.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. A null tag returns 0 before the map
   * is touched, and so does any string that is not one of the 87 keys. For example,
   * "layout/item_chat_0" gives R.layout.item_chat, while "layout/item_chat" without the suffix
   * gives 0. 0 matches what INTERNAL_LAYOUT_ID_LOOKUP reports for an unknown id.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, so get(null) would just return null. The early return gives the
    // same 0 without touching InnerLayoutIdLookup at all.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static initializer. The
    // 87-entry map is therefore built on the first non-null tag lookup, not when this class is
    // loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here. Unboxing the null directly would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name stored for a numeric binding id, or null for an id with no entry,
   * since SparseArray.get returns null by default. For example, 11 gives "model", 0 gives "_all",
   * and 14 gives null because the table stops at 13.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here triggers InnerBrLookup's static initializer. The
    // value is returned unchanged, null included.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding one new mapper from
   * androidx.databinding.library.baseAdapters. Whoever combines mappers can then also look up
   * bindings and property names through that library's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from numeric binding property ids to their names, read only by convertBrIdToString. The
   * keys run from 0 to 13 with no gaps.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray keeps the int keys unboxed and sorted. get on a missing key returns null, which
     * convertBrIdToString passes straight through.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // SparseArray.put replaces any value already stored under the same key. If an id were
      // repeated, only the last name put for it would remain, and the earlier name could no longer
      // be found.
      sKeys.put(0, "_all");
      sKeys.put(1, "textMessage");
      sKeys.put(2, "itemExists");
      sKeys.put(3, "documentMessage");
      sKeys.put(4, "isVisible");
      sKeys.put(5, "weightSnapshots");
      sKeys.put(6, "finalImage");
      sKeys.put(7, "photoMessage");
      sKeys.put(8, "imageUrl");
      sKeys.put(9, "dataSnapshot");
      sKeys.put(10, "goalMessage");
      sKeys.put(11, "model");
      sKeys.put(12, "currentItem");
      // This is the last put. The key 13 is the highest id that convertBrIdToString can name; any
      // higher id resolves to null.
      sKeys.put(13, "weightMessage");
    }
  }

  /**
   * Tag-to-resource-id table read only by getLayoutId. Its keys are exactly the tag literals that
   * the two switch methods accept, each mapped to the same layout's resource id. A tag that
   * getLayoutId resolves to a layout therefore also passes that layout's tag check in
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 87 up to a 128-slot table. At the default load
     * factor of 0.75 that table resizes only past 96 entries, so putting 87 entries never triggers
     * a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same literal compared by that
      // layout's switch case. Each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to
      // the layout's number. The two tables together let a tag be turned into a resource id and
      // then back into the matching case.
      sKeys.put("layout/activity_activate_account_with_email_0", com.renreto.tourbarstravel.R.layout.activity_activate_account_with_email);
      sKeys.put("layout/activity_activate_account_with_phone_0", com.renreto.tourbarstravel.R.layout.activity_activate_account_with_phone);
      sKeys.put("layout/activity_change_email_0", com.renreto.tourbarstravel.R.layout.activity_change_email);
      sKeys.put("layout/activity_change_password_0", com.renreto.tourbarstravel.R.layout.activity_change_password);
      sKeys.put("layout/activity_change_phone_number_0", com.renreto.tourbarstravel.R.layout.activity_change_phone_number);
      sKeys.put("layout/activity_chat_0", com.renreto.tourbarstravel.R.layout.activity_chat);
      sKeys.put("layout/activity_contact_us_0", com.renreto.tourbarstravel.R.layout.activity_contact_us);
      sKeys.put("layout/activity_conversations_0", com.renreto.tourbarstravel.R.layout.activity_conversations);
      sKeys.put("layout/activity_delete_account_0", com.renreto.tourbarstravel.R.layout.activity_delete_account);
      sKeys.put("layout/activity_edit_profile_0", com.renreto.tourbarstravel.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_facebook_pick_0", com.renreto.tourbarstravel.R.layout.activity_facebook_pick);
      sKeys.put("layout/activity_favorites_0", com.renreto.tourbarstravel.R.layout.activity_favorites);
      sKeys.put("layout/activity_forgot_password_0", com.renreto.tourbarstravel.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_help_0", com.renreto.tourbarstravel.R.layout.activity_help);
      sKeys.put("layout/activity_login_0", com.renreto.tourbarstravel.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.renreto.tourbarstravel.R.layout.activity_main);
      sKeys.put("layout/activity_membership_0", com.renreto.tourbarstravel.R.layout.activity_membership);
      sKeys.put("layout/activity_my_photos_0", com.renreto.tourbarstravel.R.layout.activity_my_photos);
      sKeys.put("layout/activity_my_profile_0", com.renreto.tourbarstravel.R.layout.activity_my_profile);
      sKeys.put("layout/activity_notification_settings_0", com.renreto.tourbarstravel.R.layout.activity_notification_settings);
      sKeys.put("layout/activity_photo_requests_0", com.renreto.tourbarstravel.R.layout.activity_photo_requests);
      sKeys.put("layout/activity_report_bug_0", com.renreto.tourbarstravel.R.layout.activity_report_bug);
      sKeys.put("layout/activity_report_user_0", com.renreto.tourbarstravel.R.layout.activity_report_user);
      sKeys.put("layout/activity_splash_0", com.renreto.tourbarstravel.R.layout.activity_splash);
      sKeys.put("layout/activity_tutorial_0", com.renreto.tourbarstravel.R.layout.activity_tutorial);
      sKeys.put("layout/activity_universal_view_0", com.renreto.tourbarstravel.R.layout.activity_universal_view);
      sKeys.put("layout/activity_user_detail_0", com.renreto.tourbarstravel.R.layout.activity_user_detail);
      sKeys.put("layout/activity_vip_0", com.renreto.tourbarstravel.R.layout.activity_vip);
      sKeys.put("layout/app_bar_0", com.renreto.tourbarstravel.R.layout.app_bar);
      sKeys.put("layout/app_bar_black_back_0", com.renreto.tourbarstravel.R.layout.app_bar_black_back);
      sKeys.put("layout/app_bar_for_chat_0", com.renreto.tourbarstravel.R.layout.app_bar_for_chat);
      sKeys.put("layout/app_bar_for_detail_0", com.renreto.tourbarstravel.R.layout.app_bar_for_detail);
      sKeys.put("layout/app_bar_for_edit_profile_0", com.renreto.tourbarstravel.R.layout.app_bar_for_edit_profile);
      sKeys.put("layout/app_bar_help_0", com.renreto.tourbarstravel.R.layout.app_bar_help);
      sKeys.put("layout/app_bar_my_photos_0", com.renreto.tourbarstravel.R.layout.app_bar_my_photos);
      sKeys.put("layout/app_bar_with_back_0", com.renreto.tourbarstravel.R.layout.app_bar_with_back);
      sKeys.put("layout/app_bar_with_back_transparent_0", com.renreto.tourbarstravel.R.layout.app_bar_with_back_transparent);
      sKeys.put("layout/chat_attachment_view_0", com.renreto.tourbarstravel.R.layout.chat_attachment_view);
      sKeys.put("layout/custom_checkbox_0", com.renreto.tourbarstravel.R.layout.custom_checkbox);
      sKeys.put("layout/custom_checkbox_2_0", com.renreto.tourbarstravel.R.layout.custom_checkbox_2);
      sKeys.put("layout/custom_progress_layout_0", com.renreto.tourbarstravel.R.layout.custom_progress_layout);
      sKeys.put("layout/custom_view_tab_layout_0", com.renreto.tourbarstravel.R.layout.custom_view_tab_layout);
      sKeys.put("layout/dialog_message_button_0", com.renreto.tourbarstravel.R.layout.dialog_message_button);
      sKeys.put("layout/dialog_message_tiitle_with_buttons_0", com.renreto.tourbarstravel.R.layout.dialog_message_tiitle_with_buttons);
      sKeys.put("layout/dn_edittext_0", com.renreto.tourbarstravel.R.layout.dn_edittext);
      sKeys.put("layout/fragment_conversations_0", com.renreto.tourbarstravel.R.layout.fragment_conversations);
      sKeys.put("layout/fragment_navigation_drawer_0", com.renreto.tourbarstravel.R.layout.fragment_navigation_drawer);
      sKeys.put("layout/fragment_photo_requests_0", com.renreto.tourbarstravel.R.layout.fragment_photo_requests);
      sKeys.put("layout/fragment_tutorial_0", com.renreto.tourbarstravel.R.layout.fragment_tutorial);
      // "layout/full_screen_container_0" maps to R.layout.full_screen_container, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 50, the last number of the first switch group.
      sKeys.put("layout/full_screen_container_0", com.renreto.tourbarstravel.R.layout.full_screen_container);
      // "layout/get_phone_view_0" maps to R.layout.get_phone_view, which INTERNAL_LAYOUT_ID_LOOKUP
      // turns into 51, so its binding comes from the second switch group.
      sKeys.put("layout/get_phone_view_0", com.renreto.tourbarstravel.R.layout.get_phone_view);
      sKeys.put("layout/help_adapter_item_0", com.renreto.tourbarstravel.R.layout.help_adapter_item);
      sKeys.put("layout/item_attachment_0", com.renreto.tourbarstravel.R.layout.item_attachment);
      sKeys.put("layout/item_chat_0", com.renreto.tourbarstravel.R.layout.item_chat);
      sKeys.put("layout/item_chat_photo_0", com.renreto.tourbarstravel.R.layout.item_chat_photo);
      sKeys.put("layout/item_conversation_0", com.renreto.tourbarstravel.R.layout.item_conversation);
      sKeys.put("layout/item_conversation_photo_0", com.renreto.tourbarstravel.R.layout.item_conversation_photo);
      sKeys.put("layout/item_deletion_notification_0", com.renreto.tourbarstravel.R.layout.item_deletion_notification);
      sKeys.put("layout/item_facebook_share_view_0", com.renreto.tourbarstravel.R.layout.item_facebook_share_view);
      sKeys.put("layout/item_forgot_password_0", com.renreto.tourbarstravel.R.layout.item_forgot_password);
      sKeys.put("layout/item_image_0", com.renreto.tourbarstravel.R.layout.item_image);
      sKeys.put("layout/item_languages_0", com.renreto.tourbarstravel.R.layout.item_languages);
      sKeys.put("layout/item_maintance_notification_0", com.renreto.tourbarstravel.R.layout.item_maintance_notification);
      sKeys.put("layout/item_membership_0", com.renreto.tourbarstravel.R.layout.item_membership);
      sKeys.put("layout/item_membership_feature_0", com.renreto.tourbarstravel.R.layout.item_membership_feature);
      sKeys.put("layout/item_no_internet_0", com.renreto.tourbarstravel.R.layout.item_no_internet);
      sKeys.put("layout/item_notification_0", com.renreto.tourbarstravel.R.layout.item_notification);
      sKeys.put("layout/item_notification_short_0", com.renreto.tourbarstravel.R.layout.item_notification_short);
      sKeys.put("layout/item_notification_swipe_0", com.renreto.tourbarstravel.R.layout.item_notification_swipe);
      sKeys.put("layout/item_photo_0", com.renreto.tourbarstravel.R.layout.item_photo);
      sKeys.put("layout/item_popup_string_0", com.renreto.tourbarstravel.R.layout.item_popup_string);
      sKeys.put("layout/item_profile_0", com.renreto.tourbarstravel.R.layout.item_profile);
      sKeys.put("layout/item_profile_list_0", com.renreto.tourbarstravel.R.layout.item_profile_list);
      sKeys.put("layout/item_profile_list_2_0", com.renreto.tourbarstravel.R.layout.item_profile_list_2);
      sKeys.put("layout/item_registration_notification_0", com.renreto.tourbarstravel.R.layout.item_registration_notification);
      sKeys.put("layout/item_result_0", com.renreto.tourbarstravel.R.layout.item_result);
      sKeys.put("layout/item_suspended_notification_0", com.renreto.tourbarstravel.R.layout.item_suspended_notification);
      sKeys.put("layout/item_transparent_message_0", com.renreto.tourbarstravel.R.layout.item_transparent_message);
      sKeys.put("layout/item_user_favorites_0", com.renreto.tourbarstravel.R.layout.item_user_favorites);
      sKeys.put("layout/item_user_main_0", com.renreto.tourbarstravel.R.layout.item_user_main);
      sKeys.put("layout/item_user_photo_request_0", com.renreto.tourbarstravel.R.layout.item_user_photo_request);
      sKeys.put("layout/members_search_view_0", com.renreto.tourbarstravel.R.layout.members_search_view);
      sKeys.put("layout/navigation_drawer_simple_0", com.renreto.tourbarstravel.R.layout.navigation_drawer_simple);
      sKeys.put("layout/notifications_short_view_0", com.renreto.tourbarstravel.R.layout.notifications_short_view);
      sKeys.put("layout/notifications_view_0", com.renreto.tourbarstravel.R.layout.notifications_view);
      sKeys.put("layout/rate_us_view_0", com.renreto.tourbarstravel.R.layout.rate_us_view);
      // This is the last of the 87 puts. After the nested class finishes initialising, the map is
      // only read, by getLayoutId.
      sKeys.put("layout/user_images_view_0", com.renreto.tourbarstravel.R.layout.user_images_view);
    }
  }
}
