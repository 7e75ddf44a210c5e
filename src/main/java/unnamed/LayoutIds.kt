/*
 * Maps each reward dialog's layout and each idiom result picture to a resource id in the base
 * module's R. Every function takes a package name but ignores it, so any name, even an empty one,
 * yields the same id.
 */
package unnamed

import com.jallenia.base.R

/**
 * The reward dialogs' layouts and pictures, asked for by the app's package name so that an app can have its own;
 * this app has one set.
 */
object LayoutIds {

    fun getLuckRuleDialog(packageName: String): Int = R.layout.dialog_luck_rule

    fun getInviteCodeDialog(packageName: String): Int = R.layout.dialog_invite_code

    fun getHomeRuleDialog(packageName: String): Int = R.layout.dialog_home_rule

    /**
     * The reward dialog resolves to the red packet layout, which is a separate id from the double
     * and open red packet layouts below.
     */
    fun getRewardDialog(packageName: String): Int = R.layout.dialog_red_packet

    fun getPrivacyDialog(packageName: String): Int = R.layout.dialog_privacy

    fun getSignInDialog(packageName: String): Int = R.layout.dialog_sign_in

    fun getDoubleNoticeDialog(packageName: String): Int = R.layout.dialog_double_notice

    fun doubleRedPacketLayout(packageName: String): Int = R.layout.dialog_double_red_packet

    fun redPacketOpenLayout(packageName: String): Int = R.layout.dialog_red_packet_open

    fun getIdiomRewardDialog(packageName: String): Int = R.layout.dialog_idiom_reward

    fun getSelectDialog(packageName: String): Int = R.layout.dialog_select

    fun getIdiomExtraRewardDialog(packageName: String): Int = R.layout.dialog_idiom_extra_reward

    fun getRaceDialog(packageName: String): Int = R.layout.dialog_race

    fun getPermissionDialog(packageName: String): Int = R.layout.dialog_permission

    fun getWithdrawDialog(packageName: String): Int = R.layout.dialog_withdraw

    /**
     * From here on the ids are drawables (R.drawable), not layouts, so they cannot be used where a
     * layout id is expected.
     */
    fun getIdiomTitleSuccessImg(packageName: String): Int = R.drawable.img_idiom_title_success

    fun getIdiomTitleFailImg(packageName: String): Int = R.drawable.img_idiom_title_fail

    fun getIdiomDoubleButtonImg(packageName: String): Int = R.drawable.img_idiom_double_button

    fun getIdiomNextButtonImg(packageName: String): Int = R.drawable.img_idiom_next_button
}
