/*
 * Hosts the app's bottom-tab screen: a ViewPager2 with swiping turned off, whose pages and
 * hand-built tab views are chosen once in initTabs, as two tabs when isBlocked() is true and five
 * otherwise. Tab changes made in code go through switchTab, which runs the per-page interstitial
 * check, jumps the pager and redraws the selected tab. The icon, title and fragment lists must
 * stay the same length, because the tab views, the adapter items and the selection loop all index
 * them by the same position. onResume clears the per-page ad flags when SQAdManager.isFromBack is
 * set, and onDestroy dismisses any dialogs still held.
 */
package com.jallenia.walke.ui.main

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.App
import com.jallenia.walke.databinding.ActivityMainBinding
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.LuckFragment
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.ui.fragment.RaceFragment
import com.cstswalk.duoduo.R
import unnamed.EventTracker
import unnamed.PreferenceHelper
import unnamed.ReleaseHelper
import unnamed.ServiceTimeManager
import unnamed.StartupHelper
import unnamed.ToastUtils
import unnamed.isBlocked

class MainActivity :
    BaseActivity<BaseViewModel<*>, ActivityMainBinding>(){
    /**
     * Holds one flag per tab in the five-tab layout. Index 0 starts at 1, so the first page shows no
     * interstitial until the flags are reset in onResume. In the two-tab layout, only indices 0 and 1
     * are ever read.
     */
    // 每个页面的插屏广告状态：1 表示已展示过，0 表示未展示
    private val adStateFlags = arrayListOf(
        1, 0, 0, 0, 0 )
    /**
     * The last page passed to showAdForPage, recorded even when the agreement is not accepted;
     * onResume reuses it to re-run the ad check for the page on screen.
     */
    private var currentPageIndex = 0
    /**
     * Elapsed-realtime stamp of the last back press that showed the exit hint; starting at 0, a
     * first press normally falls outside the two-second window.
     */
    private var lastBackPressTime: Long = 0L
    private lateinit var mainFragment: MainFragment
    /**
     * These instances are handed out by the adapter on a first start only: after a recreate it
     * shows the pages it restored, so navigateToRace and navigateToLuck look the displayed
     * fragments up in the fragment manager.
     */
    private lateinit var tabFragments: List<@JvmSuppressWildcards Fragment>

    // 存储不同显示模式下的 Drawable ID 列表
    private lateinit var tabIconResIds: List<Int>
    private lateinit var tabTitles: List<@JvmSuppressWildcards String>
    private var agreementDialog: Dialog? = null
    private var loginDialog: Dialog? = null
    private var exitDialog: Dialog? = null
    private var updateDialog: Dialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Must run before any tab view or the adapter is built, since createTabView,
     * updateTabSelection and createFragment all read the lists filled here; both layouts keep
     * MainFragment at index 0 and MyFragment last.
     */
    private fun initTabs() {
        mainFragment = MainFragment.Factory.create()
        if (isBlocked()) {
            // 受限模式：只有计步和我的两个 tab
            tabIconResIds =
                arrayListOf(R.drawable.bg_yundong, R.drawable.bg_my)
            tabTitles = arrayListOf("计步", "我的")
            tabFragments = arrayListOf(mainFragment, MyFragment.Factory.create())
        } else {
            // 正常模式：五个 tab
            tabIconResIds = arrayListOf(
                R.drawable.bg_yundong,
                R.drawable.bg_getgold,
                R.drawable.bg_zhuanpan,
                R.drawable.bg_main_race,
                R.drawable.bg_my
            )
            tabTitles = arrayListOf(
                "计步", "爱赚钱", "送手机", "达标赛", "我的"
            )

            tabFragments = arrayListOf(
                mainFragment,
                EarnFragment.Factory.create(),
                LuckFragment.Factory.create(),
                RaceFragment.newInstance(),
                MyFragment.Factory.create()
            )
        }
    }

    public fun switchTab(index: Int) {
        // Returns early when the target is already shown, so neither the ad check nor the redraw
        // runs; for example, loadData's switchTab(0) on a fresh pager at item 0 does nothing.
        if (index == binding.viewPager.getCurrentItem()) {
            return  // 当前已是目标 tab，无需切页
        }
        // The ad check runs before the page moves.
        showAdForPage(index)
        // smooth=false：直接切到目标页，不带滚动动画
        binding.viewPager.setCurrentItem(index, false)
        // onPageSelected also calls this; both set the same selected state, so running it twice
        // changes nothing.
        updateTabSelection(index)
    }

    /**
     * 切到「达标赛」页并触发 Fragment 刷新数据。
     */
    public fun navigateToRace() {
        // Takes the first RaceFragment the fragment manager holds; if none is attached yet, the ?.
        // chain skips requestAutoEnroll.
        switchTab(3)
        (supportFragmentManager.fragments.firstOrNull { it is RaceFragment } as? RaceFragment)?.requestAutoEnroll()
    }

    /**
     * 切到「送手机」页（ViewPager2 下标 2）并触发自动抽奖。
     */
    public fun navigateToLuck() {
        switchTab(2)
        (supportFragmentManager.fragments.firstOrNull { it is LuckFragment } as? LuckFragment)?.autoSpin()
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initDataObserver() {
    }

    override fun initVar() {
        StartupHelper.prepare()
    }

    override fun initView() {
        EventTracker.trackEvent(this, "launch_main")
        initTabs()

        App.setMainScreenClosed(false)

        // 动态添加标签页（ViewPager2 + 自定义 Tab 布局）
        for (i in 0 until tabFragments.size) {
            val tabView = createTabView(i)
            binding.tabContainer.addView(tabView)
        }
        if (tabFragments.isNotEmpty()) {
            // Lets the pager keep every page alive around the current one, e.g. 5 pages in the
            // five-tab layout, so switching tabs does not tear pages down.
            binding.viewPager.offscreenPageLimit = tabFragments.size
        }
        val tabAdapter =
            object : FragmentStateAdapter(this@MainActivity) {
                // The adapter asks for a fragment only when it has none restored for that
                // position.
                override fun createFragment(position: Int): Fragment = tabFragments[position]

                override fun getItemCount(): Int = tabFragments.size
            }
        binding.viewPager.adapter = tabAdapter
        // With swiping off, pages change only through setCurrentItem calls such as the one in
        // switchTab.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateTabSelection(position)
                }
            },
        )
    }

    override fun loadData() {
        // 读取新用户状态
        val isNewUser = PreferenceHelper.get("is_new_user", true) as Boolean
        val isAcceptAgreement: Boolean = PreferenceHelper.get("is_accept_agreement", false) as Boolean

        // Both branches open tab 0; the first one also stores is_new_user as false whenever the
        // user was new or has not accepted the agreement.
        if (isNewUser || !isAcceptAgreement) {
            // 标记为非新用户
            PreferenceHelper.put("is_new_user", false)
            switchTab(0)
        } else {
            switchTab(0)
        }
    }

    /**
     * Relies on tabContainer holding exactly one child per fragment, in order, as initView adds
     * them.
     */
    private fun updateTabSelection(selIndex: Int) {
        // 更新所有 Tab 的选中状态
        for (i in 0 until tabFragments.size) {
            // 获取当前索引对应的 Tab 视图
            val tabView = binding.tabContainer.getChildAt(i)

            // 获取布局中的图标和标题
            val icon = tabView.findViewById<ImageView>(R.id.iv_icon)
            val title = tabView.findViewById<TextView>(R.id.tv_title)

            // 设置选中状态
            val isSelected = (i == selIndex)
            icon.setSelected(isSelected)
            title.setSelected(isSelected)
        }
    }

    private fun createTabView(index: Int): View {
        // Inflated without a parent, so the params are set by hand: width 0 with weight 1 splits
        // the container equally, e.g. a fifth each for five tabs.
        val tabView = layoutInflater.inflate(R.layout.main_layout_tab, null)
        tabView.setLayoutParams(
            LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
            ).apply { weight = 1f },
        )
        val icon = tabView.findViewById<ImageView>(R.id.iv_icon)
        icon.setImageResource(tabIconResIds.get(index))
        val title = tabView.findViewById<TextView>(R.id.tv_title)
        title.text = tabTitles[index]
        // Matches the pager's starting item 0 before any selection callback has fired.
        if (index == 0) { // 默认选中第一个
            icon.setSelected(true)
            title.setSelected(true)
        }
        tabView.setOnClickListener(View.OnClickListener { view: View ->
            onTabClicked(index, view)
        })

        return tabView
    }

    private fun onTabClicked(clickedIndex: Int, view: View) {
        switchTab(clickedIndex)
    }

    override fun onBackPressed() {
        // 2 秒内连按两次返回键退出
        val currentTime = SystemClock.elapsedRealtime()
        // Example: presses at 10000 ms and 11500 ms differ by 1500, so the second finishes; a
        // press at 12500 ms instead differs by 2500, shows the hint again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出应用")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    /**
     * 切换页面时，在已同意协议的前提下为每个页面展示一次插屏广告
     */
    private fun showAdForPage(page: Int) {
        currentPageIndex = page
        val isAgreement: Boolean = PreferenceHelper.get("is_accept_agreement", false) as Boolean

        if (!isAgreement) return // 需要同意协议才能显示

        // The flag is set to 1 before the ad starts, so each page gets at most one interstitial
        // until onResume clears the flags; e.g. the first visit to page 2 shows one, and later
        // visits do not.
        if (adStateFlags.get(page) == 0) {
            adStateFlags[page] = 1
            if (interstitialShown==false) {
                interstitialShown = true
            }
            adBridge.startInterstitial(this@MainActivity)
        }
    }

    private var interstitialShown = false

    override fun onDestroy() {
        super.onDestroy()
        if (agreementDialog != null) {
            agreementDialog!!.dismiss()
        }
        if (loginDialog != null) {
            loginDialog!!.dismiss()
        }
        if (updateDialog != null) {
            updateDialog!!.dismiss()
        }
        if (exitDialog != null) {
            exitDialog!!.dismiss()
        }

        // Mirrors the false set in initView, after the dialogs are dismissed.
        App.setMainScreenClosed(true)
        ReleaseHelper.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A missing business_data_tab extra gives 0, which switchTab ignores when page 0 is
        // already shown.
        val page = intent.getIntExtra("business_data_tab", 0)
        switchTab(page)
    }

    override fun onResume() {
        super.onResume()
        // After a return from the background, all five flags are cleared, and then the current
        // page's check runs at once, so an interstitial can show without any tab change.
        if (SQAdManager.isFromBack) {
            // 从后台回到前台，重置各页面的广告状态
            adStateFlags.set(0, 0)
            adStateFlags.set(1, 0)
            adStateFlags.set(2, 0)
            adStateFlags.set(3, 0)
            adStateFlags.set(4, 0)
            showAdForPage(currentPageIndex)
        }
        ServiceTimeManager.fetchServiceTime { date ->

        }
    }

    companion object
}
