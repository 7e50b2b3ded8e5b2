/*
 * Maps the app's layout resources to the Android data binding classes that bind them. Each layout
 * resource id is first turned into a dense local index from 1 to 57 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag and hands the index to
 * one of two switch methods, split at 50, and the matching method builds the binding. getLayoutId
 * goes the other way, from a tag string to a resource id, through the lazily built
 * InnerLayoutIdLookup map. The constants, both tables, the switch cases and the tag strings must
 * all describe the same 57 layouts, or a lookup that should succeed returns null or throws.
 */
package com.zenneto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenneto.databinding.AccountBannedFragmentBindingImpl;
import com.zenneto.databinding.AccountConfirmFragmentBindingImpl;
import com.zenneto.databinding.AccountFragmentBindingImpl;
import com.zenneto.databinding.AstroloveBsdBindingImpl;
import com.zenneto.databinding.CameraAnalyseFragmentBindingImpl;
import com.zenneto.databinding.CameraFragmentBindingImpl;
import com.zenneto.databinding.CardItemBindingImpl;
import com.zenneto.databinding.ContactListFragmentBindingImpl;
import com.zenneto.databinding.DevSettingItemBindingImpl;
import com.zenneto.databinding.HomeFragmentBindingImpl;
import com.zenneto.databinding.MatchingSurveyBsdBindingImpl;
import com.zenneto.databinding.MatchingSurveyChoiceItemBindingImpl;
import com.zenneto.databinding.MessageAudioBlocBindingImpl;
import com.zenneto.databinding.MessageAudioItemBindingImpl;
import com.zenneto.databinding.MessageAudioSpecialItemBindingImpl;
import com.zenneto.databinding.MessageDateBlocBindingImpl;
import com.zenneto.databinding.MessageHeaderBlocBindingImpl;
import com.zenneto.databinding.MessageHeaderSpecialBlocBindingImpl;
import com.zenneto.databinding.MessageLocalItemBindingImpl;
import com.zenneto.databinding.MessageMailItemBindingImpl;
import com.zenneto.databinding.MessageMailSpecialItemBindingImpl;
import com.zenneto.databinding.MessagePrefaceItemBindingImpl;
import com.zenneto.databinding.MessageRobotFirstItemBindingImpl;
import com.zenneto.databinding.MessageRobotOtherItemBindingImpl;
import com.zenneto.databinding.MessageSeparatorBlocBindingImpl;
import com.zenneto.databinding.NewsFragmentBindingImpl;
import com.zenneto.databinding.NotificationWithPictureBindingImpl;
import com.zenneto.databinding.PictureAddMvvmItemBindingImpl;
import com.zenneto.databinding.PictureGalleryFragmentBindingImpl;
import com.zenneto.databinding.PictureMvvmItemBindingImpl;
import com.zenneto.databinding.PictureSelectionFolderItemBindingImpl;
import com.zenneto.databinding.PictureViewpagerItemBindingImpl;
import com.zenneto.databinding.ProfileEditBirthdateFragmentBindingImpl;
import com.zenneto.databinding.ProfileEditPicturesBlocBindingImpl;
import com.zenneto.databinding.ProfileEditPicturesFragmentBindingImpl;
import com.zenneto.databinding.ProfileEditQuestionFragmentBindingImpl;
import com.zenneto.databinding.ProfileEditTextFragmentBindingImpl;
import com.zenneto.databinding.ProfileFragmentBindingImpl;
import com.zenneto.databinding.ProfileHeaderBlocBindingImpl;
import com.zenneto.databinding.ProfileOtherBlocBindingImpl;
import com.zenneto.databinding.ProfileViewHeaderFirstSectionBindingImpl;
import com.zenneto.databinding.ProfileViewRatingsBindingImpl;
import com.zenneto.databinding.ProfileViewSectionBindingImpl;
import com.zenneto.databinding.ReminderBlocBindingImpl;
import com.zenneto.databinding.SearchSettingsBsdBindingImpl;
import com.zenneto.databinding.ShopFragmentBindingImpl;
import com.zenneto.databinding.ShopItemBindingImpl;
import com.zenneto.databinding.SupportFragmentBindingImpl;
import com.zenneto.databinding.SwipeFragmentBindingImpl;
import com.zenneto.databinding.ThreadFragmentBindingImpl;
import com.zenneto.databinding.ThreadListFragmentBindingImpl;
import com.zenneto.databinding.TrackingConsentFragmentBindingImpl;
import com.zenneto.databinding.TrackingSettingsFragmentBindingImpl;
import com.zenneto.databinding.UserItemBindingImpl;
import com.zenneto.databinding.UserListFragmentBindingImpl;
import com.zenneto.databinding.UserListPictureBlocBindingImpl;
import com.zenneto.databinding.WebviewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state. Every table is static and filled once when its class is initialised, so
 * all instances share the tables, and the methods shown here only read them after that.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout indexes run from 1 to 57 with no gaps. Zero stays unused because
   * SparseIntArray.get returns 0 for a missing key, so a real index must never be 0. The index
   * also picks the switch method: index minus one, divided by 50, gives the group.
   */
  private static final int LAYOUT_ACCOUNTBANNEDFRAGMENT = 1;

  private static final int LAYOUT_ACCOUNTCONFIRMFRAGMENT = 2;

  private static final int LAYOUT_ACCOUNTFRAGMENT = 3;

  private static final int LAYOUT_ASTROLOVEBSD = 4;

  private static final int LAYOUT_CAMERAANALYSEFRAGMENT = 5;

  private static final int LAYOUT_CAMERAFRAGMENT = 6;

  private static final int LAYOUT_CARDITEM = 7;

  private static final int LAYOUT_CONTACTLISTFRAGMENT = 8;

  private static final int LAYOUT_DEVSETTINGITEM = 9;

  private static final int LAYOUT_HOMEFRAGMENT = 10;

  private static final int LAYOUT_MATCHINGSURVEYBSD = 11;

  private static final int LAYOUT_MATCHINGSURVEYCHOICEITEM = 12;

  /**
   * Indexes follow the alphabetical order of the layout names. With 57 names, the first 50 in that
   * order fall in the first group and the remaining seven fall in the second.
   */
  private static final int LAYOUT_MESSAGEAUDIOBLOC = 13;

  private static final int LAYOUT_MESSAGEAUDIOITEM = 14;

  private static final int LAYOUT_MESSAGEAUDIOSPECIALITEM = 15;

  private static final int LAYOUT_MESSAGEDATEBLOC = 16;

  private static final int LAYOUT_MESSAGEHEADERBLOC = 17;

  private static final int LAYOUT_MESSAGEHEADERSPECIALBLOC = 18;

  private static final int LAYOUT_MESSAGELOCALITEM = 19;

  private static final int LAYOUT_MESSAGEMAILITEM = 20;

  private static final int LAYOUT_MESSAGEMAILSPECIALITEM = 21;

  private static final int LAYOUT_MESSAGEPREFACEITEM = 22;

  private static final int LAYOUT_MESSAGEROBOTFIRSTITEM = 23;

  private static final int LAYOUT_MESSAGEROBOTOTHERITEM = 24;

  private static final int LAYOUT_MESSAGESEPARATORBLOC = 25;

  /**
   * Each constant is used twice: once as a value in INTERNAL_LAYOUT_ID_LOOKUP and once as a case
   * label in one switch method. Giving two layouts the same number would fail to compile only if
   * both labels sat in the same switch.
   */
  private static final int LAYOUT_NEWSFRAGMENT = 26;

  private static final int LAYOUT_NOTIFICATIONWITHPICTURE = 27;

  private static final int LAYOUT_PICTUREADDMVVMITEM = 28;

  private static final int LAYOUT_PICTUREGALLERYFRAGMENT = 29;

  private static final int LAYOUT_PICTUREMVVMITEM = 30;

  private static final int LAYOUT_PICTURESELECTIONFOLDERITEM = 31;

  private static final int LAYOUT_PICTUREVIEWPAGERITEM = 32;

  private static final int LAYOUT_PROFILEEDITBIRTHDATEFRAGMENT = 33;

  private static final int LAYOUT_PROFILEEDITPICTURESBLOC = 34;

  private static final int LAYOUT_PROFILEEDITPICTURESFRAGMENT = 35;

  private static final int LAYOUT_PROFILEEDITQUESTIONFRAGMENT = 36;

  private static final int LAYOUT_PROFILEEDITTEXTFRAGMENT = 37;

  private static final int LAYOUT_PROFILEFRAGMENT = 38;

  private static final int LAYOUT_PROFILEHEADERBLOC = 39;

  private static final int LAYOUT_PROFILEOTHERBLOC = 40;

  private static final int LAYOUT_PROFILEVIEWHEADERFIRSTSECTION = 41;

  private static final int LAYOUT_PROFILEVIEWRATINGS = 42;

  private static final int LAYOUT_PROFILEVIEWSECTION = 43;

  private static final int LAYOUT_REMINDERBLOC = 44;

  private static final int LAYOUT_SEARCHSETTINGSBSD = 45;

  private static final int LAYOUT_SHOPFRAGMENT = 46;

  private static final int LAYOUT_SHOPITEM = 47;

  private static final int LAYOUT_SUPPORTFRAGMENT = 48;

  private static final int LAYOUT_SWIPEFRAGMENT = 49;

  /**
   * Index 50 is the last one in the first group, because (50 - 1) / 50 = 0. So THREADFRAGMENT is
   * handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_THREADFRAGMENT = 50;

  /**
   * Index 51 opens the second group, because (51 - 1) / 50 = 1, which routes it to
   * internalGetViewDataBinding1. Any layout numbered above 50 must have its case in that second
   * method, or getDataBinder returns null for it.
   */
  private static final int LAYOUT_THREADLISTFRAGMENT = 51;

  private static final int LAYOUT_TRACKINGCONSENTFRAGMENT = 52;

  private static final int LAYOUT_TRACKINGSETTINGSFRAGMENT = 53;

  private static final int LAYOUT_USERITEM = 54;

  private static final int LAYOUT_USERLISTFRAGMENT = 55;

  private static final int LAYOUT_USERLISTPICTUREBLOC = 56;

  /**
   * This is the highest index and equals the number of layouts. It matches the initial capacity
   * given to both lookup tables below.
   */
  private static final int LAYOUT_WEBVIEWFRAGMENT = 57;

  /**
   * Keys are Android layout resource ids and values are the local indexes above. The field is
   * public and static, so every instance and any caller share this one table. It is sized for the
   * 57 entries put into it below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Filled once during class initialisation, before any method of this class can read it. If a
    // resource id were put twice, only the later index would be kept, so each layout appears here
    // exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.account_banned_fragment, LAYOUT_ACCOUNTBANNEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.account_confirm_fragment, LAYOUT_ACCOUNTCONFIRMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.account_fragment, LAYOUT_ACCOUNTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.astrolove_bsd, LAYOUT_ASTROLOVEBSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.camera_analyse_fragment, LAYOUT_CAMERAANALYSEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.camera_fragment, LAYOUT_CAMERAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.card_item, LAYOUT_CARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.contact_list_fragment, LAYOUT_CONTACTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.dev_setting_item, LAYOUT_DEVSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.matching_survey_bsd, LAYOUT_MATCHINGSURVEYBSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.matching_survey_choice_item, LAYOUT_MATCHINGSURVEYCHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_audio_bloc, LAYOUT_MESSAGEAUDIOBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_audio_item, LAYOUT_MESSAGEAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_audio_special_item, LAYOUT_MESSAGEAUDIOSPECIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_date_bloc, LAYOUT_MESSAGEDATEBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_header_bloc, LAYOUT_MESSAGEHEADERBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_header_special_bloc, LAYOUT_MESSAGEHEADERSPECIALBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_local_item, LAYOUT_MESSAGELOCALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_mail_item, LAYOUT_MESSAGEMAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_mail_special_item, LAYOUT_MESSAGEMAILSPECIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_preface_item, LAYOUT_MESSAGEPREFACEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_robot_first_item, LAYOUT_MESSAGEROBOTFIRSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_robot_other_item, LAYOUT_MESSAGEROBOTOTHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.message_separator_bloc, LAYOUT_MESSAGESEPARATORBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.news_fragment, LAYOUT_NEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.notification_with_picture, LAYOUT_NOTIFICATIONWITHPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.picture_add_mvvm_item, LAYOUT_PICTUREADDMVVMITEM);
    // Each line here needs a matching case in one of the switch methods. A resource id that maps
    // to an index with no case makes getDataBinder return null even though the layout is known.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.picture_gallery_fragment, LAYOUT_PICTUREGALLERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.picture_mvvm_item, LAYOUT_PICTUREMVVMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.picture_selection_folder_item, LAYOUT_PICTURESELECTIONFOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.picture_viewpager_item, LAYOUT_PICTUREVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_edit_birthdate_fragment, LAYOUT_PROFILEEDITBIRTHDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_edit_pictures_bloc, LAYOUT_PROFILEEDITPICTURESBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_edit_pictures_fragment, LAYOUT_PROFILEEDITPICTURESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_edit_question_fragment, LAYOUT_PROFILEEDITQUESTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_edit_text_fragment, LAYOUT_PROFILEEDITTEXTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_header_bloc, LAYOUT_PROFILEHEADERBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_other_bloc, LAYOUT_PROFILEOTHERBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_view_header_first_section, LAYOUT_PROFILEVIEWHEADERFIRSTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_view_ratings, LAYOUT_PROFILEVIEWRATINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.profile_view_section, LAYOUT_PROFILEVIEWSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.reminder_bloc, LAYOUT_REMINDERBLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.search_settings_bsd, LAYOUT_SEARCHSETTINGSBSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.shop_fragment, LAYOUT_SHOPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.shop_item, LAYOUT_SHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.support_fragment, LAYOUT_SUPPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.swipe_fragment, LAYOUT_SWIPEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.thread_fragment, LAYOUT_THREADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.thread_list_fragment, LAYOUT_THREADLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.tracking_consent_fragment, LAYOUT_TRACKINGCONSENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.tracking_settings_fragment, LAYOUT_TRACKINGSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.user_item, LAYOUT_USERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.user_list_fragment, LAYOUT_USERLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.user_list_picture_bloc, LAYOUT_USERLISTPICTUREBLOC);
    // A layout left out of this table makes getDataBinder return null for it even if a switch case
    // exists. The switch is reached only when the looked-up index is above zero.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.adopteunmec.androidmx.R.layout.webview_fragment, LAYOUT_WEBVIEWFRAGMENT);
  }

  /**
   * Builds the binding for one inflated layout root. Example: suppose a view's resource id maps to
   * index 51. Then switchOffset is (51 - 1) / 50 = 1, and internalGetViewDataBinding1 builds a
   * ThreadListFragmentBindingImpl if the tag is "layout/thread_list_fragment_0". A resource id not
   * in the table gives index 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a key it does not hold. That is why no layout uses index 0
    // and why the next test is > 0 rather than a null check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to this mapper. So an untagged view whose
      // layout id is unknown gives null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here with a RuntimeException, before any switch runs. A tag that is
        // present but does not match is left to the switch methods, which throw
        // IllegalArgumentException and name the expected layout.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one lookup method per group
      int switchOffset = (localizedLayoutId - 1) / 50;
      // Only offsets 0 and 1 have cases, which covers indexes 1 to 100. An offset of 2 or more
      // falls out of the switch and reaches the null return below.
      switch(switchOffset) {
        // Offset 0 covers indexes 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(mBindingComponent, view, localizedLayoutId, tag);
        }
        // Offset 1 covers indexes 51 to 100, but only 51 to 57 have cases in the method it calls.
        case 1: {
          return internalGetViewDataBinding1(mBindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout id missing from the table and for an offset with no case. Callers get
    // null here, not an exception.
    return null;
  }

  /**
   * Handles indexes 1 to 50. Each case compares the tag to one exact string with String.equals, so
   * a tag that is not a String never matches and leads to the exception. A match creates a new
   * binding object on every call and passes the component and view straight to its constructor.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent mBindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Every case follows this pattern: the tag must equal "layout/<layout name>_0", the same
      // string used as that layout's key in InnerLayoutIdLookup. On a mismatch, the error message
      // includes the tag actually received.
      case  LAYOUT_ACCOUNTBANNEDFRAGMENT: {
        if ("layout/account_banned_fragment_0".equals(tag)) {
          return new AccountBannedFragmentBindingImpl(mBindingComponent, view);
        }
        // Throwing here makes a known layout with a mismatched tag fail at once. It is kept apart
        // from an unknown layout, which getDataBinder reports with null.
        throw new IllegalArgumentException("The tag for account_banned_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTCONFIRMFRAGMENT: {
        if ("layout/account_confirm_fragment_0".equals(tag)) {
          return new AccountConfirmFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for account_confirm_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTFRAGMENT: {
        if ("layout/account_fragment_0".equals(tag)) {
          return new AccountFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for account_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ASTROLOVEBSD: {
        if ("layout/astrolove_bsd_0".equals(tag)) {
          return new AstroloveBsdBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for astrolove_bsd is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERAANALYSEFRAGMENT: {
        if ("layout/camera_analyse_fragment_0".equals(tag)) {
          return new CameraAnalyseFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for camera_analyse_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERAFRAGMENT: {
        if ("layout/camera_fragment_0".equals(tag)) {
          return new CameraFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for camera_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDITEM: {
        if ("layout/card_item_0".equals(tag)) {
          return new CardItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTLISTFRAGMENT: {
        if ("layout/contact_list_fragment_0".equals(tag)) {
          return new ContactListFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contact_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVSETTINGITEM: {
        if ("layout/dev_setting_item_0".equals(tag)) {
          return new DevSettingItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dev_setting_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MATCHINGSURVEYBSD: {
        if ("layout/matching_survey_bsd_0".equals(tag)) {
          return new MatchingSurveyBsdBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for matching_survey_bsd is invalid. Received: " + tag);
      }
      case  LAYOUT_MATCHINGSURVEYCHOICEITEM: {
        if ("layout/matching_survey_choice_item_0".equals(tag)) {
          return new MatchingSurveyChoiceItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for matching_survey_choice_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEAUDIOBLOC: {
        if ("layout/message_audio_bloc_0".equals(tag)) {
          return new MessageAudioBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_audio_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEAUDIOITEM: {
        if ("layout/message_audio_item_0".equals(tag)) {
          return new MessageAudioItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_audio_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEAUDIOSPECIALITEM: {
        if ("layout/message_audio_special_item_0".equals(tag)) {
          return new MessageAudioSpecialItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_audio_special_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEDATEBLOC: {
        if ("layout/message_date_bloc_0".equals(tag)) {
          return new MessageDateBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_date_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEHEADERBLOC: {
        if ("layout/message_header_bloc_0".equals(tag)) {
          return new MessageHeaderBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_header_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEHEADERSPECIALBLOC: {
        if ("layout/message_header_special_bloc_0".equals(tag)) {
          return new MessageHeaderSpecialBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_header_special_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGELOCALITEM: {
        if ("layout/message_local_item_0".equals(tag)) {
          return new MessageLocalItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_local_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEMAILITEM: {
        if ("layout/message_mail_item_0".equals(tag)) {
          return new MessageMailItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_mail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEMAILSPECIALITEM: {
        if ("layout/message_mail_special_item_0".equals(tag)) {
          return new MessageMailSpecialItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_mail_special_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEPREFACEITEM: {
        if ("layout/message_preface_item_0".equals(tag)) {
          return new MessagePrefaceItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_preface_item is invalid. Received: " + tag);
      }
      // The binding classes are chosen only by index and tag. A case whose tag string differs from
      // the key stored for the same layout in InnerLayoutIdLookup would reject the tag that
      // getLayoutId resolves.
      case  LAYOUT_MESSAGEROBOTFIRSTITEM: {
        if ("layout/message_robot_first_item_0".equals(tag)) {
          return new MessageRobotFirstItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_robot_first_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEROBOTOTHERITEM: {
        if ("layout/message_robot_other_item_0".equals(tag)) {
          return new MessageRobotOtherItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_robot_other_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGESEPARATORBLOC: {
        if ("layout/message_separator_bloc_0".equals(tag)) {
          return new MessageSeparatorBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_separator_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSFRAGMENT: {
        if ("layout/news_fragment_0".equals(tag)) {
          return new NewsFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for news_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONWITHPICTURE: {
        if ("layout/notification_with_picture_0".equals(tag)) {
          return new NotificationWithPictureBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_with_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_PICTUREADDMVVMITEM: {
        if ("layout/picture_add_mvvm_item_0".equals(tag)) {
          return new PictureAddMvvmItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for picture_add_mvvm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PICTUREGALLERYFRAGMENT: {
        if ("layout/picture_gallery_fragment_0".equals(tag)) {
          return new PictureGalleryFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for picture_gallery_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PICTUREMVVMITEM: {
        if ("layout/picture_mvvm_item_0".equals(tag)) {
          return new PictureMvvmItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for picture_mvvm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PICTURESELECTIONFOLDERITEM: {
        if ("layout/picture_selection_folder_item_0".equals(tag)) {
          return new PictureSelectionFolderItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for picture_selection_folder_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PICTUREVIEWPAGERITEM: {
        if ("layout/picture_viewpager_item_0".equals(tag)) {
          return new PictureViewpagerItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for picture_viewpager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEDITBIRTHDATEFRAGMENT: {
        if ("layout/profile_edit_birthdate_fragment_0".equals(tag)) {
          return new ProfileEditBirthdateFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_edit_birthdate_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEDITPICTURESBLOC: {
        if ("layout/profile_edit_pictures_bloc_0".equals(tag)) {
          return new ProfileEditPicturesBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_edit_pictures_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEDITPICTURESFRAGMENT: {
        if ("layout/profile_edit_pictures_fragment_0".equals(tag)) {
          return new ProfileEditPicturesFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_edit_pictures_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEDITQUESTIONFRAGMENT: {
        if ("layout/profile_edit_question_fragment_0".equals(tag)) {
          return new ProfileEditQuestionFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_edit_question_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEDITTEXTFRAGMENT: {
        if ("layout/profile_edit_text_fragment_0".equals(tag)) {
          return new ProfileEditTextFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_edit_text_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEHEADERBLOC: {
        if ("layout/profile_header_bloc_0".equals(tag)) {
          return new ProfileHeaderBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_header_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEOTHERBLOC: {
        if ("layout/profile_other_bloc_0".equals(tag)) {
          return new ProfileOtherBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_other_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEVIEWHEADERFIRSTSECTION: {
        if ("layout/profile_view_header_first_section_0".equals(tag)) {
          return new ProfileViewHeaderFirstSectionBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_header_first_section is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEVIEWRATINGS: {
        if ("layout/profile_view_ratings_0".equals(tag)) {
          return new ProfileViewRatingsBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_ratings is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEVIEWSECTION: {
        if ("layout/profile_view_section_0".equals(tag)) {
          return new ProfileViewSectionBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_view_section is invalid. Received: " + tag);
      }
      case  LAYOUT_REMINDERBLOC: {
        if ("layout/reminder_bloc_0".equals(tag)) {
          return new ReminderBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reminder_bloc is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHSETTINGSBSD: {
        if ("layout/search_settings_bsd_0".equals(tag)) {
          return new SearchSettingsBsdBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_settings_bsd is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPFRAGMENT: {
        if ("layout/shop_fragment_0".equals(tag)) {
          return new ShopFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shop_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPITEM: {
        if ("layout/shop_item_0".equals(tag)) {
          return new ShopItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shop_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPPORTFRAGMENT: {
        if ("layout/support_fragment_0".equals(tag)) {
          return new SupportFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for support_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SWIPEFRAGMENT: {
        if ("layout/swipe_fragment_0".equals(tag)) {
          return new SwipeFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for swipe_fragment is invalid. Received: " + tag);
      }
      // This is the last case of the group, index 50. Moving a layout across the 50 boundary means
      // moving its case to the other method as well.
      case  LAYOUT_THREADFRAGMENT: {
        if ("layout/thread_fragment_0".equals(tag)) {
          return new ThreadFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for thread_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 1 to 50. Through getDataBinder that cannot happen, because
    // offset 0 is chosen only for those indexes; a direct call with another index gets null.
    return null;
  }

  /**
   * Handles indexes 51 to 57 with the same tag check as internalGetViewDataBinding0. The method is
   * public, so a direct call with an index from the first group gets null here rather than a
   * binding.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent mBindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // thread_list_fragment lands here rather than in the first method because (51 - 1) / 50 = 1.
      case  LAYOUT_THREADLISTFRAGMENT: {
        if ("layout/thread_list_fragment_0".equals(tag)) {
          return new ThreadListFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for thread_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKINGCONSENTFRAGMENT: {
        if ("layout/tracking_consent_fragment_0".equals(tag)) {
          return new TrackingConsentFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tracking_consent_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRACKINGSETTINGSFRAGMENT: {
        if ("layout/tracking_settings_fragment_0".equals(tag)) {
          return new TrackingSettingsFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tracking_settings_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERITEM: {
        if ("layout/user_item_0".equals(tag)) {
          return new UserItemBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERLISTFRAGMENT: {
        if ("layout/user_list_fragment_0".equals(tag)) {
          return new UserListFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_USERLISTPICTUREBLOC: {
        if ("layout/user_list_picture_bloc_0".equals(tag)) {
          return new UserListPictureBlocBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_list_picture_bloc is invalid. Received: " + tag);
      }
      // Index 57 is the last layout, and (57 - 1) / 50 = 1. A 58th layout would also belong in
      // this method, and so would any index up to 100.
      case  LAYOUT_WEBVIEWFRAGMENT: {
        if ("layout/webview_fragment_0".equals(tag)) {
          return new WebviewFragmentBindingImpl(mBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for webview_fragment is invalid. Received: " + tag);
      }
    }
    // Returns null for any index without a case here, including every index below 51.
    return null;
  }

  /**
   * Version for a layout bound over several root views; only the first view's tag is checked. None
   * of the layouts here has a case on this path, so after the checks the method returns null for
   * every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; the tags of the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known layout whose first view has no tag fails with a
        // RuntimeException. An unknown layout does not reach this check.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up a layout resource id from a root view tag. Example: "layout/card_item_0" returns the
   * card_item resource id. Any string that is not stored exactly, such as "layout/card_item_1",
   * returns 0, the same value SparseIntArray uses for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching InnerLayoutIdLookup. Its class is therefore
    // not initialised by this call.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initialiser. So the
    // string map is built on the first call here, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. That null is turned into 0 before any unboxing,
    // so an unknown tag cannot cause a NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every id; this mapper gives no names for binding ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Lists the other mappers this one depends on: one instance of the mapper from the data binding
   * library's base adapters package. A new list holding a new mapper instance is built on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-resource-id map in a nested class. Under Java class initialisation rules, the
   * map is filled only when getLayoutId first reads sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that the switch methods compare against. Values are Android
     * layout resource ids, the same ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. So an id
     * returned by getLayoutId, passed back to getDataBinder with the same tag, reaches a case
     * whose check that tag passes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each entry needs a twin in INTERNAL_LAYOUT_ID_LOOKUP and a switch case with the identical
      // tag string. Otherwise a tag resolves to a resource id that getDataBinder either rejects or
      // returns null for.
      sKeys.put("layout/account_banned_fragment_0", com.adopteunmec.androidmx.R.layout.account_banned_fragment);
      sKeys.put("layout/account_confirm_fragment_0", com.adopteunmec.androidmx.R.layout.account_confirm_fragment);
      sKeys.put("layout/account_fragment_0", com.adopteunmec.androidmx.R.layout.account_fragment);
      sKeys.put("layout/astrolove_bsd_0", com.adopteunmec.androidmx.R.layout.astrolove_bsd);
      sKeys.put("layout/camera_analyse_fragment_0", com.adopteunmec.androidmx.R.layout.camera_analyse_fragment);
      sKeys.put("layout/camera_fragment_0", com.adopteunmec.androidmx.R.layout.camera_fragment);
      sKeys.put("layout/card_item_0", com.adopteunmec.androidmx.R.layout.card_item);
      sKeys.put("layout/contact_list_fragment_0", com.adopteunmec.androidmx.R.layout.contact_list_fragment);
      sKeys.put("layout/dev_setting_item_0", com.adopteunmec.androidmx.R.layout.dev_setting_item);
      sKeys.put("layout/home_fragment_0", com.adopteunmec.androidmx.R.layout.home_fragment);
      sKeys.put("layout/matching_survey_bsd_0", com.adopteunmec.androidmx.R.layout.matching_survey_bsd);
      sKeys.put("layout/matching_survey_choice_item_0", com.adopteunmec.androidmx.R.layout.matching_survey_choice_item);
      sKeys.put("layout/message_audio_bloc_0", com.adopteunmec.androidmx.R.layout.message_audio_bloc);
      sKeys.put("layout/message_audio_item_0", com.adopteunmec.androidmx.R.layout.message_audio_item);
      sKeys.put("layout/message_audio_special_item_0", com.adopteunmec.androidmx.R.layout.message_audio_special_item);
      sKeys.put("layout/message_date_bloc_0", com.adopteunmec.androidmx.R.layout.message_date_bloc);
      sKeys.put("layout/message_header_bloc_0", com.adopteunmec.androidmx.R.layout.message_header_bloc);
      sKeys.put("layout/message_header_special_bloc_0", com.adopteunmec.androidmx.R.layout.message_header_special_bloc);
      sKeys.put("layout/message_local_item_0", com.adopteunmec.androidmx.R.layout.message_local_item);
      sKeys.put("layout/message_mail_item_0", com.adopteunmec.androidmx.R.layout.message_mail_item);
      sKeys.put("layout/message_mail_special_item_0", com.adopteunmec.androidmx.R.layout.message_mail_special_item);
      sKeys.put("layout/message_preface_item_0", com.adopteunmec.androidmx.R.layout.message_preface_item);
      sKeys.put("layout/message_robot_first_item_0", com.adopteunmec.androidmx.R.layout.message_robot_first_item);
      sKeys.put("layout/message_robot_other_item_0", com.adopteunmec.androidmx.R.layout.message_robot_other_item);
      sKeys.put("layout/message_separator_bloc_0", com.adopteunmec.androidmx.R.layout.message_separator_bloc);
      sKeys.put("layout/news_fragment_0", com.adopteunmec.androidmx.R.layout.news_fragment);
      sKeys.put("layout/notification_with_picture_0", com.adopteunmec.androidmx.R.layout.notification_with_picture);
      sKeys.put("layout/picture_add_mvvm_item_0", com.adopteunmec.androidmx.R.layout.picture_add_mvvm_item);
      sKeys.put("layout/picture_gallery_fragment_0", com.adopteunmec.androidmx.R.layout.picture_gallery_fragment);
      // A repeated key would keep only the later resource id, so each tag string appears once. The
      // set of keys here must match the set of tag strings in the two switch methods.
      sKeys.put("layout/picture_mvvm_item_0", com.adopteunmec.androidmx.R.layout.picture_mvvm_item);
      sKeys.put("layout/picture_selection_folder_item_0", com.adopteunmec.androidmx.R.layout.picture_selection_folder_item);
      sKeys.put("layout/picture_viewpager_item_0", com.adopteunmec.androidmx.R.layout.picture_viewpager_item);
      sKeys.put("layout/profile_edit_birthdate_fragment_0", com.adopteunmec.androidmx.R.layout.profile_edit_birthdate_fragment);
      sKeys.put("layout/profile_edit_pictures_bloc_0", com.adopteunmec.androidmx.R.layout.profile_edit_pictures_bloc);
      sKeys.put("layout/profile_edit_pictures_fragment_0", com.adopteunmec.androidmx.R.layout.profile_edit_pictures_fragment);
      sKeys.put("layout/profile_edit_question_fragment_0", com.adopteunmec.androidmx.R.layout.profile_edit_question_fragment);
      sKeys.put("layout/profile_edit_text_fragment_0", com.adopteunmec.androidmx.R.layout.profile_edit_text_fragment);
      sKeys.put("layout/profile_fragment_0", com.adopteunmec.androidmx.R.layout.profile_fragment);
      sKeys.put("layout/profile_header_bloc_0", com.adopteunmec.androidmx.R.layout.profile_header_bloc);
      sKeys.put("layout/profile_other_bloc_0", com.adopteunmec.androidmx.R.layout.profile_other_bloc);
      sKeys.put("layout/profile_view_header_first_section_0", com.adopteunmec.androidmx.R.layout.profile_view_header_first_section);
      sKeys.put("layout/profile_view_ratings_0", com.adopteunmec.androidmx.R.layout.profile_view_ratings);
      sKeys.put("layout/profile_view_section_0", com.adopteunmec.androidmx.R.layout.profile_view_section);
      sKeys.put("layout/reminder_bloc_0", com.adopteunmec.androidmx.R.layout.reminder_bloc);
      sKeys.put("layout/search_settings_bsd_0", com.adopteunmec.androidmx.R.layout.search_settings_bsd);
      sKeys.put("layout/shop_fragment_0", com.adopteunmec.androidmx.R.layout.shop_fragment);
      sKeys.put("layout/shop_item_0", com.adopteunmec.androidmx.R.layout.shop_item);
      sKeys.put("layout/support_fragment_0", com.adopteunmec.androidmx.R.layout.support_fragment);
      sKeys.put("layout/swipe_fragment_0", com.adopteunmec.androidmx.R.layout.swipe_fragment);
      sKeys.put("layout/thread_fragment_0", com.adopteunmec.androidmx.R.layout.thread_fragment);
      sKeys.put("layout/thread_list_fragment_0", com.adopteunmec.androidmx.R.layout.thread_list_fragment);
      sKeys.put("layout/tracking_consent_fragment_0", com.adopteunmec.androidmx.R.layout.tracking_consent_fragment);
      sKeys.put("layout/tracking_settings_fragment_0", com.adopteunmec.androidmx.R.layout.tracking_settings_fragment);
      sKeys.put("layout/user_item_0", com.adopteunmec.androidmx.R.layout.user_item);
      sKeys.put("layout/user_list_fragment_0", com.adopteunmec.androidmx.R.layout.user_list_fragment);
      sKeys.put("layout/user_list_picture_bloc_0", com.adopteunmec.androidmx.R.layout.user_list_picture_bloc);
      // This is the last of the 57 entries. Adding a layout means adding a key here as well as a
      // constant, a lookup entry and a switch case in the method for its group.
      sKeys.put("layout/webview_fragment_0", com.adopteunmec.androidmx.R.layout.webview_fragment);
    }
  }
}
