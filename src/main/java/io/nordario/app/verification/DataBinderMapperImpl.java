/*
 * Maps this module's layout resource ids to the data binding classes that wrap their inflated
 * views. A static table turns each of 59 layout ids from LayoutIds into a dense local number from
 * 1 to 59. getDataBinder looks the id up, checks that the root view's tag matches the one string
 * expected for that layout, and constructs the matching binding, splitting the cases across two
 * switch methods in blocks of 50. Ids absent from the table yield null, and collectDependencies
 * names three further mappers the data binding library can consult for them. Reverse lookups from
 * tag to layout id and from binding key id to name go through LayoutResourceMap and BindingKeys.
 */
package io.nordario.app.verification;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nordario.app.verification.databinding.ShootingGuideBinding;
import io.nordario.app.verification.databinding.ReadIcChipViaNfcBinding;
import io.nordario.app.verification.databinding.ToolbarLayoutBinding;
import io.nordario.app.verification.databinding.IndividualCardSigningTextConfirmBinding;
import io.nordario.app.verification.databinding.ReturnToTutorialBinding;
import io.nordario.app.verification.databinding.TisSignerPinGuideBinding;
import io.nordario.app.verification.databinding.ShootingNormalBinding;
import io.nordario.app.verification.databinding.ToolbarContainerBinding;
import io.nordario.app.verification.databinding.CountShootingItemBinding;
import io.nordario.app.verification.databinding.ReadingNfcBinding2;
import io.nordario.app.verification.databinding.AnimationContainerBinding;
import io.nordario.app.verification.databinding.ProgressTextBinding;
import io.nordario.app.verification.databinding.ToolbarOnlyBinding;
import io.nordario.app.verification.databinding.ShootingNormalCameraMyNumberConfirmBinding;
import io.nordario.app.verification.databinding.ToolbarLayoutBinding2;
import io.nordario.app.verification.databinding.ShootingNormalSelfieBinding2;
import io.nordario.app.verification.databinding.TutorialIndividualCardReadingBinding2;
import io.nordario.app.verification.databinding.AllCompleteItemMessageHeaderBinding;
import io.nordario.app.verification.databinding.CountNumberToolbarBinding;
import io.nordario.app.verification.databinding.ButtonListBinding;
import io.nordario.app.verification.databinding.ReadingResidenceCardInputIdBinding;
import io.nordario.app.verification.databinding.OAuthResultBinding2;
import io.nordario.app.verification.databinding.ShootingNormalRandomnessBinding2;
import io.nordario.app.verification.databinding.ShootingNormalBinding2;
import io.nordario.app.verification.databinding.AllCompleteItemContentBinding2;
import io.nordario.app.verification.databinding.TutorialBinding2;
import io.nordario.app.verification.databinding.ShootingNormalPassportBinding2;
import io.nordario.app.verification.databinding.ToolbarConstraintBinding;
import io.nordario.app.verification.databinding.CloseImageBinding;
import io.nordario.app.verification.databinding.TutorialResidenceCardReadingBinding2;
import io.nordario.app.verification.databinding.ToolbarOnlyBinding3;
import io.nordario.app.verification.databinding.ToolbarOnlyBindingImpl;
import io.nordario.app.verification.databinding.ReadingIndividualCardInputSignerPinBindingImpl;
import io.nordario.app.verification.databinding.IndividualCardQrReaderBindingImpl;
import io.nordario.app.verification.databinding.ShootingFallbackFragmentBinding;
import io.nordario.app.verification.databinding.TisIndividualCardSigningTextConfirmBindingImpl;
import io.nordario.app.verification.databinding.FrontBackPreviewBindingImpl;
import io.nordario.app.verification.databinding.ToolbarBinding6;
import io.nordario.app.verification.databinding.ProgressTextBinding2;
import io.nordario.app.verification.databinding.NormalPhotoShootingBinding;
import io.nordario.app.verification.databinding.FrontBackConfirmBinding;
import io.nordario.app.verification.databinding.TutorialTisIndividualCardReadingBinding2;
import io.nordario.app.verification.databinding.TutorialIcChipReadingBinding2;
import io.nordario.app.verification.databinding.ConstraintToolbarRootBinding;
import io.nordario.app.verification.databinding.ToolbarOnlyLayoutBindingImpl;
import io.nordario.app.verification.databinding.ConstraintToolbarLayoutBinding;
import io.nordario.app.verification.databinding.ToolbarContentBinding;
import io.nordario.app.verification.databinding.AllCompleteForSdkBinding;
import io.nordario.app.verification.databinding.CommonErrorBindingImpl;
import io.nordario.app.verification.databinding.CountNumberOfShootingBinding3;
import io.nordario.app.verification.databinding.SelectIdentityBinding2;
import io.nordario.app.verification.databinding.ShootingFallbackInstructionsBinding;
import io.nordario.app.verification.databinding.ShootingFallbackBinding2;
import io.nordario.app.verification.databinding.ShootingNormalSelfieSmilingBindingImpl;
import io.nordario.app.verification.databinding.ShootingNormalHelpDialogBinding;
import io.nordario.app.verification.databinding.StopVerificationBinding;
import io.nordario.app.verification.databinding.PurposeTitleBindingImpl;
import io.nordario.app.verification.databinding.ConfirmImageBinding;
import io.nordario.app.verification.databinding.IdentityItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract. It has no instance fields, only the static
 * table below, so every instance behaves the same and can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold;
   * getDataBinder treats 0 as "not a layout of this module", so 0 must never be a real local id.
   */
  private static final int LAYOUT_TRUSTDOCKACTIVITYAGREEMENT = 1;

  /**
   * Each local id is used twice: as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a case label in
   * one of the two switch methods. A new layout needs a fresh number, a put in the static block
   * and a case in the method that serves its block of 50.
   */
  private static final int LAYOUT_TRUSTDOCKACTIVITYALLCOMPLETEFORSDK = 2;

  private static final int LAYOUT_TRUSTDOCKACTIVITYCOMMONERROR = 3;

  private static final int LAYOUT_TRUSTDOCKACTIVITYINDIVIDUALCARDQRREADER = 4;

  private static final int LAYOUT_TRUSTDOCKACTIVITYMYNUMBERCAMERACONFIRMFALLBACK = 5;

  private static final int LAYOUT_TRUSTDOCKACTIVITYOAUTHBROWSER = 6;

  /**
   * The activity layouts take the numbers 1 to 14 and follow the alphabetical order of their
   * layout file names, from agreement up to tutorial_tis_individual_card_reading.
   */
  private static final int LAYOUT_TRUSTDOCKACTIVITYPROCESSFLOW = 7;

  private static final int LAYOUT_TRUSTDOCKACTIVITYSELECTIDENTITY = 8;

  private static final int LAYOUT_TRUSTDOCKACTIVITYSTOPVERIFICATION = 9;

  private static final int LAYOUT_TRUSTDOCKACTIVITYTUTORIAL = 10;

  private static final int LAYOUT_TRUSTDOCKACTIVITYTUTORIALICCHIPREADING = 11;

  private static final int LAYOUT_TRUSTDOCKACTIVITYTUTORIALINDIVIDUALCARDREADING = 12;

  private static final int LAYOUT_TRUSTDOCKACTIVITYTUTORIALRESIDENCECARDREADING = 13;

  /**
   * Last activity layout; fragment layouts continue from 15 without a gap, so the ids stay dense
   * and fit the sizing of the lookup table.
   */
  private static final int LAYOUT_TRUSTDOCKACTIVITYTUTORIALTISINDIVIDUALCARDREADING = 14;

  /**
   * Fragment layouts hold 15 to 49, again in the alphabetical order of their layout file names.
   */
  private static final int LAYOUT_TRUSTDOCKFRAGMENTALLCOMPLETEFORSDK = 15;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTCOMMONERROR = 16;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTCOUNTNUMBEROFSHOOTING = 17;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTINDIVIDUALCARDQRREADER = 18;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTINDIVIDUALCARDSIGNINGTEXTCONFIRM = 19;

  /**
   * Declared before the field holding 20 but numbered 21. The numbers follow the order of layout
   * file names, and nordario__fragment_o_auth_result sorts before
   * nordario__fragment_oauth_browser_main because the underscore character comes before the letter
   * a.
   */
  private static final int LAYOUT_TRUSTDOCKFRAGMENTOAUTHBROWSERMAIN = 21;

  /**
   * Numbered 20, one below the field declared just above it; the static block and the switch both
   * list this layout first, matching the numeric order rather than the order of the field
   * declarations.
   */
  private static final int LAYOUT_TRUSTDOCKFRAGMENTOAUTHRESULT = 20;

  /**
   * The four reading_nfc layouts take 22 to 25 in a row; each one maps to its own binding class in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_TRUSTDOCKFRAGMENTREADINGNFC = 22;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTINDIVIDUALCARDSIGNERPIN = 23;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTPIN = 24;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTRESIDENCECARDNUMBER = 25;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSDKPROCESSFLOW = 26;

  /**
   * The shooting layouts span 28 to 41: four fallback layouts first, then ten normal camera
   * layouts, all in name order.
   */
  private static final int LAYOUT_TRUSTDOCKFRAGMENTSELECTIDENTITY = 27;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACK = 28;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKCAMERA = 29;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKCAMERACONFIRM = 30;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKHELPDIALOG = 31;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAFRONTBACK = 32;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAFRONTBACKCONFIRM = 33;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAMYNUMBERCONFIRM = 34;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPASSPORT = 35;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPHOTO = 36;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPHOTOCONFIRM = 37;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERARANDOMNESS = 38;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERASELFIE = 39;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERASELFIESMILING = 40;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALHELPDIALOG = 41;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTSTOPVERIFICATION = 42;

  /**
   * The two tis fragment layouts, 43 and 44, sit apart from their non-tis counterparts at 19 and
   * 23 because numbering follows name order, not meaning.
   */
  private static final int LAYOUT_TRUSTDOCKFRAGMENTTISINDIVIDUALCARDSIGNINGTEXTCONFIRM = 43;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTTISREADINGNFCINPUTINDIVIDUALCARDSIGNERPIN = 44;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTTUTORIAL = 45;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTTUTORIALICCHIPREADING = 46;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTTUTORIALINDIVIDUALCARDREADING = 47;

  private static final int LAYOUT_TRUSTDOCKFRAGMENTTUTORIALRESIDENCECARDREADING = 48;

  /**
   * Last fragment layout. The item, menu and view layouts that follow run from 50 to 59.
   */
  private static final int LAYOUT_TRUSTDOCKFRAGMENTTUTORIALTISINDIVIDUALCARDREADING = 49;

  /**
   * 50 is the highest local id served by internalGetViewDataBinding0, because (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKANIMATION = 50;

  /**
   * 51 is the first local id served by internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKCONTENT = 51;

  private static final int LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKMESSAGEHEADER = 52;

  private static final int LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKTITLE = 53;

  /**
   * This layout and the one numbered 56 both hold image confirmation items under different names;
   * they map to different binding classes, ConfirmImageBinding and FrontBackPreviewBindingImpl.
   */
  private static final int LAYOUT_TRUSTDOCKITEMCONFIRMIMAGE = 54;

  private static final int LAYOUT_TRUSTDOCKITEMIDENTITY = 55;

  private static final int LAYOUT_TRUSTDOCKITEMIMAGECONFIRM = 56;

  private static final int LAYOUT_TRUSTDOCKITEMSUBDOCUMENTCARDDATALIST = 57;

  private static final int LAYOUT_TRUSTDOCKMENUCOMMON = 58;

  /**
   * Highest local id. Any new layout whose name sorts after this one would take 60, which still
   * falls in the second block of 50.
   */
  private static final int LAYOUT_TRUSTDOCKVIEWBALLOONMESSAGE = 59;

  /**
   * Capacity 59 matches the 59 puts in the static initializer, so the array does not need to grow
   * while it is filled. Keys are layout resource ids from LayoutIds, values are the local ids
   * above. After class initialization the table is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Each put links one layout resource id to one local id. A second put with the same resource
    // id would overwrite the earlier value, so every layout must be listed exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_agreement, LAYOUT_TRUSTDOCKACTIVITYAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_all_complete_for_sdk, LAYOUT_TRUSTDOCKACTIVITYALLCOMPLETEFORSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_common_error, LAYOUT_TRUSTDOCKACTIVITYCOMMONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_individual_card_qr_reader, LAYOUT_TRUSTDOCKACTIVITYINDIVIDUALCARDQRREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_mynumber_camera_confirm_fallback, LAYOUT_TRUSTDOCKACTIVITYMYNUMBERCAMERACONFIRMFALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_oauth_browser, LAYOUT_TRUSTDOCKACTIVITYOAUTHBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_process_flow, LAYOUT_TRUSTDOCKACTIVITYPROCESSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_select_identity, LAYOUT_TRUSTDOCKACTIVITYSELECTIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_stop_verification, LAYOUT_TRUSTDOCKACTIVITYSTOPVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_tutorial, LAYOUT_TRUSTDOCKACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_tutorial_ic_chip_reading, LAYOUT_TRUSTDOCKACTIVITYTUTORIALICCHIPREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_tutorial_individual_card_reading, LAYOUT_TRUSTDOCKACTIVITYTUTORIALINDIVIDUALCARDREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_tutorial_residence_card_reading, LAYOUT_TRUSTDOCKACTIVITYTUTORIALRESIDENCECARDREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__activity_tutorial_tis_individual_card_reading, LAYOUT_TRUSTDOCKACTIVITYTUTORIALTISINDIVIDUALCARDREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_all_complete_for_sdk, LAYOUT_TRUSTDOCKFRAGMENTALLCOMPLETEFORSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_common_error, LAYOUT_TRUSTDOCKFRAGMENTCOMMONERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_count_number_of_shooting, LAYOUT_TRUSTDOCKFRAGMENTCOUNTNUMBEROFSHOOTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_individual_card_qr_reader, LAYOUT_TRUSTDOCKFRAGMENTINDIVIDUALCARDQRREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_individual_card_signing_text_confirm, LAYOUT_TRUSTDOCKFRAGMENTINDIVIDUALCARDSIGNINGTEXTCONFIRM);
    // Put before the oauth_browser_main entry, matching the numeric order 20 then 21;
    // SparseIntArray keeps keys sorted itself, so the order of the puts does not change lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_o_auth_result, LAYOUT_TRUSTDOCKFRAGMENTOAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_oauth_browser_main, LAYOUT_TRUSTDOCKFRAGMENTOAUTHBROWSERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_reading_nfc, LAYOUT_TRUSTDOCKFRAGMENTREADINGNFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_reading_nfc_input_individual_card_signer_pin, LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTINDIVIDUALCARDSIGNERPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_reading_nfc_input_pin, LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_reading_nfc_input_residence_card_number, LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTRESIDENCECARDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_sdk_process_flow, LAYOUT_TRUSTDOCKFRAGMENTSDKPROCESSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_select_identity, LAYOUT_TRUSTDOCKFRAGMENTSELECTIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_fallback, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_fallback_camera, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_fallback_camera_confirm, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKCAMERACONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_fallback_help_dialog, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKHELPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_frontback, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAFRONTBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_frontback_confirm, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAFRONTBACKCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_mynumber_confirm, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAMYNUMBERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_passport, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPASSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_photo, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_photo_confirm, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPHOTOCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_randomness, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERARANDOMNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_selfie, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERASELFIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_camera_selfie_smiling, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERASELFIESMILING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_shooting_normal_help_dialog, LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALHELPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_stop_verification, LAYOUT_TRUSTDOCKFRAGMENTSTOPVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_tis_individual_card_signing_text_confirm, LAYOUT_TRUSTDOCKFRAGMENTTISINDIVIDUALCARDSIGNINGTEXTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_tis_reading_nfc_input_individual_card_signer_pin, LAYOUT_TRUSTDOCKFRAGMENTTISREADINGNFCINPUTINDIVIDUALCARDSIGNERPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_tutorial, LAYOUT_TRUSTDOCKFRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_tutorial_ic_chip_reading, LAYOUT_TRUSTDOCKFRAGMENTTUTORIALICCHIPREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_tutorial_individual_card_reading, LAYOUT_TRUSTDOCKFRAGMENTTUTORIALINDIVIDUALCARDREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_tutorial_residence_card_reading, LAYOUT_TRUSTDOCKFRAGMENTTUTORIALRESIDENCECARDREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__fragment_tutorial_tis_individual_card_reading, LAYOUT_TRUSTDOCKFRAGMENTTUTORIALTISINDIVIDUALCARDREADING);
    // Local id 50, the last entry the first switch method handles; the entries from here on are
    // the item, menu and view layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__item_all_complete_for_sdk_animation, LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKANIMATION);
    // From this entry on, local ids are 51 and above and resolve to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__item_all_complete_for_sdk_content, LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__item_all_complete_for_sdk_message_header, LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKMESSAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__item_all_complete_for_sdk_title, LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__item_confirm_image, LAYOUT_TRUSTDOCKITEMCONFIRMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__item_identity, LAYOUT_TRUSTDOCKITEMIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__item_image_confirm, LAYOUT_TRUSTDOCKITEMIMAGECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__item_sub_document_card_data_list, LAYOUT_TRUSTDOCKITEMSUBDOCUMENTCARDDATALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__menu_common, LAYOUT_TRUSTDOCKMENUCOMMON);
    // Final entry, local id 59; it brings the table to the 59 entries its initial capacity allows
    // for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.nordario__view_balloon_message, LAYOUT_TRUSTDOCKVIEWBALLOONMESSAGE);
  }

  /**
   * Returns a new list with the mappers of three other modules: the androidx base adapters and two
   * packages of this app. A new list and new mapper objects are built on each call. Since
   * getDataBinder returns null for layouts outside its table, the library's merged mapper can fall
   * through to these for their own layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized 3 for exactly the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new io.nordario.app.library.common.DataBinderMapperImpl());
    result.add(new io.nordario.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up layoutId, rejects a view without a tag, then dispatches by block. Example: the
   * resource id of nordario__fragment_common_error maps to 16, (16 - 1) / 50 is 0, and
   * internalGetViewDataBinding0 checks the tag "layout/nordario__fragment_common_error_0" before
   * returning a CommonErrorBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not in the table, for example a layout owned
    // by another module, and 0 fails the test below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views from unknown
      // layouts never have their tags inspected and never cause an exception.
      final Object tag = view.getTag();
      // A null tag cannot equal any expected tag string, so it is rejected here with a general
      // RuntimeException before any per-layout check runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Integer division sends ids 1 to 50 to index 0 and 51 to 59 to index 1; for example 50
      // gives 49 / 50 = 0 and 51 gives 50 / 50 = 1. The table holds no id above 59, so only these
      // two indices occur; any other index would fall through to the null return.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null, not an exception, for a layout this mapper does not know, so another mapper can be
    // tried for it.
    return null;
  }

  /**
   * Serves local ids 1 to 50. Each case compares the tag with the single string that layout
   * carries, "layout/<layout name>_0", and constructs its binding from the component and view. Any
   * other tag throws IllegalArgumentException naming the layout and echoing the tag received.
   * Calling equals on the string literal means a tag that is not a String just fails the match
   * instead of throwing a ClassCastException.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases are written in ascending local id order; dispatch depends only on the case labels, so
    // the order is for reading.
    switch(localizedLayoutId) {
      case  LAYOUT_TRUSTDOCKACTIVITYAGREEMENT: {
        if ("layout/nordario__activity_agreement_0".equals(tag)) {
          // ButtonListBinding is abstract; its one concrete form (list, bottom layout, button) binds it.
          return new AllCompleteForSdkBinding(component, view);
        }
        // Reached when the view has a tag that is not this layout's, for example when a view
        // inflated from a different layout arrives with this layout's id. The message gives the
        // layout name and the actual tag to help trace it.
        throw new IllegalArgumentException("The tag for nordario__activity_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYALLCOMPLETEFORSDK: {
        if ("layout/nordario__activity_all_complete_for_sdk_0".equals(tag)) {
          // The activity version of the all complete layout binds through
          // ToolbarOnlyLayoutBindingImpl, while the fragment layout with the same base name, id
          // 15, uses AllCompleteForSdkBinding; the class is fixed per layout.
          return new ToolbarOnlyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_all_complete_for_sdk is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYCOMMONERROR: {
        if ("layout/nordario__activity_common_error_0".equals(tag)) {
          // Each layout maps to exactly one binding class, which is built straight from the
          // component and the tagged root view.
          return new ConstraintToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_common_error is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYINDIVIDUALCARDQRREADER: {
        if ("layout/nordario__activity_individual_card_qr_reader_0".equals(tag)) {
          return new ToolbarContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_individual_card_qr_reader is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYMYNUMBERCAMERACONFIRMFALLBACK: {
        if ("layout/nordario__activity_mynumber_camera_confirm_fallback_0".equals(tag)) {
          return new ToolbarBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_mynumber_camera_confirm_fallback is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYOAUTHBROWSER: {
        if ("layout/nordario__activity_oauth_browser_0".equals(tag)) {
          // Binds ToolbarOnlyBinding. The process flow and tutorial activities, ids 7 and 10, use
          // ToolbarOnlyBinding3 and ToolbarOnlyBindingImpl, so these look-alike names stand for
          // three separate classes.
          return new ToolbarOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_oauth_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYPROCESSFLOW: {
        if ("layout/nordario__activity_process_flow_0".equals(tag)) {
          return new ToolbarOnlyBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_process_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYSELECTIDENTITY: {
        if ("layout/nordario__activity_select_identity_0".equals(tag)) {
          return new ToolbarLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_select_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYSTOPVERIFICATION: {
        if ("layout/nordario__activity_stop_verification_0".equals(tag)) {
          // The stop verification activity binds CountNumberToolbarBinding, while its fragment, id
          // 42, binds StopVerificationBinding; activity and fragment layouts never share a case.
          return new CountNumberToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_stop_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYTUTORIAL: {
        if ("layout/nordario__activity_tutorial_0".equals(tag)) {
          return new ToolbarOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYTUTORIALICCHIPREADING: {
        if ("layout/nordario__activity_tutorial_ic_chip_reading_0".equals(tag)) {
          return new ConstraintToolbarRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_tutorial_ic_chip_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYTUTORIALINDIVIDUALCARDREADING: {
        if ("layout/nordario__activity_tutorial_individual_card_reading_0".equals(tag)) {
          return new ToolbarLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_tutorial_individual_card_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYTUTORIALRESIDENCECARDREADING: {
        if ("layout/nordario__activity_tutorial_residence_card_reading_0".equals(tag)) {
          return new ToolbarConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_tutorial_residence_card_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKACTIVITYTUTORIALTISINDIVIDUALCARDREADING: {
        if ("layout/nordario__activity_tutorial_tis_individual_card_reading_0".equals(tag)) {
          return new ToolbarContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__activity_tutorial_tis_individual_card_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTALLCOMPLETEFORSDK: {
        if ("layout/nordario__fragment_all_complete_for_sdk_0".equals(tag)) {
          // AllCompleteForSdkBinding is also returned for local id 1, so two different layouts
          // resolve to this one binding class.
          return new AllCompleteForSdkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_all_complete_for_sdk is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTCOMMONERROR: {
        if ("layout/nordario__fragment_common_error_0".equals(tag)) {
          // Only the fragment common error layout yields CommonErrorBindingImpl; the activity
          // common error layout, id 3, returns ConstraintToolbarLayoutBinding.
          return new CommonErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_common_error is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTCOUNTNUMBEROFSHOOTING: {
        if ("layout/nordario__fragment_count_number_of_shooting_0".equals(tag)) {
          return new CountNumberOfShootingBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_count_number_of_shooting is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTINDIVIDUALCARDQRREADER: {
        if ("layout/nordario__fragment_individual_card_qr_reader_0".equals(tag)) {
          return new IndividualCardQrReaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_individual_card_qr_reader is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTINDIVIDUALCARDSIGNINGTEXTCONFIRM: {
        if ("layout/nordario__fragment_individual_card_signing_text_confirm_0".equals(tag)) {
          return new IndividualCardSigningTextConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_individual_card_signing_text_confirm is invalid. Received: " + tag);
      }
      // Local id 20, matched before 21 just below, in line with the numeric order and not with the
      // field declaration order.
      case  LAYOUT_TRUSTDOCKFRAGMENTOAUTHRESULT: {
        if ("layout/nordario__fragment_o_auth_result_0".equals(tag)) {
          return new OAuthResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_o_auth_result is invalid. Received: " + tag);
      }
      // Local id 21. ProgressTextBinding2 here is a different class from the ProgressTextBinding
      // returned for the SDK process flow at id 26.
      case  LAYOUT_TRUSTDOCKFRAGMENTOAUTHBROWSERMAIN: {
        if ("layout/nordario__fragment_oauth_browser_main_0".equals(tag)) {
          return new ProgressTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_oauth_browser_main is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTREADINGNFC: {
        if ("layout/nordario__fragment_reading_nfc_0".equals(tag)) {
          // First of the four NFC reading layouts, ids 22 to 25; each expects its own tag, so a
          // view from one cannot be bound as another.
          return new ReadingNfcBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_reading_nfc is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTINDIVIDUALCARDSIGNERPIN: {
        if ("layout/nordario__fragment_reading_nfc_input_individual_card_signer_pin_0".equals(tag)) {
          // Signer PIN entry for the individual card. The tis variant, id 44, binds
          // TisSignerPinGuideBinding instead.
          return new ReadingIndividualCardInputSignerPinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_reading_nfc_input_individual_card_signer_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTPIN: {
        if ("layout/nordario__fragment_reading_nfc_input_pin_0".equals(tag)) {
          return new ReadIcChipViaNfcBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_reading_nfc_input_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTREADINGNFCINPUTRESIDENCECARDNUMBER: {
        if ("layout/nordario__fragment_reading_nfc_input_residence_card_number_0".equals(tag)) {
          // The residence card number entry layout; its tag must end in
          // "_residence_card_number_0", not in the pin variants' names, or the case throws.
          return new ReadingResidenceCardInputIdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_reading_nfc_input_residence_card_number is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSDKPROCESSFLOW: {
        if ("layout/nordario__fragment_sdk_process_flow_0".equals(tag)) {
          // The SDK process flow fragment, id 26, pairs with the activity process flow layout, id
          // 7, which binds ToolbarOnlyBinding3.
          return new ProgressTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_sdk_process_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSELECTIDENTITY: {
        if ("layout/nordario__fragment_select_identity_0".equals(tag)) {
          return new SelectIdentityBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_select_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACK: {
        if ("layout/nordario__fragment_shooting_fallback_0".equals(tag)) {
          // First of the four fallback shooting layouts, ids 28 to 31, each with its own binding
          // class.
          return new ShootingFallbackInstructionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_fallback is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKCAMERA: {
        if ("layout/nordario__fragment_shooting_fallback_camera_0".equals(tag)) {
          return new ShootingFallbackBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_fallback_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKCAMERACONFIRM: {
        if ("layout/nordario__fragment_shooting_fallback_camera_confirm_0".equals(tag)) {
          // Confirmation step of the fallback camera flow. The activity layout for the mynumber
          // fallback confirmation, id 5, binds ToolbarBinding6 instead.
          return new ShootingFallbackFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_fallback_camera_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGFALLBACKHELPDIALOG: {
        if ("layout/nordario__fragment_shooting_fallback_help_dialog_0".equals(tag)) {
          return new ReturnToTutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_fallback_help_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAFRONTBACK: {
        if ("layout/nordario__fragment_shooting_normal_camera_frontback_0".equals(tag)) {
          // Start of the ten normal camera layouts, ids 32 to 41; the frontback layout and its
          // confirmation, id 33, use two separate classes.
          return new ShootingNormalBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_frontback is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAFRONTBACKCONFIRM: {
        if ("layout/nordario__fragment_shooting_normal_camera_frontback_confirm_0".equals(tag)) {
          return new FrontBackConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_frontback_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAMYNUMBERCONFIRM: {
        if ("layout/nordario__fragment_shooting_normal_camera_mynumber_confirm_0".equals(tag)) {
          return new ShootingNormalCameraMyNumberConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_mynumber_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPASSPORT: {
        if ("layout/nordario__fragment_shooting_normal_camera_passport_0".equals(tag)) {
          return new ShootingNormalPassportBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_passport is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPHOTO: {
        if ("layout/nordario__fragment_shooting_normal_camera_photo_0".equals(tag)) {
          // The photo layout and its confirmation, id 37, bind NormalPhotoShootingBinding and
          // ShootingNormalBinding respectively.
          return new NormalPhotoShootingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERAPHOTOCONFIRM: {
        if ("layout/nordario__fragment_shooting_normal_camera_photo_confirm_0".equals(tag)) {
          return new ShootingNormalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_photo_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERARANDOMNESS: {
        if ("layout/nordario__fragment_shooting_normal_camera_randomness_0".equals(tag)) {
          return new ShootingNormalRandomnessBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_randomness is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERASELFIE: {
        if ("layout/nordario__fragment_shooting_normal_camera_selfie_0".equals(tag)) {
          // The selfie layout and the smiling selfie layout, id 40, expect different tags and
          // build different bindings.
          return new ShootingNormalSelfieBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_selfie is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALCAMERASELFIESMILING: {
        if ("layout/nordario__fragment_shooting_normal_camera_selfie_smiling_0".equals(tag)) {
          return new ShootingNormalSelfieSmilingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_camera_selfie_smiling is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSHOOTINGNORMALHELPDIALOG: {
        if ("layout/nordario__fragment_shooting_normal_help_dialog_0".equals(tag)) {
          return new ShootingNormalHelpDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_shooting_normal_help_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTSTOPVERIFICATION: {
        if ("layout/nordario__fragment_stop_verification_0".equals(tag)) {
          return new StopVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_stop_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTTISINDIVIDUALCARDSIGNINGTEXTCONFIRM: {
        if ("layout/nordario__fragment_tis_individual_card_signing_text_confirm_0".equals(tag)) {
          // The tis signing text layout binds TisIndividualCardSigningTextConfirmBindingImpl,
          // separate from IndividualCardSigningTextConfirmBinding at id 19.
          return new TisIndividualCardSigningTextConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_tis_individual_card_signing_text_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTTISREADINGNFCINPUTINDIVIDUALCARDSIGNERPIN: {
        if ("layout/nordario__fragment_tis_reading_nfc_input_individual_card_signer_pin_0".equals(tag)) {
          return new TisSignerPinGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_tis_reading_nfc_input_individual_card_signer_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTTUTORIAL: {
        if ("layout/nordario__fragment_tutorial_0".equals(tag)) {
          // First of the five fragment tutorial layouts, ids 45 to 49, each paired with an
          // activity tutorial layout among ids 10 to 14 that binds a toolbar class instead.
          return new TutorialBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTTUTORIALICCHIPREADING: {
        if ("layout/nordario__fragment_tutorial_ic_chip_reading_0".equals(tag)) {
          return new TutorialIcChipReadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_tutorial_ic_chip_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTTUTORIALINDIVIDUALCARDREADING: {
        if ("layout/nordario__fragment_tutorial_individual_card_reading_0".equals(tag)) {
          return new TutorialIndividualCardReadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_tutorial_individual_card_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTTUTORIALRESIDENCECARDREADING: {
        if ("layout/nordario__fragment_tutorial_residence_card_reading_0".equals(tag)) {
          return new TutorialResidenceCardReadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_tutorial_residence_card_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKFRAGMENTTUTORIALTISINDIVIDUALCARDREADING: {
        if ("layout/nordario__fragment_tutorial_tis_individual_card_reading_0".equals(tag)) {
          return new TutorialTisIndividualCardReadingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__fragment_tutorial_tis_individual_card_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKANIMATION: {
        if ("layout/nordario__item_all_complete_for_sdk_animation_0".equals(tag)) {
          // Local id 50, the last this method serves; the next item layout, id 51, is handled in
          // internalGetViewDataBinding1.
          return new AnimationContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__item_all_complete_for_sdk_animation is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id that has no case here; getDataBinder sends just ids 1 to 50, all
    // of which have cases.
    return null;
  }

  /**
   * Serves local ids 51 to 59, the remaining item layouts plus the menu and view layouts, with the
   * same tag test and the same exception on a mismatch as the first block.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKCONTENT: {
        if ("layout/nordario__item_all_complete_for_sdk_content_0".equals(tag)) {
          // Local id 51, the first id of the second block; the animation item before it, id 50, is
          // built in the first method.
          return new AllCompleteItemContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__item_all_complete_for_sdk_content is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKMESSAGEHEADER: {
        if ("layout/nordario__item_all_complete_for_sdk_message_header_0".equals(tag)) {
          return new AllCompleteItemMessageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__item_all_complete_for_sdk_message_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKITEMALLCOMPLETEFORSDKTITLE: {
        if ("layout/nordario__item_all_complete_for_sdk_title_0".equals(tag)) {
          // The title item binds PurposeTitleBindingImpl; the binding class does not have to share
          // a name with its layout, so the tag string is what identifies the layout.
          return new PurposeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__item_all_complete_for_sdk_title is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKITEMCONFIRMIMAGE: {
        if ("layout/nordario__item_confirm_image_0".equals(tag)) {
          return new ConfirmImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__item_confirm_image is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKITEMIDENTITY: {
        if ("layout/nordario__item_identity_0".equals(tag)) {
          // Item layouts such as this are bound once for each inflated row, so the tag is checked
          // on every call.
          return new IdentityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__item_identity is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKITEMIMAGECONFIRM: {
        if ("layout/nordario__item_image_confirm_0".equals(tag)) {
          return new FrontBackPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__item_image_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKITEMSUBDOCUMENTCARDDATALIST: {
        if ("layout/nordario__item_sub_document_card_data_list_0".equals(tag)) {
          return new CountShootingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__item_sub_document_card_data_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKMENUCOMMON: {
        if ("layout/nordario__menu_common_0".equals(tag)) {
          // The menu layout, id 58, also goes through a data binding here and needs its own tag
          // like the other layouts.
          return new CloseImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__menu_common is invalid. Received: " + tag);
      }
      case  LAYOUT_TRUSTDOCKVIEWBALLOONMESSAGE: {
        if ("layout/nordario__view_balloon_message_0".equals(tag)) {
          // Local id 59, the highest in the table; a layout added after it would need a case in
          // this method.
          return new ShootingGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nordario__view_balloon_message is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id without a case here; getDataBinder sends just ids 51 to 59, all
    // of which have cases.
    return null;
  }

  /**
   * Variant for layouts whose root is several views, checking the tag on the first. A null or
   * empty array returns null at once. For a known layout, views[0] must carry a tag or a
   * RuntimeException is thrown. No branch here builds a binding, so every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; its tag alone decides whether the call throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id through LayoutResourceMap.layoutIds.
   * 0 stands for "unknown", and a null tag also gives 0, so callers always get a plain int.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is cast to Integer. A missing key gives null, which becomes 0 on the next line
    // instead of being unboxed, since unboxing null would throw a NullPointerException.
    Integer tmpVal = (Integer) LayoutResourceMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns whatever BindingKeys.bindingKeys holds for localId, cast to String. Unlike
    // getLayoutId, no default replaces a missing entry, so the map's result goes straight to the
    // caller.
    String tmpVal = (String) BindingKeys.bindingKeys.get(localId);
    return tmpVal;
  }
}
