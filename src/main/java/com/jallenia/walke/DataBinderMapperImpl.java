/*
 * Maps this module's data-binding layouts to their binding classes and back, for the AndroidX data
 * binding runtime. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, which a static block fills once. getDataBinder then switches on that
 * number, checks the root view's tag string and builds the matching binding. getLayoutId works the
 * other way, from tag string to layout id, through the InnerLayoutIdLookup holder, and
 * convertBrIdToString reads the one-entry InnerBrLookup table. collectDependencies hands back
 * three further mappers so that layouts from library modules can also be resolved.
 */
package com.jallenia.walke;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.databinding.ActivityChooseLoginBindingImpl;
import com.jallenia.walke.databinding.ActivityClockInBindingImpl;
import com.jallenia.walke.databinding.ActivityDataCountBindingImpl;
import com.jallenia.walke.databinding.ActivityDeviceDetailsBindingImpl;
import com.jallenia.walke.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.walke.databinding.ActivityGuaguaBindingImpl;
import com.jallenia.walke.databinding.ActivityGuideBindingImpl;
import com.jallenia.walke.databinding.ActivityHealthClockInBindingImpl;
import com.jallenia.walke.databinding.ActivityIdiomBindingImpl;
import com.jallenia.walke.databinding.ActivityIpBindingImpl;
import com.jallenia.walke.databinding.ActivityMainBindingImpl;
import com.jallenia.walke.databinding.ActivityMyGoldBindingImpl;
import com.jallenia.walke.databinding.ActivityOpenRedEnvelopesBindingImpl;
import com.jallenia.walke.databinding.ActivityPersonalBindingImpl;
import com.jallenia.walke.databinding.ActivityPhoneLoginBindingImpl;
import com.jallenia.walke.databinding.ActivityRaceRuleBindingImpl;
import com.jallenia.walke.databinding.ActivitySettingBindingImpl;
import com.jallenia.walke.databinding.ActivitySplashBindingImpl;
import com.jallenia.walke.databinding.ActivitySportBindingImpl;
import com.jallenia.walke.databinding.ActivitySportRecordBindingImpl;
import com.jallenia.walke.databinding.ActivityThirdBindingImpl;
import com.jallenia.walke.databinding.ActivityWithdrawBindingImpl;
import com.jallenia.walke.databinding.ActivityWithdrawalBindingImpl;
import com.jallenia.walke.databinding.ActivityWithdrawalRecordBindingImpl;
import com.jallenia.walke.databinding.ActivityWithdrawalRuleBindingImpl;
import com.jallenia.walke.databinding.ActivityWriteInvitecodeBindingImpl;
import com.jallenia.walke.databinding.ActivityWxBindingImpl;
import com.jallenia.walke.databinding.FragmentEarnGoldBindingImpl;
import com.jallenia.walke.databinding.FragmentIdiomBindingImpl;
import com.jallenia.walke.databinding.FragmentLuckyBindingImpl;
import com.jallenia.walke.databinding.FragmentLuckyCapsuleBindingImpl;
import com.jallenia.walke.databinding.FragmentMainBindingImpl;
import com.jallenia.walke.databinding.FragmentMyBindingImpl;
import com.jallenia.walke.databinding.FragmentRaceBindingImpl;
import com.jallenia.walke.databinding.FragmentSportRecordBindingImpl;
import com.jallenia.walke.databinding.FragmentStepClockinBindingImpl;
import com.jallenia.walke.databinding.FragmentTabWallpaperBindingImpl;
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.jallenia.walke.databinding.IncludeTitleBarBindingImpl;
import com.jallenia.walke.databinding.ItemWithdrawalBindingImpl;
import com.jallenia.walke.databinding.ItemWithdrawalRecordBindingImpl;
import com.cstswalk.duoduo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the AndroidX DataBinderMapper and overrides five of its lookups. It has no instance
 * state: every instance answers the same way, and no call writes to the static tables, which are
 * filled only while their classes initialize.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout numbers run from 1 to 41 with no gaps and no repeats. They start at 1 because
     * SparseIntArray.get returns 0 for a missing key, which leaves 0 free to mean a layout this
     * module does not know. A new layout needs a new number here, a put in the static block, a
     * case in getDataBinder and a tag entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ACTIVITYCHOOSELOGIN = 1;

    private static final int LAYOUT_ACTIVITYCLOCKIN = 2;

    private static final int LAYOUT_ACTIVITYDATACOUNT = 3;

    private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 4;

    private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

    private static final int LAYOUT_ACTIVITYGUAGUA = 6;

    private static final int LAYOUT_ACTIVITYGUIDE = 7;

    private static final int LAYOUT_ACTIVITYHEALTHCLOCKIN = 8;

    private static final int LAYOUT_ACTIVITYIDIOM = 9;

    private static final int LAYOUT_ACTIVITYIP = 10;

    private static final int LAYOUT_ACTIVITYMAIN = 11;

    private static final int LAYOUT_ACTIVITYMYGOLD = 12;

    private static final int LAYOUT_ACTIVITYOPENREDENVELOPES = 13;

    private static final int LAYOUT_ACTIVITYPERSONAL = 14;

    private static final int LAYOUT_ACTIVITYPHONELOGIN = 15;

    private static final int LAYOUT_ACTIVITYRACERULE = 16;

    private static final int LAYOUT_ACTIVITYSETTING = 17;

    private static final int LAYOUT_ACTIVITYSPLASH = 18;

    private static final int LAYOUT_ACTIVITYSPORT = 19;

    private static final int LAYOUT_ACTIVITYSPORTRECORD = 20;

    private static final int LAYOUT_ACTIVITYTHIRD = 21;

    private static final int LAYOUT_ACTIVITYWITHDRAW = 22;

    private static final int LAYOUT_ACTIVITYWITHDRAWAL = 23;

    private static final int LAYOUT_ACTIVITYWITHDRAWALRECORD = 24;

    private static final int LAYOUT_ACTIVITYWITHDRAWALRULE = 25;

    private static final int LAYOUT_ACTIVITYWRITEINVITECODE = 26;

    private static final int LAYOUT_ACTIVITYWX = 27;

    /**
     * Numbers 28 to 37 cover the fragment_ layouts and follow the 27 activity_ layouts in one
     * sequence; the values only need to be unique.
     */
    private static final int LAYOUT_FRAGMENTEARNGOLD = 28;

    private static final int LAYOUT_FRAGMENTIDIOM = 29;

    private static final int LAYOUT_FRAGMENTLUCKY = 30;

    private static final int LAYOUT_FRAGMENTLUCKYCAPSULE = 31;

    private static final int LAYOUT_FRAGMENTMAIN = 32;

    private static final int LAYOUT_FRAGMENTMY = 33;

    private static final int LAYOUT_FRAGMENTRACE = 34;

    private static final int LAYOUT_FRAGMENTSPORTRECORD = 35;

    private static final int LAYOUT_FRAGMENTSTEPCLOCKIN = 36;

    private static final int LAYOUT_FRAGMENTTABWALLPAPER = 37;

    /**
     * The include_ and item_ layouts take the last four numbers, 38 to 41, and are bound the same
     * way as the activity and fragment layouts.
     */
    private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 38;

    private static final int LAYOUT_INCLUDETITLEBAR = 39;

    private static final int LAYOUT_ITEMWITHDRAWAL = 40;

    /**
     * 41 is the highest local number, which matches the initial capacity given to
     * INTERNAL_LAYOUT_ID_LOOKUP and to the tag map in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ITEMWITHDRAWALRECORD = 41;

    /**
     * Keyed by R.layout resource id, valued by the local numbers above. The initial capacity of 41
     * equals the number of puts, so the array does not need to grow while the static block runs. A
     * layout id that is not in this table reads back as 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

    static {
        // Runs once during class initialization, so the table is full before any method reads it.
        // Each put pairs one R.layout id from the imported R class with one local number, and the
        // switch in getDataBinder has a case for every number used here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_login, LAYOUT_ACTIVITYCHOOSELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_count, LAYOUT_ACTIVITYDATACOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guagua, LAYOUT_ACTIVITYGUAGUA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_clock_in, LAYOUT_ACTIVITYHEALTHCLOCKIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_idiom, LAYOUT_ACTIVITYIDIOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ip, LAYOUT_ACTIVITYIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_gold, LAYOUT_ACTIVITYMYGOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_red_envelopes, LAYOUT_ACTIVITYOPENREDENVELOPES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race_rule, LAYOUT_ACTIVITYRACERULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport, LAYOUT_ACTIVITYSPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_record, LAYOUT_ACTIVITYSPORTRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third, LAYOUT_ACTIVITYTHIRD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal, LAYOUT_ACTIVITYWITHDRAWAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_record, LAYOUT_ACTIVITYWITHDRAWALRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_rule, LAYOUT_ACTIVITYWITHDRAWALRULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_write_invitecode, LAYOUT_ACTIVITYWRITEINVITECODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx, LAYOUT_ACTIVITYWX);
        // The fragment layouts start here. The keys are plain resource ids, so the order of the
        // puts has no effect on lookups.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earn_gold, LAYOUT_FRAGMENTEARNGOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idiom, LAYOUT_FRAGMENTIDIOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky, LAYOUT_FRAGMENTLUCKY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky_capsule, LAYOUT_FRAGMENTLUCKYCAPSULE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_race, LAYOUT_FRAGMENTRACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sport_record, LAYOUT_FRAGMENTSPORTRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_step_clockin, LAYOUT_FRAGMENTSTEPCLOCKIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_wallpaper, LAYOUT_FRAGMENTTABWALLPAPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdrawal, LAYOUT_ITEMWITHDRAWAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdrawal_record, LAYOUT_ITEMWITHDRAWALRECORD);
    }

    /**
     * Builds the binding for a single root view. The layout id is first mapped to a local number.
     * A result of 0, meaning a layout this module does not know, skips everything and yields null.
     * A known layout must carry a non-null tag equal to its expected string, or an exception is
     * thrown. Example: layoutId = R.layout.activity_wx gives 27; the view's tag
     * "layout/activity_wx_0" matches, so a new ActivityWxBindingImpl(component, view) is returned.
     * The same id with the tag "layout/activity_main_0" throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get with no default returns 0 for an absent key, and the test below
        // treats that as a layout that is not ours.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of layouts from other modules never
            // reach the null-tag check.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched to a binding. Throwing
            // here keeps that case apart from the null result that means an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local number from 1 to 41 has a case, and every case either returns or throws.
            // A value read from the table therefore never falls out of the switch.
            switch(localizedLayoutId) {
                // Each case compares the string literal with the tag using equals, so the tag must
                // be a String with exactly this text. A tag of another type, or the same name with
                // a different suffix, goes to the throw.
                case  LAYOUT_ACTIVITYCHOOSELOGIN: {
                    if ("layout/activity_choose_login_0".equals(tag)) {
                        // The component is passed to the binding constructor as received; this
                        // method never inspects it and does not check it for null.
                        return new ActivityChooseLoginBindingImpl(component, view);
                    }
                    // The message names the layout and includes the tag that was received, so a
                    // mismatch shows both sides at once.
                    throw new IllegalArgumentException("The tag for activity_choose_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCLOCKIN: {
                    if ("layout/activity_clock_in_0".equals(tag)) {
                        return new ActivityClockInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDATACOUNT: {
                    if ("layout/activity_data_count_0".equals(tag)) {
                        return new ActivityDataCountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_data_count is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDEVICEDETAILS: {
                    if ("layout/activity_device_details_0".equals(tag)) {
                        return new ActivityDeviceDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACK: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new ActivityFeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGUAGUA: {
                    if ("layout/activity_guagua_0".equals(tag)) {
                        return new ActivityGuaguaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guagua is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGUIDE: {
                    if ("layout/activity_guide_0".equals(tag)) {
                        return new ActivityGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHEALTHCLOCKIN: {
                    if ("layout/activity_health_clock_in_0".equals(tag)) {
                        return new ActivityHealthClockInBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_health_clock_in is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYIDIOM: {
                    if ("layout/activity_idiom_0".equals(tag)) {
                        return new ActivityIdiomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_idiom is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYIP: {
                    if ("layout/activity_ip_0".equals(tag)) {
                        return new ActivityIpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ip is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYGOLD: {
                    if ("layout/activity_my_gold_0".equals(tag)) {
                        return new ActivityMyGoldBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_gold is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYOPENREDENVELOPES: {
                    if ("layout/activity_open_red_envelopes_0".equals(tag)) {
                        return new ActivityOpenRedEnvelopesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_open_red_envelopes is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPERSONAL: {
                    if ("layout/activity_personal_0".equals(tag)) {
                        return new ActivityPersonalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPHONELOGIN: {
                    if ("layout/activity_phone_login_0".equals(tag)) {
                        return new ActivityPhoneLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRACERULE: {
                    if ("layout/activity_race_rule_0".equals(tag)) {
                        return new ActivityRaceRuleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_race_rule is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPORT: {
                    if ("layout/activity_sport_0".equals(tag)) {
                        return new ActivitySportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sport is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPORTRECORD: {
                    if ("layout/activity_sport_record_0".equals(tag)) {
                        return new ActivitySportRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sport_record is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTHIRD: {
                    if ("layout/activity_third_0".equals(tag)) {
                        return new ActivityThirdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_third is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWITHDRAW: {
                    if ("layout/activity_withdraw_0".equals(tag)) {
                        return new ActivityWithdrawBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWITHDRAWAL: {
                    if ("layout/activity_withdrawal_0".equals(tag)) {
                        return new ActivityWithdrawalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdrawal is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWITHDRAWALRECORD: {
                    if ("layout/activity_withdrawal_record_0".equals(tag)) {
                        return new ActivityWithdrawalRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdrawal_record is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWITHDRAWALRULE: {
                    if ("layout/activity_withdrawal_rule_0".equals(tag)) {
                        return new ActivityWithdrawalRuleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdrawal_rule is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWRITEINVITECODE: {
                    if ("layout/activity_write_invitecode_0".equals(tag)) {
                        return new ActivityWriteInvitecodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_write_invitecode is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWX: {
                    if ("layout/activity_wx_0".equals(tag)) {
                        return new ActivityWxBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
                }
                // From here on the cases handle the fragment layouts, numbers 28 to 37. Their tag
                // check and exceptions are the same as in the activity cases.
                case  LAYOUT_FRAGMENTEARNGOLD: {
                    if ("layout/fragment_earn_gold_0".equals(tag)) {
                        return new FragmentEarnGoldBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_earn_gold is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIDIOM: {
                    if ("layout/fragment_idiom_0".equals(tag)) {
                        return new FragmentIdiomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_idiom is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLUCKY: {
                    if ("layout/fragment_lucky_0".equals(tag)) {
                        return new FragmentLuckyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lucky is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLUCKYCAPSULE: {
                    if ("layout/fragment_lucky_capsule_0".equals(tag)) {
                        return new FragmentLuckyCapsuleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lucky_capsule is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMY: {
                    if ("layout/fragment_my_0".equals(tag)) {
                        return new FragmentMyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTRACE: {
                    if ("layout/fragment_race_0".equals(tag)) {
                        return new FragmentRaceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_race is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSPORTRECORD: {
                    if ("layout/fragment_sport_record_0".equals(tag)) {
                        return new FragmentSportRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sport_record is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTEPCLOCKIN: {
                    if ("layout/fragment_step_clockin_0".equals(tag)) {
                        return new FragmentStepClockinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_step_clockin is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTABWALLPAPER: {
                    if ("layout/fragment_tab_wallpaper_0".equals(tag)) {
                        return new FragmentTabWallpaperBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_tab_wallpaper is invalid. Received: " + tag);
                }
                // The include layouts, 38 and 39, are checked like the others, so an included root
                // view must carry its own tag string too.
                case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
                    if ("layout/include_splash_layout_loading_0".equals(tag)) {
                        return new IncludeSplashLayoutLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDETITLEBAR: {
                    if ("layout/include_title_bar_0".equals(tag)) {
                        return new IncludeTitleBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
                }
                // The last two cases, 40 and 41, close the range. If a put is added above without
                // a matching case here, that layout passes the tag check and then falls through to
                // return null.
                case  LAYOUT_ITEMWITHDRAWAL: {
                    if ("layout/item_withdrawal_0".equals(tag)) {
                        return new ItemWithdrawalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_withdrawal is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWITHDRAWALRECORD: {
                    if ("layout/item_withdrawal_record_0".equals(tag)) {
                        return new ItemWithdrawalRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_withdrawal_record is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. The null leaves the
        // layout to other mappers, such as those returned by collectDependencies.
        return null;
    }

    /**
     * Looks up the R.layout id for a tag string in the map held by InnerLayoutIdLookup. A null tag
     * and an unknown tag both give 0, so callers cannot tell the two apart. Example:
     * "layout/fragment_my_0" gives R.layout.fragment_my, while "layout/fragment_my_1" gives 0
     * because only the _0 form is stored.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early means a null tag never touches InnerLayoutIdLookup, so it does not cause
        // that class's static block to run.
        if (tag == null) {
            return 0;
        }
        // The first access to sKeys here runs the InnerLayoutIdLookup static block. The 41 entries
        // are therefore built on the first non-null tag lookup, not when this class loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing entry is turned into 0 before unboxing; unboxing the null Integer directly
        // would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a BR id into its name using InnerBrLookup. Only id 0 is stored, mapped to "_all". Any
     * other id returns null, because SparseArray.get gives null for an absent key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns the mappers of modules this one depends on, so layouts defined there can also be
     * bound: the AndroidX base-adapters mapper and two library mappers. Every call builds a new
     * list with new mapper instances, and the capacity of 3 matches the three adds.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // Fully qualified names are needed because each of these classes has the same simple name,
        // DataBinderMapperImpl, as this class.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.cstools.ali.DataBinderMapperImpl());
        return result;
    }

    /**
     * Variant for layouts bound over several root views. Null or empty input returns null at once.
     * For a layout in this module, the first view's tag must be non-null or a RuntimeException is
     * thrown; after that check null is returned, because no layout here is built from a view
     * array. Example: two tagged views with R.layout.activity_wx give null, while the same call
     * with an untagged views[0] throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before views[0] is read. Without it a null array would throw
        // NullPointerException and an empty one ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the other views are not looked at.
            final Object tag = views[0].getTag();
            if(tag == null)
            throw new RuntimeException("view must have a tag");
        }
        // Reached for unknown layouts, and also for known ones once their tag check has passed.
        return null;
    }

    /**
     * Holds BR id names and is read only by convertBrIdToString. As a nested class it is
     * initialized on the first use of sKeys, not when the outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 1 for the single entry put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is the only BR id this module stores a name for.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-layout map used only by getLayoutId, kept in its own class so the HashMap is built on
     * the first lookup. Its keys are the same literals that getDataBinder compares against. Its
     * values are the same R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so the two tables must
     * change together.
     */
    private static class InnerLayoutIdLookup {
        /**
         * An initial capacity of 41 rounds up to 64 buckets in HashMap. With the 0.75 load factor
         * that allows 48 entries, so the 41 puts below never cause a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

        static {
            // Each key has the form "layout/" plus the layout name plus "_0". A repeated key would
            // quietly replace the earlier value. A key left out here makes getLayoutId return 0
            // for a tag that getDataBinder still accepts.
            sKeys.put("layout/activity_choose_login_0", R.layout.activity_choose_login);
            sKeys.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
            sKeys.put("layout/activity_data_count_0", R.layout.activity_data_count);
            sKeys.put("layout/activity_device_details_0", R.layout.activity_device_details);
            sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
            sKeys.put("layout/activity_guagua_0", R.layout.activity_guagua);
            sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
            sKeys.put("layout/activity_health_clock_in_0", R.layout.activity_health_clock_in);
            sKeys.put("layout/activity_idiom_0", R.layout.activity_idiom);
            sKeys.put("layout/activity_ip_0", R.layout.activity_ip);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_my_gold_0", R.layout.activity_my_gold);
            sKeys.put("layout/activity_open_red_envelopes_0", R.layout.activity_open_red_envelopes);
            sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
            sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
            sKeys.put("layout/activity_race_rule_0", R.layout.activity_race_rule);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_sport_0", R.layout.activity_sport);
            sKeys.put("layout/activity_sport_record_0", R.layout.activity_sport_record);
            sKeys.put("layout/activity_third_0", R.layout.activity_third);
            sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
            sKeys.put("layout/activity_withdrawal_0", R.layout.activity_withdrawal);
            sKeys.put("layout/activity_withdrawal_record_0", R.layout.activity_withdrawal_record);
            sKeys.put("layout/activity_withdrawal_rule_0", R.layout.activity_withdrawal_rule);
            sKeys.put("layout/activity_write_invitecode_0", R.layout.activity_write_invitecode);
            sKeys.put("layout/activity_wx_0", R.layout.activity_wx);
            // The fragment tags start here; insertion order has no effect on HashMap lookups.
            sKeys.put("layout/fragment_earn_gold_0", R.layout.fragment_earn_gold);
            sKeys.put("layout/fragment_idiom_0", R.layout.fragment_idiom);
            sKeys.put("layout/fragment_lucky_0", R.layout.fragment_lucky);
            sKeys.put("layout/fragment_lucky_capsule_0", R.layout.fragment_lucky_capsule);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
            sKeys.put("layout/fragment_race_0", R.layout.fragment_race);
            sKeys.put("layout/fragment_sport_record_0", R.layout.fragment_sport_record);
            sKeys.put("layout/fragment_step_clockin_0", R.layout.fragment_step_clockin);
            sKeys.put("layout/fragment_tab_wallpaper_0", R.layout.fragment_tab_wallpaper);
            sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
            sKeys.put("layout/include_title_bar_0", R.layout.include_title_bar);
            sKeys.put("layout/item_withdrawal_0", R.layout.item_withdrawal);
            // Last of the 41 entries. It must stay in step with the final case in getDataBinder
            // and the last put into INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/item_withdrawal_record_0", R.layout.item_withdrawal_record);
        }
    }
}
