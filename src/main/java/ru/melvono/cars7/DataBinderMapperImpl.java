/*
 * Connects Android layout resources to their data binding classes for the data binding runtime. A
 * layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * number, which selects a switch case. That case checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding object. getLayoutId runs the other way,
 * from such a tag string back to the resource id, and convertBrIdToString turns a binding variable
 * number into its name. All tables are static, are filled once during class initialization and are
 * shared by every instance.
 */
package ru.melvono.cars7;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.melvono.cars7.databinding.ActivityMainBindingImpl;
import ru.melvono.cars7.databinding.BottomPanelOrderBindingImpl;
import ru.melvono.cars7.databinding.BottomSheetCarBindingImpl;
import ru.melvono.cars7.databinding.BottomSheetChatBindingImpl;
import ru.melvono.cars7.databinding.BottomSheetCommentBindingImpl;
import ru.melvono.cars7.databinding.BottomSheetMoveBindingImpl;
import ru.melvono.cars7.databinding.BottomSheetObjectBindingImpl;
import ru.melvono.cars7.databinding.BottomSheetRadarBindingImpl;
import ru.melvono.cars7.databinding.ButtonRadarBindingImpl;
import ru.melvono.cars7.databinding.ButtonSearchBindingImpl;
import ru.melvono.cars7.databinding.ControllerCameraBindingImpl;
import ru.melvono.cars7.databinding.ControllerCancelBindingImpl;
import ru.melvono.cars7.databinding.ControllerCardBindingImpl;
import ru.melvono.cars7.databinding.ControllerCharityBindingImpl;
import ru.melvono.cars7.databinding.ControllerClaimBindingImpl;
import ru.melvono.cars7.databinding.ControllerConfirmCodeBindingImpl;
import ru.melvono.cars7.databinding.ControllerCorporateBindingImpl;
import ru.melvono.cars7.databinding.ControllerDamageBindingImpl;
import ru.melvono.cars7.databinding.ControllerInspectionBindingImpl;
import ru.melvono.cars7.databinding.ControllerMainBindingImpl;
import ru.melvono.cars7.databinding.ControllerMenuFreeTripsBindingImpl;
import ru.melvono.cars7.databinding.ControllerMenuMyTripsBindingImpl;
import ru.melvono.cars7.databinding.ControllerMenuPaymentBindingImpl;
import ru.melvono.cars7.databinding.ControllerOfferBindingImpl;
import ru.melvono.cars7.databinding.ControllerPasswordBindingImpl;
import ru.melvono.cars7.databinding.ControllerPhotoCarBindingImpl;
import ru.melvono.cars7.databinding.ControllerPhotoDamageBindingImpl;
import ru.melvono.cars7.databinding.ControllerProfileBindingImpl;
import ru.melvono.cars7.databinding.ControllerRatingBindingImpl;
import ru.melvono.cars7.databinding.ControllerSignInBindingImpl;
import ru.melvono.cars7.databinding.ControllerSplashBindingImpl;
import ru.melvono.cars7.databinding.ControllerSupportBindingImpl;
import ru.melvono.cars7.databinding.ControllerTripBindingImpl;
import ru.melvono.cars7.databinding.ControllerTutorialBindingImpl;
import ru.melvono.cars7.databinding.CustomKeyboardBindingImpl;
import ru.melvono.cars7.databinding.DialogBigBindingImpl;
import ru.melvono.cars7.databinding.DialogRatingBindingImpl;
import ru.melvono.cars7.databinding.DialogRightBindingImpl;
import ru.melvono.cars7.databinding.DotCodeViewBindingImpl;
import ru.melvono.cars7.databinding.DrawerMenuBindingImpl;
import ru.melvono.cars7.databinding.EnterCodeControllerBindingImpl;
import ru.melvono.cars7.databinding.ItemBigTariffBindingImpl;
import ru.melvono.cars7.databinding.ItemNotificationBindingImpl;
import ru.melvono.cars7.databinding.ItemTariffBindingImpl;
import ru.melvono.cars7.databinding.NumberBindingImpl;
import ru.melvono.cars7.databinding.ScrollDataOrderBindingImpl;
import ru.melvono.cars7.databinding.TariffListBindingImpl;

