/*
 * Maps Android layout resources to their data-binding classes for the AndroidX data binding
 * runtime. A static table gives each layout resource id an internal id from 1 to 151.
 * getDataBinder uses that id and the root view's tag to pick and build the matching binding; it
 * hands ids 1 to 50 to createBinding and handles the rest inline. Most layouts are built by their
 * binding's two-argument constructor. A few are assembled here: views are mapped, the binding is
 * constructed, view tags are cleared, the binding is attached to the root and then invalidated.
 * The remaining overrides report one dependency mapper and answer name and id lookups from two
 * external maps.
 */
package com.velsatec.airnews;

import listener.IndexedBindingListener;

import databinding.ActivityChangePasswordBindingImpl;
import databinding.ActivityChooseLanguageBindingImpl;
import databinding.ActivityForgotPasswordBindingImpl;
import databinding.ActivityLoginBindingImpl;
import databinding.ActivityMainBindingImpl;
import databinding.ActivityMusicPlayerBindingImpl;
import databinding.ActivitySignInVerifyOtpBindingImpl;
import databinding.ActivitySignInWithEmailVerifyOtpBindingImpl;
import databinding.ActivitySignUpBindingImpl;
import databinding.ActivitySigninWithEmailBindingImpl;
import databinding.ActivitySigninWithMobileBindingImpl;
import databinding.ActivityYoutubePlayerBindingImpl;
import databinding.BottomSheetSpeechTextBindingImpl;
import databinding.BottomSheetSpeechTextRadioBindingImpl;
import databinding.DialogFilterCityBindingImpl;
import databinding.DialogFilterCityLocationBindingImpl;
import databinding.DialogFilterCountryBindingImpl;
import databinding.DialogFilterCountryCodeBindingImpl;
import databinding.DialogFilterRadioBindingImpl;
import databinding.DialogFilterStateBindingImpl;
import databinding.DialogRegionalNewsBindingImpl;
import databinding.DialogRegionalNewsLanguageBindingImpl;
import databinding.FragmentBroadCastBindingImpl;
import databinding.FragmentBulletinsBindingImpl;
import databinding.FragmentBulletinsDetailBindingImpl;
import databinding.FragmentBulletinsDetailFilterBindingImpl;
import databinding.FragmentBulletinsDetailFilterListener;
import databinding.FragmentCategoryBindingImpl;
import databinding.FragmentCategoryItemBindingImpl;
import databinding.FragmentDashboardBannerBindingImpl;
import databinding.FragmentDashboardBannerItemBindingImpl;
import databinding.FragmentDashboardBindingImpl;
import databinding.FragmentDashboardBulletinsBindingImpl;
import databinding.FragmentDashboardBulletinsItemBindingImpl;
import databinding.FragmentDashboardCategoryBindingImpl;
import databinding.FragmentDashboardCategoryItemBindingImpl;
import databinding.FragmentDashboardHighlightsBindingImpl;
import databinding.FragmentDashboardHighlightsItemBindingImpl;
import databinding.FragmentDashboardInternationalNewsBindingImpl;
import databinding.FragmentDashboardInternationalNewsDataItemBindingImpl;
import databinding.FragmentDashboardInternationalNewsTitleItemBindingImpl;
import databinding.FragmentDashboardListenBroadcastBindingImpl;
import databinding.FragmentDashboardListenBroadcastItemBindingImpl;
import databinding.FragmentDashboardListenBroadcastTitleItemBindingImpl;
import databinding.FragmentDashboardLiveNewsBindingImpl;
import databinding.FragmentDashboardLiveNewsItemBindingImpl;
import databinding.FragmentDashboardLiveRadioBindingImpl;
import databinding.FragmentDashboardLiveRadioItemBindingImpl;
import databinding.FragmentDashboardMagazineNewsBindingImpl;
import databinding.FragmentDashboardMagazineNewsDataItemBindingImpl;
import databinding.FragmentDashboardMagazineNewsTitleItemBindingImpl;
import databinding.FragmentDashboardMankibaatBindingImpl;
import databinding.FragmentDashboardMankibaatItemBindingImpl;
import databinding.FragmentDashboardMankibaatItemHorizontalBindingImpl;
import databinding.FragmentDashboardNewBharatBindingImpl;
import databinding.FragmentDashboardNewBharatItemBindingImpl;
import databinding.FragmentDashboardNewsPlayerDataItemBindingImpl;
import databinding.FragmentDashboardPlayerBindingImpl;
import databinding.FragmentDashboardPlayerNewsLangItemBindingImpl;
import databinding.FragmentDashboardPlayerTitleBindingImpl;
import databinding.FragmentDashboardRegionalNewsBindingImpl;
import databinding.FragmentDashboardRegionalNewsItemBindingImpl;
import databinding.FragmentDashboardSpecialProgramBindingImpl;
import databinding.FragmentDashboardSpecialProgramItemBindingImpl;
import databinding.FragmentDashboardSpotlightNewsBindingImpl;
import databinding.FragmentDashboardSpotlightNewsDataItemBindingImpl;
import databinding.FragmentDashboardSpotlightNewsTitleItemBindingImpl;
import databinding.FragmentDetailsBindingImpl;
import databinding.FragmentEditProfileBindingImpl;
import databinding.FragmentFaqsBindingImpl;
import databinding.FragmentFavouriteBindingImpl;
import databinding.FragmentFavouriteItemBindingImpl;
import databinding.FragmentFeedBackBindingImpl;
import databinding.FragmentFilterBindingImpl;
import databinding.FragmentFragmentYourActivityPagerBindingImpl;
import databinding.FragmentFromArchivesBindingImpl;
import databinding.FragmentFromArchivesItemBindingImpl;
import databinding.FragmentFromArchivesSubItemBindingImpl;
import databinding.FragmentGlobalSearchItemBindingImpl;
import databinding.FragmentGlobalSearchResultBindingImpl;
import databinding.FragmentLatestNewsBindingImpl;
import databinding.FragmentLatestNewsItemBindingImpl;
import databinding.FragmentLatestNewsItemDetailsBindingImpl;
import databinding.FragmentLatestNewsItemNewBindingImpl;
import databinding.FragmentListenBroadcastBindingImpl;
import databinding.FragmentListenNewsBindingImpl;
import databinding.FragmentListenNewsDetailsBindingImpl;
import databinding.FragmentLiveTvBindingImpl;
import databinding.FragmentLiveTvItemBindingImpl;
import databinding.FragmentLiveTvNewItemBindingImpl;
import databinding.FragmentManKiBaatBindingImpl;
import databinding.FragmentMusicPlayerBsdfBindingImpl;
import databinding.FragmentMusicPlayerSleepControllerBindingImpl;
import databinding.FragmentMusicPlayerSpeedControllerBindingImpl;
import databinding.FragmentMusicPlayerVolumeControllerBindingImpl;
import databinding.FragmentNewBharatBindingImpl;
import databinding.FragmentNotificationBindingImpl;
import databinding.FragmentNotificationDetailsBindingImpl;
import databinding.FragmentProfileBindingImpl;
import databinding.FragmentRadioChannelBindingImpl;
import databinding.FragmentRegionalCityOptionBindingImpl;
import databinding.FragmentRegionalFilterBindingImpl;
import databinding.FragmentRegionalNewsBindingImpl;
import databinding.FragmentSearchLocationBindingImpl;
import databinding.FragmentSettingBindingImpl;
import databinding.FragmentSpecialProgramsBindingImpl;
import databinding.FragmentSpecialProgramsDetailBindingImpl;
import databinding.FragmentSportLightBindingImpl;
import databinding.FragmentSpotlightNewsItemBindingImpl;
import databinding.FragmentWebviewBindingImpl;
import databinding.FragmentYourActivityLikeBindingImpl;
import databinding.FragmentYourActivityShareBindingImpl;
import databinding.FragmentYourActivityViewBindingImpl;
import databinding.ItemHeaderListDataBindingImpl;
import databinding.ItemLayoutListenBroadcastItemBindingImpl;
import databinding.ItemLayoutNewBharatItemBindingImpl;
import databinding.LayoutDialogSelectFontsBindingImpl;
import databinding.LayoutDialogSelectThemeBindingImpl;
import databinding.LayoutItemBulletinsBindingImpl;
import databinding.LayoutItemBulletinsDetailBindingImpl;
import databinding.LayoutItemBulletinsDetailsLanguageBindingImpl;
import databinding.LayoutItemChooseLanguageBindingImpl;
import databinding.LayoutItemChooseSleepTimerBindingImpl;
import databinding.LayoutItemChooseSpeedBindingImpl;
import databinding.LayoutItemCityFilterBindingImpl;
import databinding.LayoutItemFaqBindingImpl;
import databinding.LayoutItemFavouriteRadioBindingImpl;
import databinding.LayoutItemFilterCityLocationBindingImpl;
import databinding.LayoutItemFilterCountryBindingImpl;
import databinding.LayoutItemFilterCountryLocationBindingImpl;
import databinding.LayoutItemFilterRadioBindingImpl;
import databinding.LayoutItemFilterStateLocationBindingImpl;
import databinding.LayoutItemListenNewsBindingImpl;
import databinding.LayoutItemListenNewsDetailBindingImpl;
import databinding.LayoutItemManKiBaatBindingImpl;
import databinding.LayoutItemNotificationBindingImpl;
import databinding.LayoutItemRadioChannelListBindingImpl;
import databinding.LayoutItemRegionalCityBindingImpl;
import databinding.LayoutItemRegionalLanguageBindingImpl;
import databinding.LayoutItemRegionalNewsBindingImpl;
import databinding.LayoutItemSettingsBindingImpl;
import databinding.LayoutItemSpecialProgramsBindingImpl;
import databinding.LayoutItemSpecialProgramsDetailBindingImpl;
import databinding.LayoutItemYourActivityLikeBindingImpl;
import databinding.LayoutItemYourActivityShareBindingImpl;
import databinding.LayoutItemYourActivityViewBindingImpl;
import databinding.LayoutMenuNotificationBindingImpl;
import databinding.LayoutNavigationDrawerSocialBindingImpl;
import databinding.LayoutOfFilterBindingImpl;
import databinding.LayoutOfNewsTypeBindingImpl;
import databinding.LayoutOfProfileMenuItemBindingImpl;
import databinding.LayoutProgressBottomBindingImpl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.velsatec.airnews.utils.animation.RippleView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import lookup.BrIdToStringMap;
import lookup.LayoutNameToIdMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends DataBinderMapper, the AndroidX class the data binding runtime asks to turn a layout
 * resource id and its inflated root into a ViewDataBinding. The class keeps no instance state:
 * every method reads only the static layoutIds table or the external lookup maps, so all instances
 * answer alike. All overrides are final, so a subclass cannot change the dispatch. Changing a
 * layout's binding means editing the table entry and its switch case together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps an R.layout resource id to a small internal id, 1 to 151, assigned in the order the
     * layouts are listed. SparseIntArray.get returns 0 for a key that was never put, so 0 doubles
     * as the answer for a layout this mapper does not know, and no layout is given id 0. Only the
     * reference is final: code elsewhere can still put into the array, and a put for an existing
     * key replaces its value.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 151 equals the number of put calls below, so the array is sized once and
        // does not grow while the table is filled. SparseIntArray grows on demand, so a larger
        // table would still work; the capacity only affects allocation.
        SparseIntArray sparseIntArray = new SparseIntArray(151);
        // The local is published to the static field before it is filled, but both names refer to
        // one array, so the puts below fill layoutIds. Java class initialization completes before
        // another thread can use the class, so no caller sees a half-filled table.
        layoutIds = sparseIntArray;
        // Internal ids run 1, 2, 3 and upward in alphabetical order of layout name. An id is used
        // only inside this class, as a switch label. Each id must have a case with the same number
        // in getDataBinder or createBinding, and that case must build the binding for this same
        // layout.
        sparseIntArray.put(R.layout.activity_change_password, 1);
        sparseIntArray.put(R.layout.activity_choose_language, 2);
        sparseIntArray.put(R.layout.activity_forgot_password, 3);
        sparseIntArray.put(R.layout.activity_login, 4);
        sparseIntArray.put(R.layout.activity_main, 5);
        sparseIntArray.put(R.layout.activity_music_player, 6);
        sparseIntArray.put(R.layout.activity_sign_in_verify_otp, 7);
        // Ids 7 and 8 belong to two layouts whose names differ only in the middle. Dispatch picks
        // the case by id and then checks the full tag string, so a view from one of them passed
        // with the other's resource id throws IllegalArgumentException instead of being bound to
        // the wrong class.
        sparseIntArray.put(R.layout.activity_sign_in_with_email_verify_otp, 8);
        sparseIntArray.put(R.layout.activity_sign_up, 9);
        sparseIntArray.put(R.layout.activity_signin_with_email, 10);
        sparseIntArray.put(R.layout.activity_signin_with_mobile, 11);
        sparseIntArray.put(R.layout.activity_youtube_player, 12);
        // The speech-text bottom sheets, ids 13 and 14, are built inline in createBinding. Both
        // stay in block 0: for id 14, (14 - 1) / 50 = 13 / 50 = 0.
        sparseIntArray.put(R.layout.bottom_sheet_speech_text, 13);
        sparseIntArray.put(R.layout.bottom_sheet_speech_text_radio, 14);
        sparseIntArray.put(R.layout.dialog_filter_city, 15);
        sparseIntArray.put(R.layout.dialog_filter_city_location, 16);
        sparseIntArray.put(R.layout.dialog_filter_country, 17);
        sparseIntArray.put(R.layout.dialog_filter_country_code, 18);
        sparseIntArray.put(R.layout.dialog_filter_radio, 19);
        sparseIntArray.put(R.layout.dialog_filter_state, 20);
        sparseIntArray.put(R.layout.dialog_regional_news, 21);
        sparseIntArray.put(R.layout.dialog_regional_news_language, 22);
        sparseIntArray.put(R.layout.fragment_broad_cast, 23);
        sparseIntArray.put(R.layout.fragment_bulletins, 24);
        sparseIntArray.put(R.layout.fragment_bulletins_detail, 25);
        sparseIntArray.put(R.layout.fragment_bulletins_detail_filter, 26);
        sparseIntArray.put(R.layout.fragment_category, 27);
        sparseIntArray.put(R.layout.fragment_category_item, 28);
        sparseIntArray.put(R.layout.fragment_dashboard, 29);
        sparseIntArray.put(R.layout.fragment_dashboard_banner, 30);
        sparseIntArray.put(R.layout.fragment_dashboard_banner_item, 31);
        sparseIntArray.put(R.layout.fragment_dashboard_bulletins, 32);
        sparseIntArray.put(R.layout.fragment_dashboard_bulletins_item, 33);
        sparseIntArray.put(R.layout.fragment_dashboard_category, 34);
        sparseIntArray.put(R.layout.fragment_dashboard_category_item, 35);
        sparseIntArray.put(R.layout.fragment_dashboard_highlights, 36);
        sparseIntArray.put(R.layout.fragment_dashboard_highlights_item, 37);
        sparseIntArray.put(R.layout.fragment_dashboard_international_news, 38);
        sparseIntArray.put(R.layout.fragment_dashboard_international_news_data_item, 39);
        sparseIntArray.put(R.layout.fragment_dashboard_international_news_title_item, 40);
        sparseIntArray.put(R.layout.fragment_dashboard_listen_broadcast, 41);
        sparseIntArray.put(R.layout.fragment_dashboard_listen_broadcast_item, 42);
        sparseIntArray.put(R.layout.fragment_dashboard_listen_broadcast_title_item, 43);
        sparseIntArray.put(R.layout.fragment_dashboard_live_news, 44);
        sparseIntArray.put(R.layout.fragment_dashboard_live_news_item, 45);
        sparseIntArray.put(R.layout.fragment_dashboard_live_radio, 46);
        sparseIntArray.put(R.layout.fragment_dashboard_live_radio_item, 47);
        sparseIntArray.put(R.layout.fragment_dashboard_magazine_news, 48);
        sparseIntArray.put(R.layout.fragment_dashboard_magazine_news_data_item, 49);
        // Id 50 is the last id of the first block: (50 - 1) / 50 = 0, so getDataBinder passes it
        // to createBinding. The next id, 51, gives 50 / 50 = 1 and is handled by the second inner
        // switch. Moving a layout across this boundary means moving its case from one method to
        // the other.
        sparseIntArray.put(R.layout.fragment_dashboard_magazine_news_title_item, 50);
        sparseIntArray.put(R.layout.fragment_dashboard_mankibaat, 51);
        sparseIntArray.put(R.layout.fragment_dashboard_mankibaat_item, 52);
        sparseIntArray.put(R.layout.fragment_dashboard_mankibaat_item_horizontal, 53);
        sparseIntArray.put(R.layout.fragment_dashboard_new_bharat, 54);
        sparseIntArray.put(R.layout.fragment_dashboard_new_bharat_item, 55);
        sparseIntArray.put(R.layout.fragment_dashboard_news_player_data_item, 56);
        sparseIntArray.put(R.layout.fragment_dashboard_player, 57);
        sparseIntArray.put(R.layout.fragment_dashboard_player_news_lang_item, 58);
        sparseIntArray.put(R.layout.fragment_dashboard_player_title, 59);
        sparseIntArray.put(R.layout.fragment_dashboard_regional_news, 60);
        sparseIntArray.put(R.layout.fragment_dashboard_regional_news_item, 61);
        sparseIntArray.put(R.layout.fragment_dashboard_special_program, 62);
        sparseIntArray.put(R.layout.fragment_dashboard_special_program_item, 63);
        sparseIntArray.put(R.layout.fragment_dashboard_spotlight_news, 64);
        sparseIntArray.put(R.layout.fragment_dashboard_spotlight_news_data_item, 65);
        sparseIntArray.put(R.layout.fragment_dashboard_spotlight_news_title_item, 66);
        sparseIntArray.put(R.layout.fragment_details, 67);
        sparseIntArray.put(R.layout.fragment_edit_profile, 68);
        sparseIntArray.put(R.layout.fragment_faqs, 69);
        sparseIntArray.put(R.layout.fragment_favourite, 70);
        sparseIntArray.put(R.layout.fragment_favourite_item, 71);
        sparseIntArray.put(R.layout.fragment_feed_back, 72);
        sparseIntArray.put(R.layout.fragment_filter, 73);
        // The doubled prefix in fragment_fragment_your_activity_pager is part of the name. The tag
        // string in its case, "layout/fragment_fragment_your_activity_pager_0", must be spelled
        // the same way, or every inflation of that layout throws.
        sparseIntArray.put(R.layout.fragment_fragment_your_activity_pager, 74);
        sparseIntArray.put(R.layout.fragment_from_archives, 75);
        sparseIntArray.put(R.layout.fragment_from_archives_item, 76);
        sparseIntArray.put(R.layout.fragment_from_archives_sub_item, 77);
        sparseIntArray.put(R.layout.fragment_global_search_item, 78);
        sparseIntArray.put(R.layout.fragment_global_search_result, 79);
        sparseIntArray.put(R.layout.fragment_latest_news, 80);
        sparseIntArray.put(R.layout.fragment_latest_news_item, 81);
        sparseIntArray.put(R.layout.fragment_latest_news_item_details, 82);
        sparseIntArray.put(R.layout.fragment_latest_news_item_new, 83);
        sparseIntArray.put(R.layout.fragment_listen_broadcast, 84);
        sparseIntArray.put(R.layout.fragment_listen_news, 85);
        sparseIntArray.put(R.layout.fragment_listen_news_details, 86);
        sparseIntArray.put(R.layout.fragment_live_tv, 87);
        sparseIntArray.put(R.layout.fragment_live_tv_item, 88);
        sparseIntArray.put(R.layout.fragment_live_tv_new_item, 89);
        sparseIntArray.put(R.layout.fragment_man_ki_baat, 90);
        sparseIntArray.put(R.layout.fragment_music_player_bsdf, 91);
        sparseIntArray.put(R.layout.fragment_music_player_sleep_controller, 92);
        sparseIntArray.put(R.layout.fragment_music_player_speed_controller, 93);
        sparseIntArray.put(R.layout.fragment_music_player_volume_controller, 94);
        sparseIntArray.put(R.layout.fragment_new_bharat, 95);
        sparseIntArray.put(R.layout.fragment_notification, 96);
        sparseIntArray.put(R.layout.fragment_notification_details, 97);
        sparseIntArray.put(R.layout.fragment_profile, 98);
        sparseIntArray.put(R.layout.fragment_radio_channel, 99);
        // Id 100 ends the second block, since (100 - 1) / 50 = 1. Id 101 on the next line starts
        // the third, since (101 - 1) / 50 = 2. Any id from 101 to 150 must have its case in the
        // third block's inner switch of getDataBinder, not in the second.
        sparseIntArray.put(R.layout.fragment_regional_city_option, 100);
        sparseIntArray.put(R.layout.fragment_regional_filter, 101);
        sparseIntArray.put(R.layout.fragment_regional_news, 102);
        sparseIntArray.put(R.layout.fragment_search_location, 103);
        sparseIntArray.put(R.layout.fragment_setting, 104);
        sparseIntArray.put(R.layout.fragment_special_programs, 105);
        sparseIntArray.put(R.layout.fragment_special_programs_detail, 106);
        sparseIntArray.put(R.layout.fragment_sport_light, 107);
        sparseIntArray.put(R.layout.fragment_spotlight_news_item, 108);
        sparseIntArray.put(R.layout.fragment_webview, 109);
        sparseIntArray.put(R.layout.fragment_your_activity_like, 110);
        sparseIntArray.put(R.layout.fragment_your_activity_share, 111);
        sparseIntArray.put(R.layout.fragment_your_activity_view, 112);
        sparseIntArray.put(R.layout.item_header_list_data, 113);
        sparseIntArray.put(R.layout.item_layout_listen_broadcast_item, 114);
        sparseIntArray.put(R.layout.item_layout_new_bharat_item, 115);
        sparseIntArray.put(R.layout.layout_dialog_select_fonts, 116);
        sparseIntArray.put(R.layout.layout_dialog_select_theme, 117);
        sparseIntArray.put(R.layout.layout_item_bulletins, 118);
        sparseIntArray.put(R.layout.layout_item_bulletins_detail, 119);
        sparseIntArray.put(R.layout.layout_item_bulletins_details_language, 120);
        sparseIntArray.put(R.layout.layout_item_choose_language, 121);
        sparseIntArray.put(R.layout.layout_item_choose_sleep_timer, 122);
        sparseIntArray.put(R.layout.layout_item_choose_speed, 123);
        sparseIntArray.put(R.layout.layout_item_city_filter, 124);
        sparseIntArray.put(R.layout.layout_item_faq, 125);
        sparseIntArray.put(R.layout.layout_item_favourite_radio, 126);
        sparseIntArray.put(R.layout.layout_item_filter_city_location, 127);
        sparseIntArray.put(R.layout.layout_item_filter_country, 128);
        sparseIntArray.put(R.layout.layout_item_filter_country_location, 129);
        sparseIntArray.put(R.layout.layout_item_filter_radio, 130);
        sparseIntArray.put(R.layout.layout_item_filter_state_location, 131);
        sparseIntArray.put(R.layout.layout_item_listen_news, 132);
        sparseIntArray.put(R.layout.layout_item_listen_news_detail, 133);
        sparseIntArray.put(R.layout.layout_item_man_ki_baat, 134);
        sparseIntArray.put(R.layout.layout_item_notification, 135);
        sparseIntArray.put(R.layout.layout_item_radio_channel_list, 136);
        sparseIntArray.put(R.layout.layout_item_regional_city, 137);
        sparseIntArray.put(R.layout.layout_item_regional_language, 138);
        sparseIntArray.put(R.layout.layout_item_regional_news, 139);
        sparseIntArray.put(R.layout.layout_item_settings, 140);
        sparseIntArray.put(R.layout.layout_item_special_programs, 141);
        sparseIntArray.put(R.layout.layout_item_special_programs_detail, 142);
        sparseIntArray.put(R.layout.layout_item_your_activity_like, 143);
        sparseIntArray.put(R.layout.layout_item_your_activity_share, 144);
        sparseIntArray.put(R.layout.layout_item_your_activity_view, 145);
        sparseIntArray.put(R.layout.layout_menu_notification, 146);
        sparseIntArray.put(R.layout.layout_navigation_drawer_social, 147);
        sparseIntArray.put(R.layout.layout_of_filter, 148);
        sparseIntArray.put(R.layout.layout_of_news_type, 149);
        sparseIntArray.put(R.layout.layout_of_profile_menu_item, 150);
        // Id 151 is alone in its block: (151 - 1) / 50 = 3, and getDataBinder handles block 3 with
        // a single if instead of an inner switch. A further id such as 152 would also give (152 -
        // 1) / 50 = 3, and that branch accepts only 151, so the if would have to be widened.
        sparseIntArray.put(R.layout.layout_progress_bottom, 151);
    }

    /**
     * Builds the binding for a layout inflated with one root view. It turns the resource id into
     * the internal id and requires the root to carry a tag. It then picks a branch by the id's
     * block of 50, and within that branch the exact id selects one layout, whose exact tag string
     * must match. An unknown resource id gives null. A known id with an untagged or mismatched
     * view throws, so callers can tell "not mine" apart from "wrong view".
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutResId) {
        // The internal id, 1 to 151, or 0 when layoutResId is not in the table.
        int internalId = layoutIds.get(layoutResId);
        // An internal id of 0 means the resource id is absent from the table. The whole body is
        // then skipped and the method returns null at the end, without ever reading the view's
        // tag.
        if (internalId > 0) {
            // The tag is read once and passed down, so every branch compares the same object. Each
            // case below expects it to equal one exact String built from its layout name.
            Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding. This is
            // reported as a RuntimeException instead of returning null, which keeps it apart from
            // the null returned for an unknown layout.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in blocks of 50 internal ids
            switch ((internalId - 1) / 50) {
                // Ids 1 to 50 give (id - 1) / 50 = 0 and are passed to createBinding with the same
                // component, view, id and tag. That method applies the same tag rules, so its
                // exceptions reach the caller unchanged. Integer division drops the remainder: id
                // 37 gives 36 / 50 = 0.
                case 0:
                    return createBinding(component, view, internalId, tag);
                case 1:
                    // Ids 51 to 100 land here, because (id - 1) / 50 is 1 for each of them: id 51
                    // gives 50 / 50 = 1 and id 100 gives 99 / 50 = 1. The inner switch then
                    // matches the exact id. Every case in it returns or throws, so control never
                    // falls through into the next block.
                    switch (internalId) {
                        case 51:
                            // The string literal is the receiver of equals, so a tag of any type
                            // or value is compared without a NullPointerException, and a
                            // non-String tag simply fails. Only an exact, case-sensitive match
                            // builds the binding. For example, the tag
                            // "layout/fragment_dashboard_mankibaat_item_0" fails here because it
                            // belongs to id 52.
                            if ("layout/fragment_dashboard_mankibaat_0".equals(tag)) {
                                // Most layouts are built entirely by their binding class's (view,
                                // component) constructor. Only a few cases below assemble the
                                // binding here from mapped views.
                                return new FragmentDashboardMankibaatBindingImpl(view, component);
                            }
                            // A known layout id with a different tag is treated as an error, not a
                            // miss: the view was inflated from a layout other than the one the
                            // resource id names. The message includes the received tag so the
                            // mismatch shows in the stack trace.
                            throw new IllegalArgumentException("The tag for fragment_dashboard_mankibaat is invalid. Received: " + tag);
                        case 52:
                            if ("layout/fragment_dashboard_mankibaat_item_0".equals(tag)) {
                                return new FragmentDashboardMankibaatItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_mankibaat_item is invalid. Received: " + tag);
                        case 53:
                            if ("layout/fragment_dashboard_mankibaat_item_horizontal_0".equals(tag)) {
                                return new FragmentDashboardMankibaatItemHorizontalBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_mankibaat_item_horizontal is invalid. Received: " + tag);
                        case 54:
                            if ("layout/fragment_dashboard_new_bharat_0".equals(tag)) {
                                return new FragmentDashboardNewBharatBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_new_bharat is invalid. Received: " + tag);
                        case 55:
                            if ("layout/fragment_dashboard_new_bharat_item_0".equals(tag)) {
                                return new FragmentDashboardNewBharatItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_new_bharat_item is invalid. Received: " + tag);
                        case 56:
                            if ("layout/fragment_dashboard_news_player_data_item_0".equals(tag)) {
                                return new FragmentDashboardNewsPlayerDataItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_news_player_data_item is invalid. Received: " + tag);
                        case 57:
                            if ("layout/fragment_dashboard_player_0".equals(tag)) {
                                return new FragmentDashboardPlayerBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_player is invalid. Received: " + tag);
                        case 58:
                            if ("layout/fragment_dashboard_player_news_lang_item_0".equals(tag)) {
                                return new FragmentDashboardPlayerNewsLangItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_player_news_lang_item is invalid. Received: " + tag);
                        case 59:
                            if ("layout/fragment_dashboard_player_title_0".equals(tag)) {
                                return new FragmentDashboardPlayerTitleBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_player_title is invalid. Received: " + tag);
                        case 60:
                            if ("layout/fragment_dashboard_regional_news_0".equals(tag)) {
                                // ViewDataBinding.mapBindings walks the tree under the root and
                                // returns an array of 3 slots, with each view it finds placed at
                                // its binding index. The null argument means no included layouts
                                // are mapped. viewsWithIds is the id-to-index table held by the
                                // binding class. The slot count must cover every index read below,
                                // or reading the array throws ArrayIndexOutOfBoundsException.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, FragmentDashboardRegionalNewsBindingImpl.viewsWithIds);
                                // Slot 0 is the root, slot 1 a TextView and slot 2 a RecyclerView.
                                // Each cast must match the view type actually inflated at that
                                // index, or a ClassCastException is thrown before any binding
                                // exists.
                                RecyclerView recyclerView = (RecyclerView) bindings[2];
                                TextView textView = (TextView) bindings[1];
                                // This constructor takes the root view first, then the text view,
                                // then the component, then the list. Other inline cases pass the
                                // component first, so each call has to follow its own
                                // constructor's parameter order.
                                FragmentDashboardRegionalNewsBindingImpl binding = new FragmentDashboardRegionalNewsBindingImpl(view, textView, component, recyclerView);
                                // -1L has all 64 bits set, so every dirty-flag bit of the binding
                                // reads as set. The assignment comes after the constructor returns
                                // and before invalidateAll.
                                binding.dirtyFlags = -1L;
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                // The root's and the text view's tags are cleared once mapping is
                                // done, so getTag on those views returns null from then on. Code
                                // that reads view tags later must not expect the layout markers to
                                // still be there.
                                binding.textView.setTag(null);
                                // setRootTag is the ViewDataBinding method that stores this
                                // binding on the root view; this is how the library later finds
                                // the binding from the view alone. It runs after the tags are
                                // cleared and before invalidateAll.
                                binding.setRootTag(view);
                                // invalidateAll runs last, after the flags, the tags and the root
                                // link are in place, so the first rebind starts from a fully built
                                // binding, which is then returned.
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_regional_news is invalid. Received: " + tag);
                        case 61:
                            if ("layout/fragment_dashboard_regional_news_item_0".equals(tag)) {
                                return new FragmentDashboardRegionalNewsItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_regional_news_item is invalid. Received: " + tag);
                        case 62:
                            if ("layout/fragment_dashboard_special_program_0".equals(tag)) {
                                return new FragmentDashboardSpecialProgramBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_special_program is invalid. Received: " + tag);
                        case 63:
                            if ("layout/fragment_dashboard_special_program_item_0".equals(tag)) {
                                return new FragmentDashboardSpecialProgramItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_special_program_item is invalid. Received: " + tag);
                        case 64:
                            if ("layout/fragment_dashboard_spotlight_news_0".equals(tag)) {
                                return new FragmentDashboardSpotlightNewsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_spotlight_news is invalid. Received: " + tag);
                        case 65:
                            if ("layout/fragment_dashboard_spotlight_news_data_item_0".equals(tag)) {
                                return new FragmentDashboardSpotlightNewsDataItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_spotlight_news_data_item is invalid. Received: " + tag);
                        case 66:
                            if ("layout/fragment_dashboard_spotlight_news_title_item_0".equals(tag)) {
                                return new FragmentDashboardSpotlightNewsTitleItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_dashboard_spotlight_news_title_item is invalid. Received: " + tag);
                        case 67:
                            if ("layout/fragment_details_0".equals(tag)) {
                                return new FragmentDetailsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
                        case 68:
                            if ("layout/fragment_edit_profile_0".equals(tag)) {
                                return new FragmentEditProfileBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                        case 69:
                            if ("layout/fragment_faqs_0".equals(tag)) {
                                return new FragmentFaqsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_faqs is invalid. Received: " + tag);
                        case 70:
                            if ("layout/fragment_favourite_0".equals(tag)) {
                                return new FragmentFavouriteBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
                        case 71:
                            if ("layout/fragment_favourite_item_0".equals(tag)) {
                                return new FragmentFavouriteItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_favourite_item is invalid. Received: " + tag);
                        case 72:
                            if ("layout/fragment_feed_back_0".equals(tag)) {
                                return new FragmentFeedBackBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_feed_back is invalid. Received: " + tag);
                        case 73:
                            if ("layout/fragment_filter_0".equals(tag)) {
                                return new FragmentFilterBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
                        case 74:
                            if ("layout/fragment_fragment_your_activity_pager_0".equals(tag)) {
                                return new FragmentFragmentYourActivityPagerBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_fragment_your_activity_pager is invalid. Received: " + tag);
                        case 75:
                            if ("layout/fragment_from_archives_0".equals(tag)) {
                                return new FragmentFromArchivesBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_from_archives is invalid. Received: " + tag);
                        case 76:
                            if ("layout/fragment_from_archives_item_0".equals(tag)) {
                                return new FragmentFromArchivesItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_from_archives_item is invalid. Received: " + tag);
                        case 77:
                            if ("layout/fragment_from_archives_sub_item_0".equals(tag)) {
                                return new FragmentFromArchivesSubItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_from_archives_sub_item is invalid. Received: " + tag);
                        case 78:
                            if ("layout/fragment_global_search_item_0".equals(tag)) {
                                return new FragmentGlobalSearchItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_global_search_item is invalid. Received: " + tag);
                        case 79:
                            if ("layout/fragment_global_search_result_0".equals(tag)) {
                                return new FragmentGlobalSearchResultBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_global_search_result is invalid. Received: " + tag);
                        case 80:
                            if ("layout/fragment_latest_news_0".equals(tag)) {
                                return new FragmentLatestNewsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_latest_news is invalid. Received: " + tag);
                        case 81:
                            if ("layout/fragment_latest_news_item_0".equals(tag)) {
                                return new FragmentLatestNewsItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_latest_news_item is invalid. Received: " + tag);
                        case 82:
                            if ("layout/fragment_latest_news_item_details_0".equals(tag)) {
                                return new FragmentLatestNewsItemDetailsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_latest_news_item_details is invalid. Received: " + tag);
                        case 83:
                            if ("layout/fragment_latest_news_item_new_0".equals(tag)) {
                                return new FragmentLatestNewsItemNewBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_latest_news_item_new is invalid. Received: " + tag);
                        case 84:
                            if ("layout/fragment_listen_broadcast_0".equals(tag)) {
                                return new FragmentListenBroadcastBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_listen_broadcast is invalid. Received: " + tag);
                        case 85:
                            if ("layout/fragment_listen_news_0".equals(tag)) {
                                return new FragmentListenNewsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_listen_news is invalid. Received: " + tag);
                        case 86:
                            if ("layout/fragment_listen_news_details_0".equals(tag)) {
                                return new FragmentListenNewsDetailsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_listen_news_details is invalid. Received: " + tag);
                        case 87:
                            if ("layout/fragment_live_tv_0".equals(tag)) {
                                return new FragmentLiveTvBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_live_tv is invalid. Received: " + tag);
                        case 88:
                            if ("layout/fragment_live_tv_item_0".equals(tag)) {
                                return new FragmentLiveTvItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_live_tv_item is invalid. Received: " + tag);
                        case 89:
                            if ("layout/fragment_live_tv_new_item_0".equals(tag)) {
                                return new FragmentLiveTvNewItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_live_tv_new_item is invalid. Received: " + tag);
                        case 90:
                            if ("layout/fragment_man_ki_baat_0".equals(tag)) {
                                return new FragmentManKiBaatBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_man_ki_baat is invalid. Received: " + tag);
                        case 91:
                            if ("layout/fragment_music_player_bsdf_0".equals(tag)) {
                                // This layout needs 24 slots, indices 0 to 23, and 23 is the
                                // highest index read below. Slot 0, the root, is a
                                // CoordinatorLayout here, unlike the ConstraintLayout roots of
                                // several other inline cases.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 24, null, FragmentMusicPlayerBsdfBindingImpl.viewsWithIds);
                                ImageView imageView20 = (ImageView) bindings[20];
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                                ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[3];
                                MediaRouteButton mediaRouteButton = (MediaRouteButton) bindings[17];
                                ImageButton imageButton10 = (ImageButton) bindings[10];
                                ImageButton imageButton13 = (ImageButton) bindings[13];
                                ImageButton imageButton5 = (ImageButton) bindings[5];
                                ImageButton imageButton4 = (ImageButton) bindings[4];
                                CardView cardView = (CardView) bindings[19];
                                TextView textView8 = (TextView) bindings[8];
                                ImageView imageView1 = (ImageView) bindings[1];
                                ImageView imageView14 = (ImageView) bindings[14];
                                ImageView imageView9 = (ImageView) bindings[9];
                                LinearLayoutCompat linearLayoutCompat18 = (LinearLayoutCompat) bindings[18];
                                LinearLayoutCompat linearLayoutCompat16 = (LinearLayoutCompat) bindings[16];
                                LinearLayout linearLayout = (LinearLayout) bindings[23];
                                ImageButton imageButton12 = (ImageButton) bindings[12];
                                ProgressBar progressBar = (ProgressBar) bindings[11];
                                NestedScrollView nestedScrollView = (NestedScrollView) bindings[15];
                                TextView textView7 = (TextView) bindings[7];
                                SeekBar seekBar = (SeekBar) bindings[6];
                                TextView textView22 = (TextView) bindings[22];
                                TextView textView21 = (TextView) bindings[21];
                                TextView textView2 = (TextView) bindings[2];
                                // The constructor takes the component and root view, then the
                                // mapped views in its own parameter order. Many local names end in
                                // their slot number (imageButton10 is slot 10, textView22 is slot
                                // 22), which helps check each argument against its cast when the
                                // layout changes.
                                FragmentMusicPlayerBsdfBindingImpl binding = new FragmentMusicPlayerBsdfBindingImpl(component, view, imageView20, coordinatorLayout, shapeableImageView, mediaRouteButton, imageButton10, imageButton13,
                                        imageButton5, imageButton4, textView8, imageView1, imageView14, imageView9, linearLayoutCompat18, imageButton12, progressBar, textView7, seekBar,
                                        textView22, textView21, textView2);
                                binding.dirtyFlags = -1L;
                                // Only the fields listed here have their tags cleared. Each is
                                // read back from the binding rather than from the local, so these
                                // lines depend on the constructor having stored them; a field the
                                // constructor leaves null makes its setTag call throw
                                // NullPointerException.
                                binding.coordinatorLayout.setTag(null);
                                binding.shapeableImageView.setTag(null);
                                binding.imageButton10.setTag(null);
                                binding.imageButton13.setTag(null);
                                binding.imageButton5.setTag(null);
                                binding.imageButton4.setTag(null);
                                binding.textView8.setTag(null);
                                binding.imageView1.setTag(null);
                                binding.imageView14.setTag(null);
                                binding.imageView9.setTag(null);
                                binding.imageButton12.setTag(null);
                                binding.progressBar.setTag(null);
                                binding.textView7.setTag(null);
                                binding.seekBar.setTag(null);
                                binding.textView2.setTag(null);
                                // Same finishing order as the other inline cases: the root link is
                                // set after the tag clearing, and invalidateAll follows it.
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException("The tag for fragment_music_player_bsdf is invalid. Received: " + tag);
                        case 92:
                            if ("layout/fragment_music_player_sleep_controller_0".equals(tag)) {
                                return new FragmentMusicPlayerSleepControllerBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_music_player_sleep_controller is invalid. Received: " + tag);
                        case 93:
                            if ("layout/fragment_music_player_speed_controller_0".equals(tag)) {
                                return new FragmentMusicPlayerSpeedControllerBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_music_player_speed_controller is invalid. Received: " + tag);
                        case 94:
                            if ("layout/fragment_music_player_volume_controller_0".equals(tag)) {
                                return new FragmentMusicPlayerVolumeControllerBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_music_player_volume_controller is invalid. Received: " + tag);
                        case 95:
                            if ("layout/fragment_new_bharat_0".equals(tag)) {
                                return new FragmentNewBharatBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_new_bharat is invalid. Received: " + tag);
                        case 96:
                            if ("layout/fragment_notification_0".equals(tag)) {
                                // Seven slots, 0 to 6. The ConstraintLayout root in slot 0 is cast
                                // only to clear its tag further down. The LinearLayoutCompat from
                                // slot 3, the SwipeRefreshLayout from slot 1, the ProgressBar from
                                // slot 4 and the RecyclerView from slot 2 go to the constructor
                                // after the component and root view.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, FragmentNotificationBindingImpl.viewsWithIds);
                                ImageView imageView = (ImageView) bindings[5];
                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[3];
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
                                TextView textView = (TextView) bindings[6];
                                ProgressBar progressBar = (ProgressBar) bindings[4];
                                RecyclerView recyclerView = (RecyclerView) bindings[2];
                                FragmentNotificationBindingImpl binding = new FragmentNotificationBindingImpl(component, view, linearLayoutCompat, swipeRefreshLayout, progressBar, recyclerView);
                                binding.dirtyFlags = -1L;
                                binding.linearLayoutCompat.setTag(null);
                                binding.swipeRefreshLayout.setTag(null);
                                ((ConstraintLayout) bindings[0]).setTag(null);
                                binding.progressBar.setTag(null);
                                binding.recyclerView.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                        case 97:
                            if ("layout/fragment_notification_details_0".equals(tag)) {
                                return new FragmentNotificationDetailsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_notification_details is invalid. Received: " + tag);
                        case 98:
                            if ("layout/fragment_profile_0".equals(tag)) {
                                return new FragmentProfileBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                        case 99:
                            if ("layout/fragment_radio_channel_0".equals(tag)) {
                                // Sixteen slots, 0 to 15: a CoordinatorLayout root at 0, an
                                // EditText at 1, ImageViews at 2, 3, 4 and 13, RecyclerViews at 6
                                // and 7, and AppCompatTextViews at 14 and 15, among others.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, FragmentRadioChannelBindingImpl.viewsWithIds);
                                AppBarLayout appBarLayout = (AppBarLayout) bindings[10];
                                ImageView imageView4 = (ImageView) bindings[4];
                                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[11];
                                EditText editText = (EditText) bindings[1];
                                ImageView imageView13 = (ImageView) bindings[13];
                                ImageView imageView2 = (ImageView) bindings[2];
                                ImageView imageView3 = (ImageView) bindings[3];
                                LinearLayout linearLayout5 = (LinearLayout) bindings[5];
                                LinearLayout linearLayout12 = (LinearLayout) bindings[12];
                                // The CoordinatorLayout root comes from slot 0 like the other
                                // roots, but here it is also a constructor argument, so its tag is
                                // cleared through the binding field below instead of through the
                                // array.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                                ProgressBar progressBar = (ProgressBar) bindings[8];
                                RecyclerView recyclerView6 = (RecyclerView) bindings[6];
                                RecyclerView recyclerView7 = (RecyclerView) bindings[7];
                                TextView textView = (TextView) bindings[9];
                                AppCompatTextView appCompatTextView14 = (AppCompatTextView) bindings[14];
                                AppCompatTextView appCompatTextView15 = (AppCompatTextView) bindings[15];
                                FragmentRadioChannelBindingImpl binding = new FragmentRadioChannelBindingImpl(component, view, imageView4, editText, imageView2, imageView3, linearLayout5, linearLayout12,
                                        coordinatorLayout, progressBar, recyclerView6, recyclerView7, textView, appCompatTextView15);
                                // The listener is built with the binding and the index 11 and
                                // stored in the binding's editTextListener field. This happens
                                // before dirtyFlags is set and invalidateAll runs, so the listener
                                // exists by the time the binding's expressions are first
                                // evaluated. What the index selects is decided inside
                                // IndexedBindingListener.
                                binding.editTextListener = new IndexedBindingListener(binding, 11);
                                binding.dirtyFlags = -1L;
                                binding.imageView4.setTag(null);
                                binding.editText.setTag(null);
                                binding.imageView2.setTag(null);
                                binding.imageView3.setTag(null);
                                binding.linearLayout5.setTag(null);
                                binding.coordinatorLayout.setTag(null);
                                binding.progressBar.setTag(null);
                                binding.recyclerView6.setTag(null);
                                binding.recyclerView7.setTag(null);
                                binding.textView.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException("The tag for fragment_radio_channel is invalid. Received: " + tag);
                        case 100:
                            if ("layout/fragment_regional_city_option_0".equals(tag)) {
                                return new FragmentRegionalCityOptionBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_regional_city_option is invalid. Received: " + tag);
                        // Returns null, as for an unknown layout, for an id in this block that has
                        // no case. Each id from 51 to 100 put in layoutIds has a case above, so
                        // this is reached only if the table and this switch no longer agree.
                        default:
                            return null;
                    }
                // Ids 101 to 150 give (id - 1) / 50 = 2; for example, 150 gives 149 / 50 = 2. Id
                // 151 gives 3 and is handled after this switch. Every case here returns or throws,
                // and the default returns, so control never falls into case 3.
                case 2:
                    switch (internalId) {
                        // Same shape as the other simple cases: an exact tag match builds the
                        // binding through its (view, component) constructor, and any other tag
                        // throws IllegalArgumentException naming the layout.
                        case 101:
                            if ("layout/fragment_regional_filter_0".equals(tag)) {
                                return new FragmentRegionalFilterBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_regional_filter is invalid. Received: " + tag);
                        case 102:
                            if ("layout/fragment_regional_news_0".equals(tag)) {
                                return new FragmentRegionalNewsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_regional_news is invalid. Received: " + tag);
                        case 103:
                            if ("layout/fragment_search_location_0".equals(tag)) {
                                return new FragmentSearchLocationBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_search_location is invalid. Received: " + tag);
                        case 104:
                            if ("layout/fragment_setting_0".equals(tag)) {
                                return new FragmentSettingBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                        case 105:
                            if ("layout/fragment_special_programs_0".equals(tag)) {
                                return new FragmentSpecialProgramsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_special_programs is invalid. Received: " + tag);
                        case 106:
                            if ("layout/fragment_special_programs_detail_0".equals(tag)) {
                                return new FragmentSpecialProgramsDetailBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_special_programs_detail is invalid. Received: " + tag);
                        case 107:
                            if ("layout/fragment_sport_light_0".equals(tag)) {
                                return new FragmentSportLightBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_sport_light is invalid. Received: " + tag);
                        case 108:
                            if ("layout/fragment_spotlight_news_item_0".equals(tag)) {
                                return new FragmentSpotlightNewsItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_spotlight_news_item is invalid. Received: " + tag);
                        case 109:
                            if ("layout/fragment_webview_0".equals(tag)) {
                                return new FragmentWebviewBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
                        case 110:
                            if ("layout/fragment_your_activity_like_0".equals(tag)) {
                                return new FragmentYourActivityLikeBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_your_activity_like is invalid. Received: " + tag);
                        case 111:
                            if ("layout/fragment_your_activity_share_0".equals(tag)) {
                                return new FragmentYourActivityShareBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_your_activity_share is invalid. Received: " + tag);
                        case 112:
                            if ("layout/fragment_your_activity_view_0".equals(tag)) {
                                return new FragmentYourActivityViewBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for fragment_your_activity_view is invalid. Received: " + tag);
                        case 113:
                            if ("layout/item_header_list_data_0".equals(tag)) {
                                return new ItemHeaderListDataBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for item_header_list_data is invalid. Received: " + tag);
                        case 114:
                            if ("layout/item_layout_listen_broadcast_item_0".equals(tag)) {
                                return new ItemLayoutListenBroadcastItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for item_layout_listen_broadcast_item is invalid. Received: " + tag);
                        case 115:
                            if ("layout/item_layout_new_bharat_item_0".equals(tag)) {
                                return new ItemLayoutNewBharatItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for item_layout_new_bharat_item is invalid. Received: " + tag);
                        case 116:
                            if ("layout/layout_dialog_select_fonts_0".equals(tag)) {
                                return new LayoutDialogSelectFontsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_dialog_select_fonts is invalid. Received: " + tag);
                        case 117:
                            if ("layout/layout_dialog_select_theme_0".equals(tag)) {
                                return new LayoutDialogSelectThemeBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_dialog_select_theme is invalid. Received: " + tag);
                        case 118:
                            if ("layout/layout_item_bulletins_0".equals(tag)) {
                                return new LayoutItemBulletinsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_bulletins is invalid. Received: " + tag);
                        case 119:
                            if ("layout/layout_item_bulletins_detail_0".equals(tag)) {
                                return new LayoutItemBulletinsDetailBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_bulletins_detail is invalid. Received: " + tag);
                        case 120:
                            if ("layout/layout_item_bulletins_details_language_0".equals(tag)) {
                                return new LayoutItemBulletinsDetailsLanguageBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_bulletins_details_language is invalid. Received: " + tag);
                        case 121:
                            if ("layout/layout_item_choose_language_0".equals(tag)) {
                                return new LayoutItemChooseLanguageBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_choose_language is invalid. Received: " + tag);
                        case 122:
                            if ("layout/layout_item_choose_sleep_timer_0".equals(tag)) {
                                return new LayoutItemChooseSleepTimerBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_choose_sleep_timer is invalid. Received: " + tag);
                        case 123:
                            if ("layout/layout_item_choose_speed_0".equals(tag)) {
                                return new LayoutItemChooseSpeedBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_choose_speed is invalid. Received: " + tag);
                        case 124:
                            if ("layout/layout_item_city_filter_0".equals(tag)) {
                                return new LayoutItemCityFilterBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_city_filter is invalid. Received: " + tag);
                        case 125:
                            if ("layout/layout_item_faq_0".equals(tag)) {
                                return new LayoutItemFaqBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_faq is invalid. Received: " + tag);
                        case 126:
                            if ("layout/layout_item_favourite_radio_0".equals(tag)) {
                                return new LayoutItemFavouriteRadioBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_favourite_radio is invalid. Received: " + tag);
                        case 127:
                            if ("layout/layout_item_filter_city_location_0".equals(tag)) {
                                return new LayoutItemFilterCityLocationBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_filter_city_location is invalid. Received: " + tag);
                        case 128:
                            if ("layout/layout_item_filter_country_0".equals(tag)) {
                                return new LayoutItemFilterCountryBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_filter_country is invalid. Received: " + tag);
                        case 129:
                            if ("layout/layout_item_filter_country_location_0".equals(tag)) {
                                return new LayoutItemFilterCountryLocationBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_filter_country_location is invalid. Received: " + tag);
                        case 130:
                            if ("layout/layout_item_filter_radio_0".equals(tag)) {
                                return new LayoutItemFilterRadioBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_filter_radio is invalid. Received: " + tag);
                        case 131:
                            if ("layout/layout_item_filter_state_location_0".equals(tag)) {
                                return new LayoutItemFilterStateLocationBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_filter_state_location is invalid. Received: " + tag);
                        case 132:
                            if ("layout/layout_item_listen_news_0".equals(tag)) {
                                return new LayoutItemListenNewsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_listen_news is invalid. Received: " + tag);
                        case 133:
                            if ("layout/layout_item_listen_news_detail_0".equals(tag)) {
                                return new LayoutItemListenNewsDetailBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_listen_news_detail is invalid. Received: " + tag);
                        case 134:
                            if ("layout/layout_item_man_ki_baat_0".equals(tag)) {
                                return new LayoutItemManKiBaatBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_man_ki_baat is invalid. Received: " + tag);
                        case 135:
                            if ("layout/layout_item_notification_0".equals(tag)) {
                                return new LayoutItemNotificationBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_notification is invalid. Received: " + tag);
                        case 136:
                            if ("layout/layout_item_radio_channel_list_0".equals(tag)) {
                                return new LayoutItemRadioChannelListBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_radio_channel_list is invalid. Received: " + tag);
                        case 137:
                            if ("layout/layout_item_regional_city_0".equals(tag)) {
                                return new LayoutItemRegionalCityBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_regional_city is invalid. Received: " + tag);
                        case 138:
                            if ("layout/layout_item_regional_language_0".equals(tag)) {
                                return new LayoutItemRegionalLanguageBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_regional_language is invalid. Received: " + tag);
                        case 139:
                            if ("layout/layout_item_regional_news_0".equals(tag)) {
                                return new LayoutItemRegionalNewsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_regional_news is invalid. Received: " + tag);
                        case 140:
                            if ("layout/layout_item_settings_0".equals(tag)) {
                                return new LayoutItemSettingsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_settings is invalid. Received: " + tag);
                        case 141:
                            if ("layout/layout_item_special_programs_0".equals(tag)) {
                                return new LayoutItemSpecialProgramsBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_special_programs is invalid. Received: " + tag);
                        case 142:
                            if ("layout/layout_item_special_programs_detail_0".equals(tag)) {
                                return new LayoutItemSpecialProgramsDetailBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_special_programs_detail is invalid. Received: " + tag);
                        case 143:
                            if ("layout/layout_item_your_activity_like_0".equals(tag)) {
                                return new LayoutItemYourActivityLikeBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_your_activity_like is invalid. Received: " + tag);
                        case 144:
                            if ("layout/layout_item_your_activity_share_0".equals(tag)) {
                                return new LayoutItemYourActivityShareBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_your_activity_share is invalid. Received: " + tag);
                        case 145:
                            if ("layout/layout_item_your_activity_view_0".equals(tag)) {
                                return new LayoutItemYourActivityViewBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_item_your_activity_view is invalid. Received: " + tag);
                        case 146:
                            if ("layout/layout_menu_notification_0".equals(tag)) {
                                // Three slots: a FrameLayout root at 0, a RelativeLayout at 1 and
                                // a TextView at 2. Only the root frame is passed to the
                                // constructor and has its tag cleared in this case.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutMenuNotificationBindingImpl.viewsWithIds);
                                TextView textView = (TextView) bindings[2];
                                RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
                                FrameLayout frameLayout = (FrameLayout) bindings[0];
                                LayoutMenuNotificationBindingImpl binding = new LayoutMenuNotificationBindingImpl(component, view, frameLayout);
                                binding.dirtyFlags = -1L;
                                binding.frameLayout.setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException("The tag for layout_menu_notification is invalid. Received: " + tag);
                        case 147:
                            if ("layout/layout_navigation_drawer_social_0".equals(tag)) {
                                // Eleven slots, 0 to 10: a LinearLayout root at 0, ImageViews at 1
                                // to 6, LinearLayouts at 7 and 8, and TextViews at 9 and 10. The
                                // root is cast only so its tag can be cleared further down.
                                Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, LayoutNavigationDrawerSocialBindingImpl.viewsWithIds);
                                ImageView imageView1 = (ImageView) bindings[1];
                                ImageView imageView3 = (ImageView) bindings[3];
                                ImageView imageView6 = (ImageView) bindings[6];
                                ImageView imageView2 = (ImageView) bindings[2];
                                ImageView imageView5 = (ImageView) bindings[5];
                                ImageView imageView4 = (ImageView) bindings[4];
                                LinearLayout linearLayout7 = (LinearLayout) bindings[7];
                                LinearLayout linearLayout8 = (LinearLayout) bindings[8];
                                TextView textView9 = (TextView) bindings[9];
                                TextView textView10 = (TextView) bindings[10];
                                // The image views are passed in the order 1, 3, 6, 2, 5, 4, not by
                                // slot number. The constructor's parameter order decides which
                                // field each ends up in, so a layout change must keep this call in
                                // line with that order.
                                LayoutNavigationDrawerSocialBindingImpl binding = new LayoutNavigationDrawerSocialBindingImpl(component, view, imageView1, imageView3, imageView6, imageView2, imageView5, imageView4,
                                        linearLayout7, linearLayout8);
                                binding.dirtyFlags = -1L;
                                binding.imageView1.setTag(null);
                                binding.imageView3.setTag(null);
                                binding.imageView6.setTag(null);
                                binding.imageView2.setTag(null);
                                binding.imageView5.setTag(null);
                                binding.imageView4.setTag(null);
                                binding.linearLayout7.setTag(null);
                                binding.linearLayout8.setTag(null);
                                ((LinearLayout) bindings[0]).setTag(null);
                                binding.setRootTag(view);
                                binding.invalidateAll();
                                return binding;
                            }
                            throw new IllegalArgumentException("The tag for layout_navigation_drawer_social is invalid. Received: " + tag);
                        case 148:
                            if ("layout/layout_of_filter_0".equals(tag)) {
                                return new LayoutOfFilterBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_of_filter is invalid. Received: " + tag);
                        case 149:
                            if ("layout/layout_of_news_type_0".equals(tag)) {
                                return new LayoutOfNewsTypeBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_of_news_type is invalid. Received: " + tag);
                        case 150:
                            if ("layout/layout_of_profile_menu_item_0".equals(tag)) {
                                return new LayoutOfProfileMenuItemBindingImpl(view, component);
                            }
                            throw new IllegalArgumentException("The tag for layout_of_profile_menu_item is invalid. Received: " + tag);
                        default:
                            return null;
                    }
                // Block 3 holds only id 151, so it uses a plain comparison instead of a switch.
                // Any other id reaching this block returns null below.
                case 3:
                    if (internalId == 151) {
                        if ("layout/layout_progress_bottom_0".equals(tag)) {
                            // Two slots: the RelativeLayout root at 0 and a ProgressBar at 1.
                            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, LayoutProgressBottomBindingImpl.viewsWithIds);
                            ProgressBar progressBar = (ProgressBar) bindings[1];
                            LayoutProgressBottomBindingImpl binding = new LayoutProgressBottomBindingImpl(component, view, 0);
                            binding.dirtyFlags = -1L;
                            ((RelativeLayout) bindings[0]).setTag(null);
                            // Even this two-slot layout follows the same finishing order as the
                            // larger inline cases: flags first, then tag clearing, then
                            // setRootTag, then invalidateAll.
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for layout_progress_bottom is invalid. Received: " + tag);
                    }
                    return null;
            }
        }
        // Reached when internalId was 0, meaning the resource id is not in layoutIds, or when the
        // block number has no case in the switch. Every branch inside the if otherwise returns or
        // throws.
        return null;
    }

    /**
     * Variant for layouts inflated with several root views, and it never builds a binding. It
     * returns null when views is null or empty, when the layout is not in layoutIds, or when the
     * first view has a tag. It throws only for a known layout whose first view has no tag. Layouts
     * listed here get their bindings through the single-view method.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutResId) {
        // The checks run left to right and stop at the first true one, so views[0] is read only
        // when the array has at least one element. Example: a known layout whose views[0] is
        // tagged gives null; the same layout with views[0] untagged reaches the throw. A null
        // views[0] in a non-empty array throws NullPointerException from getTag.
        if (views == null || views.length == 0 || layoutIds.get(layoutResId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Uses the same exception type and message as the single-view method's missing-tag check,
        // so both entry points report an untagged root alike.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Builds bindings for internal ids 1 to 50 under the same rules as getDataBinder: an exact tag
     * string, or IllegalArgumentException, and null for an id with no case. It is public and
     * static, so it can be called directly. A direct caller must pass the internal id from
     * layoutIds, not the R.layout id. A null tag fails every comparison and gives
     * IllegalArgumentException, not the missing-tag RuntimeException.
     */
    public static ViewDataBinding createBinding(DataBindingComponent component, View view, int internalId, Object tag) {
        switch (internalId) {
            case 1:
                if ("layout/activity_change_password_0".equals(tag)) {
                    return new ActivityChangePasswordBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_choose_language_0".equals(tag)) {
                    return new ActivityChooseLanguageBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_choose_language is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_forgot_password_0".equals(tag)) {
                    return new ActivityForgotPasswordBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_music_player_0".equals(tag)) {
                    // Twenty-two slots, 0 to 21, with a ConstraintLayout root at 0. Many local
                    // names carry their slot number (seekBar aside, which comes from slot 5),
                    // which helps check each cast against the layout when it changes.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 22, null, ActivityMusicPlayerBindingImpl.viewsWithIds);
                    ImageView imageView17 = (ImageView) bindings[17];
                    ImageButton imageButton8 = (ImageButton) bindings[8];
                    ImageButton imageButton11 = (ImageButton) bindings[11];
                    ImageButton imageButton4 = (ImageButton) bindings[4];
                    ImageButton imageButton3 = (ImageButton) bindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                    CardView cardView = (CardView) bindings[16];
                    TextView textView7 = (TextView) bindings[7];
                    ImageView imageView2 = (ImageView) bindings[2];
                    ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[13];
                    ImageView imageView12 = (ImageView) bindings[12];
                    ImageView imageView21 = (ImageView) bindings[21];
                    ImageView imageView1 = (ImageView) bindings[1];
                    LinearLayout linearLayout = (LinearLayout) bindings[20];
                    ImageButton imageButton10 = (ImageButton) bindings[10];
                    ProgressBar progressBar = (ProgressBar) bindings[9];
                    TextView textView6 = (TextView) bindings[6];
                    RelativeLayout relativeLayout = (RelativeLayout) bindings[14];
                    SeekBar seekBar = (SeekBar) bindings[5];
                    TextView textView19 = (TextView) bindings[19];
                    TextView textView18 = (TextView) bindings[18];
                    TextView textView15 = (TextView) bindings[15];
                    ActivityMusicPlayerBindingImpl binding = new ActivityMusicPlayerBindingImpl(component, view, imageView17, imageButton8, imageButton11, imageButton4, imageButton3, constraintLayout,
                            textView7, imageView2, imageView1, imageButton10, progressBar, textView6, seekBar, textView19, textView18);
                    binding.dirtyFlags = -1L;
                    binding.imageButton8.setTag(null);
                    binding.imageButton11.setTag(null);
                    binding.imageButton4.setTag(null);
                    binding.imageButton3.setTag(null);
                    binding.constraintLayout.setTag(null);
                    binding.textView7.setTag(null);
                    binding.imageView2.setTag(null);
                    binding.imageView1.setTag(null);
                    binding.imageButton10.setTag(null);
                    binding.progressBar.setTag(null);
                    binding.textView6.setTag(null);
                    binding.seekBar.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for activity_music_player is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_sign_in_verify_otp_0".equals(tag)) {
                    return new ActivitySignInVerifyOtpBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_sign_in_verify_otp is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_sign_in_with_email_verify_otp_0".equals(tag)) {
                    return new ActivitySignInWithEmailVerifyOtpBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_sign_in_with_email_verify_otp is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_sign_up_0".equals(tag)) {
                    return new ActivitySignUpBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_signin_with_email_0".equals(tag)) {
                    return new ActivitySigninWithEmailBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_signin_with_email is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_signin_with_mobile_0".equals(tag)) {
                    return new ActivitySigninWithMobileBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for activity_signin_with_mobile is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_youtube_player_0".equals(tag)) {
                    // Seven slots: a ConstraintLayout root at 0, ImageViews at 1 and 3, a media3
                    // PlayerView at 2, a YouTubePlayerView at 4, a ProgressBar at 5 and a
                    // RelativeLayout at 6.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ActivityYoutubePlayerBindingImpl.viewsWithIds);
                    ImageView imageView1 = (ImageView) bindings[1];
                    ImageView imageView3 = (ImageView) bindings[3];
                    PlayerView playerView = (PlayerView) bindings[2];
                    ProgressBar progressBar = (ProgressBar) bindings[5];
                    RelativeLayout relativeLayout = (RelativeLayout) bindings[6];
                    YouTubePlayerView youTubePlayerView = (YouTubePlayerView) bindings[4];
                    ActivityYoutubePlayerBindingImpl binding = new ActivityYoutubePlayerBindingImpl(component, view, imageView1, imageView3, playerView, progressBar, youTubePlayerView);
                    binding.dirtyFlags = -1L;
                    // Only imageView1 and the root have their tags cleared in this case; the other
                    // mapped views keep the tags the inflated layout gave them.
                    binding.imageView1.setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for activity_youtube_player is invalid. Received: " + tag);
            case 13:
                if ("layout/bottom_sheet_speech_text_0".equals(tag)) {
                    // Five slots: a ConstraintLayout root at 0, AppCompatImageViews at 1 and 2, a
                    // Button at 3 and a RippleView from the project's utils.animation package at
                    // 4. All five go to the constructor after the component and root view.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, BottomSheetSpeechTextBindingImpl.viewsWithIds);
                    Button button = (Button) bindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                    AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
                    RippleView rippleView = (RippleView) bindings[4];
                    BottomSheetSpeechTextBindingImpl binding = new BottomSheetSpeechTextBindingImpl(component, view, button, constraintLayout, imageView1, imageView2, rippleView);
                    binding.dirtyFlags = -1L;
                    binding.button.setTag(null);
                    binding.constraintLayout.setTag(null);
                    binding.imageView1.setTag(null);
                    binding.imageView2.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_speech_text is invalid. Received: " + tag);
            case 14:
                if ("layout/bottom_sheet_speech_text_radio_0".equals(tag)) {
                    // Built exactly like the case above, with the same slot numbers and view
                    // types, but from this layout's own viewsWithIds and into its own binding
                    // class. A change to one of the two layouts has to be mirrored here by hand if
                    // the other changes too.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, BottomSheetSpeechTextRadioBindingImpl.viewsWithIds);
                    Button button = (Button) bindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
                    AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                    AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
                    RippleView rippleView = (RippleView) bindings[4];
                    BottomSheetSpeechTextRadioBindingImpl binding = new BottomSheetSpeechTextRadioBindingImpl(component, view, button, constraintLayout, imageView1, imageView2, rippleView);
                    binding.dirtyFlags = -1L;
                    binding.button.setTag(null);
                    binding.constraintLayout.setTag(null);
                    binding.imageView1.setTag(null);
                    binding.imageView2.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_speech_text_radio is invalid. Received: " + tag);
            case 15:
                if ("layout/dialog_filter_city_0".equals(tag)) {
                    return new DialogFilterCityBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_city is invalid. Received: " + tag);
            case 16:
                if ("layout/dialog_filter_city_location_0".equals(tag)) {
                    return new DialogFilterCityLocationBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_city_location is invalid. Received: " + tag);
            case 17:
                if ("layout/dialog_filter_country_0".equals(tag)) {
                    return new DialogFilterCountryBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_country is invalid. Received: " + tag);
            case 18:
                if ("layout/dialog_filter_country_code_0".equals(tag)) {
                    return new DialogFilterCountryCodeBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_country_code is invalid. Received: " + tag);
            case 19:
                if ("layout/dialog_filter_radio_0".equals(tag)) {
                    return new DialogFilterRadioBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_radio is invalid. Received: " + tag);
            case 20:
                if ("layout/dialog_filter_state_0".equals(tag)) {
                    return new DialogFilterStateBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_state is invalid. Received: " + tag);
            case 21:
                if ("layout/dialog_regional_news_0".equals(tag)) {
                    return new DialogRegionalNewsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_regional_news is invalid. Received: " + tag);
            case 22:
                if ("layout/dialog_regional_news_language_0".equals(tag)) {
                    return new DialogRegionalNewsLanguageBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for dialog_regional_news_language is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_broad_cast_0".equals(tag)) {
                    return new FragmentBroadCastBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_broad_cast is invalid. Received: " + tag);
            case 24:
                if ("layout/fragment_bulletins_0".equals(tag)) {
                    return new FragmentBulletinsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_bulletins is invalid. Received: " + tag);
            case 25:
                if ("layout/fragment_bulletins_detail_0".equals(tag)) {
                    return new FragmentBulletinsDetailBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_bulletins_detail is invalid. Received: " + tag);
            case 26:
                if ("layout/fragment_bulletins_detail_filter_0".equals(tag)) {
                    // Eight slots, 0 to 7: a FrameLayout root at 0, an ImageView at 1,
                    // AppCompatTextViews at 2 and 7, TextInputEditTexts at 3 and 4, a Button at 5
                    // and a LinearLayoutCompat at 6.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, FragmentBulletinsDetailFilterBindingImpl.viewsWithIds);
                    TextInputEditText editText3 = (TextInputEditText) bindings[3];
                    TextInputEditText editText4 = (TextInputEditText) bindings[4];
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[6];
                    ImageView imageView = (ImageView) bindings[1];
                    Button button = (Button) bindings[5];
                    FrameLayout frameLayout = (FrameLayout) bindings[0];
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) bindings[2];
                    AppCompatTextView appCompatTextView7 = (AppCompatTextView) bindings[7];
                    FragmentBulletinsDetailFilterBindingImpl binding = new FragmentBulletinsDetailFilterBindingImpl(component, view, editText3, editText4, imageView, button, frameLayout, appCompatTextView2);
                    // The two listeners share one class and differ only in the index, 0 or 1,
                    // given with the binding. Both are stored before dirtyFlags is set and
                    // invalidateAll runs, so both exist when the binding is first evaluated.
                    binding.firstListener = new FragmentBulletinsDetailFilterListener(binding, 0);
                    binding.secondListener = new FragmentBulletinsDetailFilterListener(binding, 1);
                    binding.dirtyFlags = -1L;
                    binding.editText3.setTag(null);
                    binding.editText4.setTag(null);
                    binding.imageView.setTag(null);
                    binding.button.setTag(null);
                    binding.frameLayout.setTag(null);
                    binding.textView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_bulletins_detail_filter is invalid. Received: " + tag);
            case 27:
                if ("layout/fragment_category_0".equals(tag)) {
                    return new FragmentCategoryBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
            case 28:
                if ("layout/fragment_category_item_0".equals(tag)) {
                    return new FragmentCategoryItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_category_item is invalid. Received: " + tag);
            case 29:
                if ("layout/fragment_dashboard_0".equals(tag)) {
                    return new FragmentDashboardBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_dashboard_banner_0".equals(tag)) {
                    return new FragmentDashboardBannerBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_banner is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_dashboard_banner_item_0".equals(tag)) {
                    return new FragmentDashboardBannerItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_banner_item is invalid. Received: " + tag);
            case 32:
                if ("layout/fragment_dashboard_bulletins_0".equals(tag)) {
                    return new FragmentDashboardBulletinsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_bulletins is invalid. Received: " + tag);
            case 33:
                if ("layout/fragment_dashboard_bulletins_item_0".equals(tag)) {
                    return new FragmentDashboardBulletinsItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_bulletins_item is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_dashboard_category_0".equals(tag)) {
                    return new FragmentDashboardCategoryBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_category is invalid. Received: " + tag);
            case 35:
                if ("layout/fragment_dashboard_category_item_0".equals(tag)) {
                    return new FragmentDashboardCategoryItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_category_item is invalid. Received: " + tag);
            case 36:
                if ("layout/fragment_dashboard_highlights_0".equals(tag)) {
                    // Built the same way as the regional-news case in getDataBinder: three slots,
                    // a TextView at 1 and a RecyclerView at 2. The constructor takes the view
                    // first and the component third, and the ConstraintLayout root's tag is
                    // cleared through the array.
                    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, FragmentDashboardHighlightsBindingImpl.viewsWithIds);
                    RecyclerView recyclerView = (RecyclerView) bindings[2];
                    TextView textView = (TextView) bindings[1];
                    FragmentDashboardHighlightsBindingImpl binding = new FragmentDashboardHighlightsBindingImpl(view, textView, component, recyclerView);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.textView.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_highlights is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_dashboard_highlights_item_0".equals(tag)) {
                    return new FragmentDashboardHighlightsItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_highlights_item is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_dashboard_international_news_0".equals(tag)) {
                    return new FragmentDashboardInternationalNewsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_international_news is invalid. Received: " + tag);
            case 39:
                if ("layout/fragment_dashboard_international_news_data_item_0".equals(tag)) {
                    return new FragmentDashboardInternationalNewsDataItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_international_news_data_item is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_dashboard_international_news_title_item_0".equals(tag)) {
                    return new FragmentDashboardInternationalNewsTitleItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_international_news_title_item is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_dashboard_listen_broadcast_0".equals(tag)) {
                    return new FragmentDashboardListenBroadcastBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_listen_broadcast is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_dashboard_listen_broadcast_item_0".equals(tag)) {
                    return new FragmentDashboardListenBroadcastItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_listen_broadcast_item is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_dashboard_listen_broadcast_title_item_0".equals(tag)) {
                    return new FragmentDashboardListenBroadcastTitleItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_listen_broadcast_title_item is invalid. Received: " + tag);
            case 44:
                if ("layout/fragment_dashboard_live_news_0".equals(tag)) {
                    return new FragmentDashboardLiveNewsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_live_news is invalid. Received: " + tag);
            case 45:
                if ("layout/fragment_dashboard_live_news_item_0".equals(tag)) {
                    return new FragmentDashboardLiveNewsItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_live_news_item is invalid. Received: " + tag);
            case 46:
                if ("layout/fragment_dashboard_live_radio_0".equals(tag)) {
                    return new FragmentDashboardLiveRadioBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_live_radio is invalid. Received: " + tag);
            case 47:
                if ("layout/fragment_dashboard_live_radio_item_0".equals(tag)) {
                    return new FragmentDashboardLiveRadioItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_live_radio_item is invalid. Received: " + tag);
            case 48:
                if ("layout/fragment_dashboard_magazine_news_0".equals(tag)) {
                    return new FragmentDashboardMagazineNewsBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_magazine_news is invalid. Received: " + tag);
            case 49:
                if ("layout/fragment_dashboard_magazine_news_data_item_0".equals(tag)) {
                    return new FragmentDashboardMagazineNewsDataItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_magazine_news_data_item is invalid. Received: " + tag);
            case 50:
                if ("layout/fragment_dashboard_magazine_news_title_item_0".equals(tag)) {
                    return new FragmentDashboardMagazineNewsTitleItemBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_magazine_news_title_item is invalid. Received: " + tag);
            // Ids above 50 never reach this switch through getDataBinder, which calls here only
            // for block 0. A direct caller passing such an id, or 0, gets null.
            default:
                return null;
        }
    }

    /**
     * Returns the other mappers the data binding runtime should also consult; here that is only
     * the mapper from the AndroidX base adapters package. A new list is built on each call, so the
     * caller may keep or change it without affecting later calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added next. The raw ArrayList is returned as
        // List<DataBinderMapper> through an unchecked conversion.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Turns a BR field id into its name by reading BrIdToStringMap.keys at localId. The stored
     * value is cast to String and returned as is, so a stored value of any other type throws
     * ClassCastException.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return (String) BrIdToStringMap.keys.get(localId);
    }

    /**
     * Works in the opposite direction to the table above: it takes a layout tag string and returns
     * the layout id stored for it in LayoutNameToIdMap.keys. 0 means not found, the same value
     * layoutIds.get gives for an unknown resource id.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag is answered with 0 before the map is touched, so the map is never queried
        // with a null key.
        if (tag == null) {
            return 0;
        }
        // The stored value is read as an Integer. An absent key gives null, which becomes 0 below,
        // while a present value is unboxed with intValue.
        Integer num = (Integer) LayoutNameToIdMap.keys.get(tag);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }
}
