/*
 * Maps an integer layout resource id to the generated ViewDataBinding for a view already inflated
 * from that layout. Each overload is a single switch over layout constants; a matching case builds
 * the binding either through that binding class's static bind(view, component) or by calling its
 * constructor directly, and returns at once. An id with no matching case falls out of the switch
 * and yields null, so callers must treat null as meaning that no binding is known for that layout.
 * The class holds no state, so the two overloads can be called in any order.
 */
package android.databinding;

/**
 * Package-private class with a public no-argument constructor; instances carry no fields, so every
 * instance behaves the same and one can be reused for every lookup.
 */
class DataBinderMapper {
  /**
   * Being static final with a constant initializer, this is a compile-time constant: code in this
   * package that reads it gets the value inlined when that code is compiled, so changing it means
   * recompiling those readers too.
   */
  final static int TARGET_MIN_SDK = 15;
  /**
   * Nothing to set up here, since the class keeps no state between lookups.
   */
  public DataBinderMapper() {
  }
  /**
   * Handles a layout whose inflated root is one view. The argument order is swapped when
   * forwarding: this method takes the component first, while the static bind calls below take the
   * view first and the component second. For example, passing R.layout.footer_day reaches its case
   * and returns FooterDayBinding.bind(view, bindingComponent); passing an id that no case lists
   * returns null instead of throwing.
   */
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // Switching on an int requires every case label to be a constant expression, so each R.layout
    // field used here must be a compile-time constant, and two labels with the same value would
    // stop the switch from compiling. Every case ends in return, which is why no case needs a
    // break and none can fall through into the next.
    switch(layoutId) {
                // Binding class names do not always follow the layout name: this layout maps to
                // EditThenAndNowBinding, activity_interactions to InteractionsActivityBinding and
                // activity_view_photos to ViewPhotosBinding. When adding or changing a case, check
                // the class against its layout instead of deducing it from the resource name.
                case com.timehop.R.layout.activity_edit_then_and_now: {
                  return com.timehop.databinding.EditThenAndNowBinding.bind(view, bindingComponent);
                }
                // The braces around each case body give it its own block scope, so a local
                // declared inside one case cannot clash with a local of the same name in another
                // case.
                case com.timehop.R.layout.activity_interactions: {
                  return com.timehop.databinding.InteractionsActivityBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.activity_issue: {
                  return com.timehop.databinding.ActivityIssueBinding.bind(view, bindingComponent);
                }
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.activity_settings: {
                  return com.timehop.databinding.ActivitySettingsBinding.bind(view, bindingComponent);
                }
                */
                case com.timehop.R.layout.activity_share: {
                  return com.timehop.databinding.ActivityShareBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.activity_share_sotd: {
                  return com.timehop.databinding.ActivityShareSotdBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.activity_view_photos: {
                  return com.timehop.databinding.ViewPhotosBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.controls_sotd_collage: {
                  return com.timehop.databinding.ControlsSotdCollageBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.controls_sotd_friend_now: {
                  return com.timehop.databinding.ControlsSotdFriendNowBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.dialog_app_alert: {
                  return com.timehop.databinding.DialogAppAlertBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.dialog_confirmation: {
                  return com.timehop.databinding.DialogConfirmationBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.flux_capacitor: {
                  return com.timehop.databinding.FluxCapacitorBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.footer_day: {
                  return com.timehop.databinding.FooterDayBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.fragment_intro_confirm_phone: {
                  return com.timehop.databinding.FragmentIntroConfirmPhoneBinding.bind(view, bindingComponent);
                }
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.fragment_intro_enter_phone: {
                  return com.timehop.databinding.FragmentIntroEnterPhoneBinding.bind(view, bindingComponent);
                }
                */
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.fragment_intro_facebook: {
                  return com.timehop.databinding.FragmentIntroFacebookBinding.bind(view, bindingComponent);
                }
                */
                case com.timehop.R.layout.fragment_intro_foursquare_dropbox: {
                  return com.timehop.databinding.FragmentIntroFoursquareDropboxBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.fragment_intro_google: {
                  return com.timehop.databinding.FragmentIntroGoogleBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.fragment_intro_instagram: {
                  return com.timehop.databinding.FragmentIntroInstagramBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.fragment_intro_local: {
                  return com.timehop.databinding.FragmentIntroLocalBinding.bind(view, bindingComponent);
                }
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.fragment_intro_notify: {
                  return com.timehop.databinding.FragmentIntroNotifyBinding.bind(view, bindingComponent);
                }
                */
                case com.timehop.R.layout.fragment_intro_splash: {
                  return com.timehop.databinding.FragmentIntroSplashBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.fragment_intro_twitter: {
                  return com.timehop.databinding.FragmentIntroTwitterBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.fragment_photo_picker: {
                  return com.timehop.databinding.FragmentPhotoPickerBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.fragment_share_sheet: {
                  return com.timehop.databinding.FragmentShareSheetBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.fragment_view_photo: {
                  return com.timehop.databinding.FragmentViewPhotoBinding.bind(view, bindingComponent);
                }
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.include_compat_gifview: {
                  return com.timehop.databinding.IncludeCompatGifviewBinding.bind(view, bindingComponent);
                }
                */
                // This layout has a plain variant and a "layout-v21" variant: the tag on the
                // inflated root records which file was used, and picks the implementation class.
                // The v21 check comes first, but each test is an exact string match.
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.include_share_edit_buttons: {
                  final Object tag = view.getTag();
                  if(tag == null) {
                    // A null tag is rejected before any comparison, so the two equals checks only
                    // ever see a non-null tag.
                    throw new RuntimeException("view must have a tag");
                  }
                    if ("layout-v21/include_share_edit_buttons_0".equals(tag)) {
                      return new com.timehop.databinding.IncludeShareEditButtonsBindingV21Impl(bindingComponent, view);
                    }
                    if ("layout/include_share_edit_buttons_0".equals(tag)) {
                      return new com.timehop.databinding.IncludeShareEditButtonsBindingImpl(bindingComponent, view);
                    }
                  // Any non-null tag other than the two variant strings ends here, and the
                  // exception names the tag that was received.
                  throw new IllegalArgumentException("The tag for include_share_edit_buttons is invalid. Received: " + tag);
                }
                */
                case com.timehop.R.layout.include_share_icons: {
                  return com.timehop.databinding.IncludeShareIconsBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.include_toolbar: {
                  return com.timehop.databinding.IncludeToolbarBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.item_milestone: {
                  return com.timehop.databinding.ItemMilestoneBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.item_photo: {
                  return com.timehop.databinding.ItemPhotoBinding.bind(view, bindingComponent);
                }
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.item_story_of_the_day: {
                  return com.timehop.databinding.ItemStoryOfTheDayBinding.bind(view, bindingComponent);
                }
                */
                // This layout has no static bind in use here. Its constructor takes an array of
                // root views, so the single view is wrapped in a one-element array.
                case com.timehop.R.layout.merge_year_banner: {
                  // Because the array built here always has length one, this route and the array
                  // overload below end in the same constructor; a caller that already holds
                  // several root views for this layout has to use the array overload instead.
                  return new com.timehop.databinding.MergeYearBannerBinding(bindingComponent, new android.view.View[]{view});
                }
                case com.timehop.R.layout.sotd_collage: {
                  return com.timehop.databinding.SotdCollageBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.sotd_friend_now: {
                  return com.timehop.databinding.SotdFriendNowBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.sotd_image_superlative: {
                  return com.timehop.databinding.SotdImageSuperlativeBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.sotd_text_superlative: {
                  return com.timehop.databinding.SotdTextSuperlativeBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_album_row: {
                  return com.timehop.databinding.UserContentAlbumRowBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_brief: {
                  return com.timehop.databinding.UserContentBriefBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_caption: {
                  return com.timehop.databinding.UserContentCaptionBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_event: {
                  return com.timehop.databinding.UserContentEventBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_link: {
                  return com.timehop.databinding.UserContentLinkBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_location: {
                  return com.timehop.databinding.UserContentLocationBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_no_content: {
                  return com.timehop.databinding.UserContentNoContentBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_no_crop_image: {
                  return com.timehop.databinding.UserContentNoCropImageBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_reconnect_source: {
                  return com.timehop.databinding.UserContentReconnectSourceBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_share_bar: {
                  return com.timehop.databinding.UserContentShareBarBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.user_content_timestamp_interactions: {
                  return com.timehop.databinding.UserContentTimestampInteractionsBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_advertisment: {
                  return com.timehop.databinding.ViewAdvertismentBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_content_source_item: {
                  return com.timehop.databinding.ViewContentSourceItemBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_country_spinner_dropdown: {
                  return com.timehop.databinding.ViewCountrySpinnerDropdownBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_like_us_on_facebook: {
                  return com.timehop.databinding.ViewLikeUsOnFacebookBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_mopub_advertisement: {
                  return com.timehop.databinding.ViewMopubAdvertisementBinding.bind(view, bindingComponent);
                }
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.view_placeholder_issue: {
                  return com.timehop.databinding.ViewPlaceholderIssueBinding.bind(view, bindingComponent);
                }
                */
                case com.timehop.R.layout.view_selfie_then_now: {
                  return com.timehop.databinding.ViewSelfieThenNowBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_selfie_then_now_customize: {
                  return com.timehop.databinding.ViewSelfieThenNowCustomizeBinding.bind(view, bindingComponent);
                }
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.view_settings_birthday: {
                  return com.timehop.databinding.ViewSettingsBirthdayBinding.bind(view, bindingComponent);
                }
                */
                case com.timehop.R.layout.view_settings_button: {
                  return com.timehop.databinding.ViewSettingsButtonBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_settings_local_disclaimer: {
                  return com.timehop.databinding.ViewSettingsLocalDisclaimerBinding.bind(view, bindingComponent);
                }
                /* Waiting for their classes (README, older hosts)
                case com.timehop.R.layout.view_settings_notification_item: {
                  return com.timehop.databinding.ViewSettingsNotificationItemBinding.bind(view, bindingComponent);
                }
                */
                case com.timehop.R.layout.view_text_share: {
                  return com.timehop.databinding.ViewTextShareBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_twitter_arhive_upload_item: {
                  return com.timehop.databinding.ViewTwitterArhiveUploadItemBinding.bind(view, bindingComponent);
                }
                case com.timehop.R.layout.view_year_header: {
                  // Last case of the switch; an id that gets past it leaves the switch without
                  // having returned anything.
                  return com.timehop.databinding.ViewYearHeaderBinding.bind(view, bindingComponent);
                }
    }
    // Reached only when layoutId matched no case above, including ids of real layouts that are not
    // listed here. Null signals that instead of an exception, so a caller that uses the result
    // without checking it will fail later with a NullPointerException rather than here.
    return null;
  }

  /**
   * Overload for a layout whose inflated content is several sibling views, passed together as an
   * array. Unlike the single-view method it is package-private, so only code in
   * android.databinding can call it. It recognises one layout only: for example, calling it with
   * R.layout.footer_day and an array returns null even though the single-view overload binds that
   * id.
   */
  android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    // The array is handed on as given; this method checks neither its length nor its elements, so
    // an empty or null array, or null entries, are left for the binding constructor to deal with.
    switch(layoutId) {
                case com.timehop.R.layout.merge_year_banner: {
                  // The constructor takes the component first and the views second, the same order
                  // as this method's own parameters, so both arguments pass straight through.
                  return new com.timehop.databinding.MergeYearBannerBinding(bindingComponent, views);
                }
    }
    // Any other id ends here, so a further multi-view layout needs a case added to this switch,
    // and to the single-view switch as well, if both routes are to bind it.
    return null;
  }
}