/**
 * The tables below list the same 47 layouts. Adding or removing a layout means updating the local
 * constant, the INTERNAL_LAYOUT_ID_LOOKUP entry, the switch case and the InnerLayoutIdLookup entry
 * together. If they fall out of step, lookups in one direction fail while the other direction
 * still works.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats 0 as a layout that this mapper does not know. A constant of 0 would
   * make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_BOTTOMPANELORDER = 2;

  private static final int LAYOUT_BOTTOMSHEETCAR = 3;

  private static final int LAYOUT_BOTTOMSHEETCHAT = 4;

  private static final int LAYOUT_BOTTOMSHEETCOMMENT = 5;

  private static final int LAYOUT_BOTTOMSHEETMOVE = 6;

  private static final int LAYOUT_BOTTOMSHEETOBJECT = 7;

  private static final int LAYOUT_BOTTOMSHEETRADAR = 8;

  private static final int LAYOUT_BUTTONRADAR = 9;

  private static final int LAYOUT_BUTTONSEARCH = 10;

  private static final int LAYOUT_CONTROLLERCAMERA = 11;

  private static final int LAYOUT_CONTROLLERCANCEL = 12;

  private static final int LAYOUT_CONTROLLERCARD = 13;

  private static final int LAYOUT_CONTROLLERCHARITY = 14;

  private static final int LAYOUT_CONTROLLERCLAIM = 15;

  private static final int LAYOUT_CONTROLLERCONFIRMCODE = 16;

  private static final int LAYOUT_CONTROLLERCORPORATE = 17;

  private static final int LAYOUT_CONTROLLERDAMAGE = 18;

  private static final int LAYOUT_CONTROLLERINSPECTION = 19;

  /**
   * Values run from 1 to 47 with no gaps or repeats. Two equal values would give the switch
   * duplicate case labels, which Java rejects at compile time.
   */
  private static final int LAYOUT_CONTROLLERMAIN = 20;

  private static final int LAYOUT_CONTROLLERMENUFREETRIPS = 21;

  private static final int LAYOUT_CONTROLLERMENUMYTRIPS = 22;

  private static final int LAYOUT_CONTROLLERMENUPAYMENT = 23;

  private static final int LAYOUT_CONTROLLEROFFER = 24;

  private static final int LAYOUT_CONTROLLERPASSWORD = 25;

  private static final int LAYOUT_CONTROLLERPHOTOCAR = 26;

  private static final int LAYOUT_CONTROLLERPHOTODAMAGE = 27;

  private static final int LAYOUT_CONTROLLERPROFILE = 28;

  private static final int LAYOUT_CONTROLLERRATING = 29;

  private static final int LAYOUT_CONTROLLERSIGNIN = 30;

  private static final int LAYOUT_CONTROLLERSPLASH = 31;

  private static final int LAYOUT_CONTROLLERSUPPORT = 32;

  private static final int LAYOUT_CONTROLLERTRIP = 33;

  private static final int LAYOUT_CONTROLLERTUTORIAL = 34;

  private static final int LAYOUT_CUSTOMKEYBOARD = 35;

  private static final int LAYOUT_DIALOGBIG = 36;

  private static final int LAYOUT_DIALOGRATING = 37;

  private static final int LAYOUT_DIALOGRIGHT = 38;

  private static final int LAYOUT_DOTCODEVIEW = 39;

  private static final int LAYOUT_DRAWERMENU = 40;

  private static final int LAYOUT_ENTERCODECONTROLLER = 41;

  private static final int LAYOUT_ITEMBIGTARIFF = 42;

  private static final int LAYOUT_ITEMNOTIFICATION = 43;

  private static final int LAYOUT_ITEMTARIFF = 44;

  private static final int LAYOUT_NUMBER = 45;

  private static final int LAYOUT_SCROLLDATAORDER = 46;

  /**
   * This is the highest local number; it equals both the count of layouts and the capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_TARIFFLIST = 47;

  /**
   * Maps R.layout resource ids, whose values are assigned by the build and not spelled out here,
   * to the dense local numbers above. The switch in getDataBinder then branches on these numbers
   * rather than on the resource ids. A capacity of 47 holds every entry without growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each put pairs one layout resource with its local number. Order does not matter, but each
    // resource id must appear only once, because a second put for the same key replaces the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_panel_order, LAYOUT_BOTTOMPANELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_car, LAYOUT_BOTTOMSHEETCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_chat, LAYOUT_BOTTOMSHEETCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_comment, LAYOUT_BOTTOMSHEETCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_move, LAYOUT_BOTTOMSHEETMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_object, LAYOUT_BOTTOMSHEETOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_radar, LAYOUT_BOTTOMSHEETRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_radar, LAYOUT_BUTTONRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_search, LAYOUT_BUTTONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_camera, LAYOUT_CONTROLLERCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_cancel, LAYOUT_CONTROLLERCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_card, LAYOUT_CONTROLLERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_charity, LAYOUT_CONTROLLERCHARITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_claim, LAYOUT_CONTROLLERCLAIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_confirm_code, LAYOUT_CONTROLLERCONFIRMCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_corporate, LAYOUT_CONTROLLERCORPORATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_damage, LAYOUT_CONTROLLERDAMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_inspection, LAYOUT_CONTROLLERINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_main, LAYOUT_CONTROLLERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_menu_free_trips, LAYOUT_CONTROLLERMENUFREETRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_menu_my_trips, LAYOUT_CONTROLLERMENUMYTRIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_menu_payment, LAYOUT_CONTROLLERMENUPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_offer, LAYOUT_CONTROLLEROFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_password, LAYOUT_CONTROLLERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_photo_car, LAYOUT_CONTROLLERPHOTOCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_photo_damage, LAYOUT_CONTROLLERPHOTODAMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_profile, LAYOUT_CONTROLLERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_rating, LAYOUT_CONTROLLERRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_sign_in, LAYOUT_CONTROLLERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_splash, LAYOUT_CONTROLLERSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_support, LAYOUT_CONTROLLERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_trip, LAYOUT_CONTROLLERTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_tutorial, LAYOUT_CONTROLLERTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_keyboard, LAYOUT_CUSTOMKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_big, LAYOUT_DIALOGBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating, LAYOUT_DIALOGRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_right, LAYOUT_DIALOGRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dot_code_view, LAYOUT_DOTCODEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_menu, LAYOUT_DRAWERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enter_code_controller, LAYOUT_ENTERCODECONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_tariff, LAYOUT_ITEMBIGTARIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tariff, LAYOUT_ITEMTARIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number, LAYOUT_NUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scroll_data_order, LAYOUT_SCROLLDATAORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tariff_list, LAYOUT_TARIFFLIST);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of these
   * layouts, throws RuntimeException when the view has no tag, and throws IllegalArgumentException
   * when the tag names a different layout. Example: R.layout.controller_trip looks up to 33 and
   * selects LAYOUT_CONTROLLERTRIP; with the tag "layout/controller_trip_0", it returns a new
   * ControllerTripBindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, the default of SparseIntArray, and the next test turns them
    // away.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts need no tag at all.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException, unlike the
      // IllegalArgumentException thrown for a wrong tag, so a caller that catches only
      // IllegalArgumentException will not catch this one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next.
      // The local number picks the case, and the tag string then confirms that the view was
      // inflated from that same layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // equals is called on the literal, so a tag of any type is a valid argument; a
          // non-String tag fails the match and reaches the throw below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message includes the received tag, so the unexpected value appears directly in the
          // stack trace.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMPANELORDER: {
          if ("layout/bottom_panel_order_0".equals(tag)) {
            return new BottomPanelOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_panel_order is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCAR: {
          if ("layout/bottom_sheet_car_0".equals(tag)) {
            return new BottomSheetCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_car is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCHAT: {
          if ("layout/bottom_sheet_chat_0".equals(tag)) {
            return new BottomSheetChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCOMMENT: {
          if ("layout/bottom_sheet_comment_0".equals(tag)) {
            return new BottomSheetCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMOVE: {
          if ("layout/bottom_sheet_move_0".equals(tag)) {
            return new BottomSheetMoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_move is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETOBJECT: {
          if ("layout/bottom_sheet_object_0".equals(tag)) {
            return new BottomSheetObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_object is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETRADAR: {
          if ("layout/bottom_sheet_radar_0".equals(tag)) {
            return new BottomSheetRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONRADAR: {
          if ("layout/button_radar_0".equals(tag)) {
            return new ButtonRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONSEARCH: {
          if ("layout/button_search_0".equals(tag)) {
            return new ButtonSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCAMERA: {
          if ("layout/controller_camera_0".equals(tag)) {
            return new ControllerCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCANCEL: {
          if ("layout/controller_cancel_0".equals(tag)) {
            return new ControllerCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCARD: {
          if ("layout/controller_card_0".equals(tag)) {
            return new ControllerCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCHARITY: {
          if ("layout/controller_charity_0".equals(tag)) {
            return new ControllerCharityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_charity is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCLAIM: {
          if ("layout/controller_claim_0".equals(tag)) {
            return new ControllerClaimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_claim is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCONFIRMCODE: {
          if ("layout/controller_confirm_code_0".equals(tag)) {
            return new ControllerConfirmCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_confirm_code is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERCORPORATE: {
          if ("layout/controller_corporate_0".equals(tag)) {
            return new ControllerCorporateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_corporate is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERDAMAGE: {
          if ("layout/controller_damage_0".equals(tag)) {
            return new ControllerDamageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_damage is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERINSPECTION: {
          if ("layout/controller_inspection_0".equals(tag)) {
            return new ControllerInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_inspection is invalid. Received: " + tag);
        }
        // Each case repeats this pattern with its own tag literal. That literal must equal the key
        // used for the same layout in InnerLayoutIdLookup, so that getLayoutId and this switch
        // agree.
        case  LAYOUT_CONTROLLERMAIN: {
          if ("layout/controller_main_0".equals(tag)) {
            return new ControllerMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERMENUFREETRIPS: {
          if ("layout/controller_menu_free_trips_0".equals(tag)) {
            return new ControllerMenuFreeTripsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_menu_free_trips is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERMENUMYTRIPS: {
          if ("layout/controller_menu_my_trips_0".equals(tag)) {
            return new ControllerMenuMyTripsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_menu_my_trips is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERMENUPAYMENT: {
          if ("layout/controller_menu_payment_0".equals(tag)) {
            return new ControllerMenuPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_menu_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLEROFFER: {
          if ("layout/controller_offer_0".equals(tag)) {
            return new ControllerOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERPASSWORD: {
          if ("layout/controller_password_0".equals(tag)) {
            return new ControllerPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_password is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERPHOTOCAR: {
          if ("layout/controller_photo_car_0".equals(tag)) {
            return new ControllerPhotoCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_photo_car is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERPHOTODAMAGE: {
          if ("layout/controller_photo_damage_0".equals(tag)) {
            return new ControllerPhotoDamageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_photo_damage is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERPROFILE: {
          if ("layout/controller_profile_0".equals(tag)) {
            return new ControllerProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERRATING: {
          if ("layout/controller_rating_0".equals(tag)) {
            return new ControllerRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERSIGNIN: {
          if ("layout/controller_sign_in_0".equals(tag)) {
            return new ControllerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_sign_in is invalid. Received: " + tag);
        }
        // As in every case, a view whose tag names another layout from this table, such as
        // "layout/controller_main_0", is rejected here rather than bound with the wrong class.
        case  LAYOUT_CONTROLLERSPLASH: {
          if ("layout/controller_splash_0".equals(tag)) {
            return new ControllerSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERSUPPORT: {
          if ("layout/controller_support_0".equals(tag)) {
            return new ControllerSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_support is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERTRIP: {
          if ("layout/controller_trip_0".equals(tag)) {
            return new ControllerTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTROLLERTUTORIAL: {
          if ("layout/controller_tutorial_0".equals(tag)) {
            return new ControllerTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMKEYBOARD: {
          if ("layout/custom_keyboard_0".equals(tag)) {
            return new CustomKeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_keyboard is invalid. Received: " + tag);
        }
        // Dialog layouts are handled the same way as screens: a tag is required, and it must match
        // exactly, including letter case, because String.equals is case sensitive.
        case  LAYOUT_DIALOGBIG: {
          if ("layout/dialog_big_0".equals(tag)) {
            return new DialogBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_big is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATING: {
          if ("layout/dialog_rating_0".equals(tag)) {
            return new DialogRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRIGHT: {
          if ("layout/dialog_right_0".equals(tag)) {
            return new DialogRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_right is invalid. Received: " + tag);
        }
        case  LAYOUT_DOTCODEVIEW: {
          if ("layout/dot_code_view_0".equals(tag)) {
            return new DotCodeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dot_code_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERMENU: {
          if ("layout/drawer_menu_0".equals(tag)) {
            return new DrawerMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTERCODECONTROLLER: {
          if ("layout/enter_code_controller_0".equals(tag)) {
            return new EnterCodeControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enter_code_controller is invalid. Received: " + tag);
        }
        // item_big_tariff and item_tariff are separate layouts with separate bindings. Their tags
        // differ only by "big_", so the full string comparison is what keeps them apart.
        case  LAYOUT_ITEMBIGTARIFF: {
          if ("layout/item_big_tariff_0".equals(tag)) {
            return new ItemBigTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_big_tariff is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTARIFF: {
          if ("layout/item_tariff_0".equals(tag)) {
            return new ItemTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tariff is invalid. Received: " + tag);
        }
        // Tag strings are the layout name with the prefix "layout/" and the suffix "_0"; number is
        // the shortest name, giving "layout/number_0".
        case  LAYOUT_NUMBER: {
          if ("layout/number_0".equals(tag)) {
            return new NumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for number is invalid. Received: " + tag);
        }
        case  LAYOUT_SCROLLDATAORDER: {
          if ("layout/scroll_data_order_0".equals(tag)) {
            return new ScrollDataOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scroll_data_order is invalid. Received: " + tag);
        }
        // This is the last case. LAYOUT_TARIFFLIST is 47, the top of the local range, so every
        // value the lookup can return has a case.
        case  LAYOUT_TARIFFLIST: {
          if ("layout/tariff_list_0".equals(tag)) {
            return new TariffListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tariff_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, since every local
    // number from 1 to 47 has a case that returns or throws.
    return null;
  }

  /**
   * Variant for layouts given as several root views. It returns null for a null or empty array and
   * for unknown layouts. For a known layout it requires only that the first view carry a tag,
   * throwing RuntimeException otherwise, and it still returns null because it builds no binding
   * itself.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the other roots are not checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its layout resource id. Null and unknown tags both
   * yield 0 and never an exception. For example, "layout/dialog_big_0" returns
   * R.layout.dialog_big, while "layout/dialog_big_1" returns 0 because only the _0 form is listed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the HashMap is filled on
    // the first call here rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a local id from InnerBrLookup; for example, 2 gives
   * "tariff" and 0 gives "_all". Ids outside 0 to 6 return null, as SparseArray.get does for
   * missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on every call, holding the mapper of the androidx.databinding
   * base adapters library. This lets the data binding runtime consult that library's mapper
   * alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names the binding variable ids by number. As a nested static class it is initialized only on
   * its first use, in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 8 is only a sizing hint; the block below stores seven entries, keys
     * 0 through 6.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Keys are put in ascending order, so SparseArray, which keeps its keys sorted, appends each
      // entry without shifting earlier ones.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "tariff");
      sKeys.put(3, "objectMap");
      sKeys.put(4, "lease");
      sKeys.put(5, "device");
      sKeys.put(6, "status");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: it maps each tag string to its R.layout id, with
   * one entry for each of the 47 layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The value 47 is an initial sizing hint for the HashMap and matches the number of entries put
     * below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Keys use the fully qualified R class, but they point to the same resource ids as the
      // R.layout references in INTERNAL_LAYOUT_ID_LOOKUP, because R lives in this package.
      sKeys.put("layout/activity_main_0", ru.melvono.cars7.R.layout.activity_main);
      sKeys.put("layout/bottom_panel_order_0", ru.melvono.cars7.R.layout.bottom_panel_order);
      sKeys.put("layout/bottom_sheet_car_0", ru.melvono.cars7.R.layout.bottom_sheet_car);
      sKeys.put("layout/bottom_sheet_chat_0", ru.melvono.cars7.R.layout.bottom_sheet_chat);
      sKeys.put("layout/bottom_sheet_comment_0", ru.melvono.cars7.R.layout.bottom_sheet_comment);
      sKeys.put("layout/bottom_sheet_move_0", ru.melvono.cars7.R.layout.bottom_sheet_move);
      sKeys.put("layout/bottom_sheet_object_0", ru.melvono.cars7.R.layout.bottom_sheet_object);
      sKeys.put("layout/bottom_sheet_radar_0", ru.melvono.cars7.R.layout.bottom_sheet_radar);
      sKeys.put("layout/button_radar_0", ru.melvono.cars7.R.layout.button_radar);
      sKeys.put("layout/button_search_0", ru.melvono.cars7.R.layout.button_search);
      sKeys.put("layout/controller_camera_0", ru.melvono.cars7.R.layout.controller_camera);
      sKeys.put("layout/controller_cancel_0", ru.melvono.cars7.R.layout.controller_cancel);
      sKeys.put("layout/controller_card_0", ru.melvono.cars7.R.layout.controller_card);
      sKeys.put("layout/controller_charity_0", ru.melvono.cars7.R.layout.controller_charity);
      sKeys.put("layout/controller_claim_0", ru.melvono.cars7.R.layout.controller_claim);
      sKeys.put("layout/controller_confirm_code_0", ru.melvono.cars7.R.layout.controller_confirm_code);
      sKeys.put("layout/controller_corporate_0", ru.melvono.cars7.R.layout.controller_corporate);
      sKeys.put("layout/controller_damage_0", ru.melvono.cars7.R.layout.controller_damage);
      sKeys.put("layout/controller_inspection_0", ru.melvono.cars7.R.layout.controller_inspection);
      sKeys.put("layout/controller_main_0", ru.melvono.cars7.R.layout.controller_main);
      sKeys.put("layout/controller_menu_free_trips_0", ru.melvono.cars7.R.layout.controller_menu_free_trips);
      sKeys.put("layout/controller_menu_my_trips_0", ru.melvono.cars7.R.layout.controller_menu_my_trips);
      sKeys.put("layout/controller_menu_payment_0", ru.melvono.cars7.R.layout.controller_menu_payment);
      sKeys.put("layout/controller_offer_0", ru.melvono.cars7.R.layout.controller_offer);
      sKeys.put("layout/controller_password_0", ru.melvono.cars7.R.layout.controller_password);
      sKeys.put("layout/controller_photo_car_0", ru.melvono.cars7.R.layout.controller_photo_car);
      sKeys.put("layout/controller_photo_damage_0", ru.melvono.cars7.R.layout.controller_photo_damage);
      sKeys.put("layout/controller_profile_0", ru.melvono.cars7.R.layout.controller_profile);
      sKeys.put("layout/controller_rating_0", ru.melvono.cars7.R.layout.controller_rating);
      sKeys.put("layout/controller_sign_in_0", ru.melvono.cars7.R.layout.controller_sign_in);
      sKeys.put("layout/controller_splash_0", ru.melvono.cars7.R.layout.controller_splash);
      sKeys.put("layout/controller_support_0", ru.melvono.cars7.R.layout.controller_support);
      sKeys.put("layout/controller_trip_0", ru.melvono.cars7.R.layout.controller_trip);
      sKeys.put("layout/controller_tutorial_0", ru.melvono.cars7.R.layout.controller_tutorial);
      sKeys.put("layout/custom_keyboard_0", ru.melvono.cars7.R.layout.custom_keyboard);
      sKeys.put("layout/dialog_big_0", ru.melvono.cars7.R.layout.dialog_big);
      sKeys.put("layout/dialog_rating_0", ru.melvono.cars7.R.layout.dialog_rating);
      sKeys.put("layout/dialog_right_0", ru.melvono.cars7.R.layout.dialog_right);
      sKeys.put("layout/dot_code_view_0", ru.melvono.cars7.R.layout.dot_code_view);
      sKeys.put("layout/drawer_menu_0", ru.melvono.cars7.R.layout.drawer_menu);
      sKeys.put("layout/enter_code_controller_0", ru.melvono.cars7.R.layout.enter_code_controller);
      sKeys.put("layout/item_big_tariff_0", ru.melvono.cars7.R.layout.item_big_tariff);
      sKeys.put("layout/item_notification_0", ru.melvono.cars7.R.layout.item_notification);
      sKeys.put("layout/item_tariff_0", ru.melvono.cars7.R.layout.item_tariff);
      sKeys.put("layout/number_0", ru.melvono.cars7.R.layout.number);
      sKeys.put("layout/scroll_data_order_0", ru.melvono.cars7.R.layout.scroll_data_order);
      // This is the last entry. A tag left out of this block makes getLayoutId return 0 even
      // though getDataBinder would accept the same tag.
      sKeys.put("layout/tariff_list_0", ru.melvono.cars7.R.layout.tariff_list);
    }
  }
}
