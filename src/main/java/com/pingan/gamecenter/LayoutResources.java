/*
 * Holds named int constants, each public static final and initialized inline.
 */
package com.pingan.gamecenter;

public final class LayoutResources {
    /**
     * Every value here is a compile-time constant, so javac copies it into the classes that use
     * it, where it may serve as a switch case label; changing a value requires recompiling those
     * classes.
     */
    public static final int alipay = 2130903042;
    public static final int alipay_dialog_alert = 2130903043;
    public static final int alipay_title = 2130903044;
    public static final int com_facebook_activity_layout = 2130903046;
    public static final int com_facebook_login_fragment = 2130903047;
    public static final int com_facebook_tooltip_bubble = 2130903048;
    public static final int layout_notification = 2130903051;
    public static final int messenger_button_send_blue_large = 2130903052;
    public static final int messenger_button_send_blue_round = 2130903053;
    public static final int messenger_button_send_blue_small = 2130903054;
    public static final int messenger_button_send_white_large = 2130903055;
    public static final int messenger_button_send_white_round = 2130903056;
    public static final int messenger_button_send_white_small = 2130903057;
}
