/*
 * Holds ninety-five named int constants and nothing else, and no code in the file reads them.
 * Every field is static final with a literal value, so Java treats each as a compile-time constant
 * and copies the number into any class that uses it. A changed value therefore reaches callers
 * only when they are recompiled. The values are all distinct and fill one unbroken run from
 * 2131952772 to 2131952866. Sorted by name, the fields ascend by exactly one each, while their
 * order in the file is not sorted.
 */
package app.analytics.res;

/**
 * Declared abstract, so the class itself cannot be created with new, and the fields are reached as
 * SensorsAnalyticsResources.name.
 */
public abstract class SensorsAnalyticsResources {

   /**
    * sensors_analytics_ad_channel holds the lowest value, 2131952772, because it sorts first; the
    * remaining ad_ names follow it alphabetically, from 2131952773 up to 2131952800.
    */
   static public final int sensors_analytics_ad_channel=2131952772;
   /**
    * The five common_ names take 2131952801 through 2131952805, sitting between the ad_ block and
    * the debug_ block in the sorted run.
    */
   static public final int sensors_analytics_common_cancel=2131952801;
   static public final int sensors_analytics_common_continue=2131952802;
   static public final int sensors_analytics_common_no=2131952803;
   static public final int sensors_analytics_common_ok=2131952804;
   static public final int sensors_analytics_common_title=2131952805;
   /**
    * These three debug_ entries are declared ahead of the ad_create_link entries, yet their values
    * 2131952810 to 2131952812 sit inside the debug_ range that resumes further down with
    * 2131952806.
    */
   static public final int sensors_analytics_debug_only=2131952810;
   static public final int sensors_analytics_debug_tip_off=2131952811;
   static public final int sensors_analytics_debug_tip_only=2131952812;
   /**
    * encrypt_disable is 2131952815, the first of the encrypt_ range that continues at 2131952816
    * further down.
    */
   static public final int sensors_analytics_encrypt_disable=2131952815;
   /**
    * Declaration order jumps here: ad_create_link_success is 2131952779 and ad_dialog_cancel is
    * 2131952783, so values read in file order do not form a sequence, while in name order
    * ad_create_link_callback_missing at 2131952773 directly follows ad_channel at 2131952772.
    */
   static public final int sensors_analytics_ad_create_link_callback_missing=2131952773;
   static public final int sensors_analytics_ad_create_link_success=2131952779;
   static public final int sensors_analytics_ad_dialog_cancel=2131952783;
   static public final int sensors_analytics_ad_create_link_channel_name_missing=2131952774;
   static public final int sensors_analytics_ad_create_link_common_redirect_url_missing=2131952775;
   static public final int sensors_analytics_ad_create_link_custom_url_error=2131952776;
   static public final int sensors_analytics_ad_create_link_no_network=2131952777;
   static public final int sensors_analytics_ad_create_link_response_data_error=2131952778;
   static public final int sensors_analytics_ad_create_link_template_id_missing=2131952780;
   static public final int sensors_analytics_ad_create_link_token_missing=2131952781;
   static public final int sensors_analytics_ad_dialog_activate=2131952782;
   static public final int sensors_analytics_ad_dialog_content=2131952784;
   static public final int sensors_analytics_ad_dialog_ok=2131952785;
   static public final int sensors_analytics_ad_dialog_starting=2131952786;
   static public final int sensors_analytics_ad_dialog_title=2131952787;
   static public final int sensors_analytics_ad_error_debug_fail_content=2131952788;
   static public final int sensors_analytics_ad_error_debug_fail_title=2131952789;
   static public final int sensors_analytics_ad_error_network=2131952790;
   static public final int sensors_analytics_ad_error_project=2131952791;
   static public final int sensors_analytics_ad_error_request=2131952792;
   static public final int sensors_analytics_ad_error_retry=2131952793;
   static public final int sensors_analytics_ad_error_url=2131952794;
   static public final int sensors_analytics_ad_error_whitelist=2131952795;
   static public final int sensors_analytics_ad_listener=2131952796;
   static public final int sensors_analytics_ad_whitelist_platform_error=2131952797;
   static public final int sensors_analytics_ad_whitelist_project_error=2131952798;
   static public final int sensors_analytics_ad_whitelist_request_falied=2131952799;
   static public final int sensors_analytics_ad_whitelist_request_success=2131952800;
   /**
    * From here the debug_ entries fill the gaps 2131952806 to 2131952809 and 2131952813 to
    * 2131952814 that the entries declared near the top leave open.
    */
   static public final int sensors_analytics_debug_and_track=2131952806;
   static public final int sensors_analytics_debug_name_default=2131952807;
   static public final int sensors_analytics_debug_name_only=2131952808;
   static public final int sensors_analytics_debug_name_track=2131952809;
   static public final int sensors_analytics_debug_tip_track=2131952813;
   static public final int sensors_analytics_debug_view_title=2131952814;
   static public final int sensors_analytics_encrypt_fail=2131952816;
   static public final int sensors_analytics_encrypt_key_null=2131952817;
   static public final int sensors_analytics_encrypt_pass=2131952818;
   static public final int sensors_analytics_encrypt_sdk_fail=2131952819;
   static public final int sensors_analytics_encrypt_verify_fail_type=2131952820;
   static public final int sensors_analytics_encrypt_verify_fail_version=2131952821;
   /**
    * The heatmap_ group takes 2131952822 to 2131952827, followed by the single popwindow_fail at
    * 2131952828.
    */
   static public final int sensors_analytics_heatmap=2131952822;
   static public final int sensors_analytics_heatmap_dialog_error=2131952823;
   static public final int sensors_analytics_heatmap_mobile_name=2131952824;
   static public final int sensors_analytics_heatmap_network_fail=2131952825;
   static public final int sensors_analytics_heatmap_sdk_fail=2131952826;
   static public final int sensors_analytics_heatmap_wifi_name=2131952827;
   static public final int sensors_analytics_popwindow_fail=2131952828;
   /**
    * The remote_ names run from 2131952829 to 2131952841, thirteen consecutive values.
    */
   static public final int sensors_analytics_remote_config=2131952829;
   static public final int sensors_analytics_remote_fail=2131952830;
   static public final int sensors_analytics_remote_other_error=2131952831;
   static public final int sensors_analytics_remote_succeed=2131952832;
   static public final int sensors_analytics_remote_tip_error_appid=2131952833;
   static public final int sensors_analytics_remote_tip_error_disable_network=2131952834;
   static public final int sensors_analytics_remote_tip_error_disable_remote=2131952835;
   static public final int sensors_analytics_remote_tip_error_network=2131952836;
   static public final int sensors_analytics_remote_tip_error_os=2131952837;
   static public final int sensors_analytics_remote_tip_error_project=2131952838;
   static public final int sensors_analytics_remote_tip_error_qrcode=2131952839;
   static public final int sensors_analytics_remote_version_error=2131952840;
   static public final int sensors_analytics_remote_version_tip=2131952841;
   /**
    * The visual_ group is the largest, twenty-five values from 2131952842 to 2131952866, and its
    * last entry, visual_wifi_name, also holds the highest value in the class.
    */
   static public final int sensors_analytics_visual=2131952842;
   static public final int sensors_analytics_visual_appid_error=2131952843;
   static public final int sensors_analytics_visual_cache_error=2131952844;
   static public final int sensors_analytics_visual_cache_no_property_error=2131952845;
   static public final int sensors_analytics_visual_code_loading=2131952846;
   static public final int sensors_analytics_visual_code_title=2131952847;
   static public final int sensors_analytics_visual_config_error=2131952848;
   static public final int sensors_analytics_visual_dialog_error=2131952849;
   static public final int sensors_analytics_visual_event_error=2131952850;
   static public final int sensors_analytics_visual_getProperty_error=2131952851;
   static public final int sensors_analytics_visual_heatmap_sdk_fail=2131952852;
   static public final int sensors_analytics_visual_mobile_name=2131952853;
   static public final int sensors_analytics_visual_network_fail=2131952854;
   static public final int sensors_analytics_visual_other_error=2131952855;
   static public final int sensors_analytics_visual_parseProperty_error=2131952856;
   static public final int sensors_analytics_visual_property_error=2131952857;
   static public final int sensors_analytics_visual_property_switch_error=2131952858;
   static public final int sensors_analytics_visual_regex_error=2131952859;
   static public final int sensors_analytics_visual_sa_flutter_error=2131952860;
   static public final int sensors_analytics_visual_sa_h5=2131952861;
   static public final int sensors_analytics_visual_sa_h5_error=2131952862;
   static public final int sensors_analytics_visual_sa_h5_error_link=2131952863;
   static public final int sensors_analytics_visual_sdk_fail=2131952864;
   static public final int sensors_analytics_visual_switch_error=2131952865;
   static public final int sensors_analytics_visual_wifi_name=2131952866;
}
