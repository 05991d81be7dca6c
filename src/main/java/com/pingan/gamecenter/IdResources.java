/*
 * Holds named int constants, all public static final. Most are initialized inline, which makes
 * them compile-time constants that javac copies into every class using them, so changing one
 * requires recompiling those classes.
 */
package com.pingan.gamecenter;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one; no instance is needed because every member is static.
 */
public final class IdResources {
    /**
     * Blank finals like this one and the three download_ fields below get their values in the
     * static block. They are not compile-time constants, so users read them at run time and cannot
     * use them as switch case labels.
     */
    public static final int none;
    public static final int slide;
    /**
     * Declaration order is not numeric order; cast_notification_id, further down, holds the
     * smallest value in the class.
     */
    public static final int adjust_width = 2131361796;
    public static final int adjust_height = 2131361795;
    public static final int hybrid = 2131361797;
    public static final int normal = 2131361798;
    public static final int satellite = 2131361799;
    public static final int holo_dark = 2131361805;
    public static final int holo_light = 2131361806;
    public static final int buyButton = 2131361811;
    public static final int match_parent = 2131361813;
    public static final int wrap_content = 2131361814;
    public static final int book_now = 2131361815;
    public static final int buy_now = 2131361816;
    public static final int buy_with = 2131361817;
    public static final int buy_with_google = 2131361818;
    public static final int classic = 2131361822;
    public static final int google_wallet_classic = 2131361823;
    public static final int google_wallet_grayscale = 2131361824;
    public static final int google_wallet_monochrome = 2131361825;
    public static final int grayscale = 2131361826;
    public static final int monochrome = 2131361827;
    public static final int open_graph = 2131361828;
    public static final int page = 2131361829;
    public static final int unknown = 2131361830;
    public static final int box_count = 2131361831;
    public static final int button = 2131361832;
    public static final int center = 2131361835;
    public static final int display_always = 2131361837;
    public static final int never_display = 2131361838;
    public static final int large = 2131361839;
    public static final int small = 2131361840;
    public static final int dialog_title = 2131361849;
    public static final int com_facebook_fragment_container = 2131361864;
    public static final int com_facebook_login_activity_progress_bar = 2131361865;
    public static final int com_facebook_body_frame = 2131361866;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361867;
    public static final int com_facebook_button_xout = 2131361868;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361869;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361870;
    public static final int download_content = 2131361877;
    public static final int cast_notification_id = 2131361792;
    public static final int terrain = 2131361800;
    public static final int bottom = 2131361801;
    public static final int left = 2131361802;
    public static final int right = 2131361803;
    public static final int top = 2131361804;
    public static final int production = 2131361807;
    public static final int sandbox = 2131361808;
    public static final int strict_sandbox = 2131361809;
    public static final int test = 2131361810;
    public static final int selectionDetails = 2131361812;
    public static final int donate_with = 2131361819;
    public static final int donate_with_google = 2131361820;
    public static final int logo_only = 2131361821;
    public static final int automatic = 2131361836;
    public static final int inline = 2131361834;
    public static final int standard = 2131361833;
    public static final int dialog_divider = 2131361850;
    public static final int dialog_message = 2131361851;
    public static final int dialog_content_view = 2131361852;
    public static final int dialog_button_group = 2131361853;
    public static final int left_button = 2131361854;
    public static final int dialog_split_v = 2131361855;
    public static final int right_button = 2131361856;
    public static final int AlipayTitle = 2131361857;
    public static final int webView = 2131361843;
    public static final int btn_refresh = 2131361858;
    public static final int mainView = 2131361848;
    public static final int download_btn = 2131361874;

    /**
     * download_status is initialized inline, so unlike its three neighbours below it is a
     * compile-time constant.
     */
    public static final int download_status = 2131361876;
    public static final int download_progress_bar;
    public static final int download_progress_rate;
    public static final int download_time;

    public static final int messenger_send_button = 2131361880;

    static {
        // Each of the five blank finals must be assigned exactly once here; assigning one twice,
        // or leaving one out, is a compile error.
        none = 2131361793;
        slide = 2131361794;
        download_progress_bar = 2131361875;
        download_progress_rate = 2131361878;
        download_time = 2131361879;
    }
}
