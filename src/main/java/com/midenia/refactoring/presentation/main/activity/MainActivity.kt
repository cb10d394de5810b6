/*
 * MainActivity hosts the navigation drawer and the fragment container, and acts as the view for a
 * MainPresenter that it builds in onCreate and then drives through every lifecycle callback. The
 * presenter pushes drawer contents as DrawerItem lists, which setMenuItems turns into Groupie
 * rows; a click on a row sends its action back to the presenter and closes the drawer. Screens
 * open in R.id.container through addFragment, which stacks them under one shared back-stack name,
 * or through replaceFragment, which clears that stack first. binding, groupAdapter and presenter
 * are lateinit, so no view or presenter callback may run before onCreate has assigned them.
 */
package com.midenia.refactoring.presentation.main.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.asset_packs.toMessage
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.intro.MenuIntroItem
import com.midenia.refactoring.data.menu.model.ChildMenuItemInfo
import com.midenia.refactoring.data.menu.model.DrawerItem
import com.midenia.refactoring.data.menu.model.ExpandableMenuItemInfo
import com.midenia.refactoring.data.menu.model.FeedbackItem
import com.midenia.refactoring.data.menu.model.LanguageMenuItemInfo
import com.midenia.refactoring.data.menu.model.Separator
import com.midenia.refactoring.data.menu.model.SingleMenuItemInfo
import com.midenia.refactoring.presentation.BaseActivity
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.hpt.HptActivity
import com.midenia.refactoring.presentation.hpt.statistics.HptStatisticsFragment
import com.midenia.refactoring.presentation.launch.LaunchActivity
import com.midenia.refactoring.presentation.main.case_studies.simple.CaseStudiesFragment
import com.midenia.refactoring.presentation.main.menu.MenuListener
import com.midenia.refactoring.presentation.main.menu.v1.ChildMenuItem
import com.midenia.refactoring.presentation.main.menu.v1.ExpandableMenuItem
import com.midenia.refactoring.presentation.main.menu.v1.FeedbackMenuItem
import com.midenia.refactoring.presentation.main.menu.v1.LanguageItem
import com.midenia.refactoring.presentation.main.menu.v1.RegularMenuItem
import com.midenia.refactoring.presentation.main.menu.v1.SeparatorItem
import com.midenia.refactoring.presentation.main.practical_test_page.PracticalVideoFragment
import com.midenia.refactoring.presentation.main.practice.settings.PracticeSettingsFragment
import com.midenia.refactoring.presentation.main.privacy.PrivacyPolicyFragment
import com.midenia.refactoring.presentation.main.settings.select_country.SelectCountryFragment
import com.midenia.refactoring.presentation.main.share.ShareFragment
import com.midenia.refactoring.presentation.main.upgrade.UpgradeLauncher
import com.midenia.refactoring.presentation.main.upgrade.forklift.ForkliftPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.hpt.UpgradeHptFragment
import com.midenia.refactoring.presentation.main.view.intro.IntroView
import com.midenia.refactoring.presentation.test.TestNavigator
import com.midenia.refactoring.presentation.test.results.QuestionsResultsFragment
import com.midenia.refactoring.presentation.user.login.UserLoginFragment
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.refactoring.utils.ShareUtil
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.openFacebookPage
import com.midenia.refactoring.utils.startReviewFlow
import com.midenia.theorytest.R
import com.midenia.theorytest.app.AppTheme
import com.midenia.theorytest.databinding.ActivityMainBinding
import com.midenia.theorytest.utils.Utils
import com.google.android.material.snackbar.Snackbar
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.groupiex.plusAssign

/**
 * One instance serves as Navigator, TestNavigator, presenter view, menu and router listener and
 * help-dialog listener, which is why onCreate passes this to both MenuRouter and MainPresenter.
 */
class MainActivity : BaseActivity(),
    Navigator, TestNavigator, MainContract.View,
    MenuListener, MenuRouter.Listener, HelpDialogFragment.HelpDialogListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var groupAdapter: GroupieAdapter
    private lateinit var presenter: MainContract.Presenter

    /**
     * Every addFragment entry uses this one name, so the inclusive pop in replaceFragment removes
     * all of them together.
     */
    private val mainBackStackName = "mainBackStack"

    /**
     * Only ChildMenuItem and RegularMenuItem carry an action to forward. If the listener fires for
     * any other row type, nothing reaches the presenter, but the drawer still closes.
     */
    private val onItemClickListener = OnItemClickListener { item, _ ->
        when (item) {
            is ChildMenuItem -> presenter.onMenuItemClick(item.action)
            is RegularMenuItem -> presenter.onMenuItemClick(item.action)
        }
        binding.drawerLayout.closeDrawer(Gravity.START)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The router is built before super.onCreate and is used here only as a presenter
        // constructor argument.
        val menuRouter = MenuRouter(this, this, appModule.analytics, appModule.config)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter is created after setContentView, so any view call it makes already has a
        // binding. The activity is passed twice, once for each role the presenter takes.
        presenter = MainPresenter(
            this,
            this,
            appModule.inAppProducts(this),
            appModule.purchaseService,
            appModule.menuRepository,
            appModule.config,
            menuRouter,
            appModule.introInteractor,
            appModule.hptVideoRepo,
            appModule.userRepo,
            appModule.accessManager,
            appModule.referralService
        )
        binding.drawerList.layoutManager = LinearLayoutManager(this)
        // The click listener is set before the adapter is attached, so there is no window in which
        // rows are clickable without it.
        groupAdapter = GroupieAdapter().apply {
            onItemClickListener = this@MainActivity.onItemClickListener
        }
        binding.drawerList.adapter = groupAdapter
        // This runs last so that setMenuItems and similar calls find groupAdapter ready. The flag
        // is true when the activity is being recreated from saved state, for example after
        // rotation, and false on a fresh launch.
        presenter.onCreate(savedInstanceState != null)
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle hook calls super first and then notifies the presenter; onDestroy keeps
        // the same order.
        presenter.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check is on resultCode, not requestCode, so any activity that finishes with result
        // 102 opens the forklift purchase page with a back-stack entry.
        if (resultCode == FORKLIFT_PAYWALL_SCREEN) {
            addFragment(ForkliftPurchaseFragment.newInstance(true))
        }
    }

    override fun onBackPressed() {
        // While the lock reports true, the press is consumed and neither fragments nor the
        // activity are popped.
        if (isBackPressedLocked()) {
            return
        }
        super.onBackPressed()
    }

    override fun onLanguageSelected(lang: String) {
        // The language is stored and then applied to the application context. A restart through
        // LaunchActivity then rebuilds every screen with the new locale resources.
        LocalizationUtil.setLanguage(this, lang)
        LocalizationUtil.applyLanguage(applicationContext, lang)
        restartApp()
    }

    override fun onEmailContactClick() {
        // This does the same as openContactMail, sending logs to the configured support address.
        appModule.logger.sendLogs(appModule.config.supportMail, this)
    }

    override fun onRateClick() {
        startReviewFlow(this, this)
    }

    override fun onFacebookClick() {
        openFacebookPage(this)
    }

    override fun onTwitterClick() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.UriTwitter))))
    }

    override fun showQuestionsResults(testId: Int) {
        addFragment(QuestionsResultsFragment.newInstance(testId))
    }

    override fun showIntroductionHptFragment() {
        startActivity(HptActivity.intentForIntroduction(this))
    }

    /**
     * Each call throws away the whole list and rebuilds it in the order given, so the presenter
     * must always send the complete menu.
     */
    override fun setMenuItems(items: List<DrawerItem>) {
        groupAdapter.clear()
        items.forEach { drawerItem ->
            when (drawerItem) {
                is ExpandableMenuItemInfo -> {
                    // An expandable entry becomes a group with its header row, and each child is
                    // appended beneath it. A ChildMenuItemInfo met at top level is skipped below,
                    // so children appear only inside such a group.
                    val section = ExpandableGroup(
                        ExpandableMenuItem(drawerItem.text, drawerItem.iconRes),
                    )
                    for (drawerMenuItem in drawerItem.children) {
                        section.add(
                            ChildMenuItem(
                                drawerMenuItem.text,
                                drawerMenuItem.iconRes,
                                drawerMenuItem.action
                            )
                        )
                    }
                    groupAdapter += section
                }

                is SingleMenuItemInfo -> {
                    val item = RegularMenuItem(
                        drawerItem.text,
                        drawerItem.iconRes,
                        drawerItem.balloonText,
                        drawerItem.action
                    )
                    groupAdapter += item
                }

                // Separator and FeedbackItem are matched by equality rather than by type, unlike
                // the other branches.
                Separator -> {
                    groupAdapter += SeparatorItem()
                }

                is ChildMenuItemInfo -> {}

                FeedbackItem -> {
                    groupAdapter += FeedbackMenuItem(this)
                }

                is LanguageMenuItemInfo -> {
                    groupAdapter += LanguageItem(drawerItem.currentLang, this)
                }
            }
        }
    }

    /**
     * The wait screen and the drawer layout are shown one at a time: visible=true hides the whole
     * drawer layout, content included.
     */
    override fun showWaitScreen(visible: Boolean) {
        binding.screenWait.visibility = if (visible) View.VISIBLE else View.GONE
        binding.drawerLayout.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun showSubscriptionExpiredMessage(subscriptionDays: Int) {
        val message = getString(R.string.Subscription_expired_message, subscriptionDays)
        showMessage(message)
    }

    override fun showDateManipulationMessage() {
        val message = getString(R.string.Date_manipulation_message)
        // The text may hold HTML links, so it goes through the link-aware builder rather than
        // showMessage.
        createMessageWithLink(message).setPositiveButton(R.string.OK, null).show()
    }

    override fun showMessage(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.OK, null)
            .show()
    }

    /**
     * The intro bubble is placed on the row at adapter position index, which counts child rows.
     * Every group is therefore expanded first, so that positions match the fully opened list.
     */
    override fun showMenuIntroItem(index: Int, stringId: Int, arg: Int) {
        var delay = 0L
        for (i in 0 until groupAdapter.groupCount) {
            (groupAdapter.getTopLevelGroup(i) as? ExpandableGroup)?.isExpanded = true
        }
        if (!binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            // The drawer opens without animation, and 50 ms is allowed for layout.
            binding.drawerLayout.openDrawer(Gravity.START, false)
            delay += 50L
        }

        val layoutManager = binding.drawerList.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition =
            layoutManager.findLastCompletelyVisibleItemPosition()
        // If the target row is beyond the last fully visible one, the list scrolls and waits
        // another 50 ms. For example, with the drawer closed, index 12 and the last visible
        // position 8, the delay is 100 ms.
        if (lastCompletelyVisibleItemPosition < index) {
            delay += 50L
            binding.drawerList.scrollToPosition(index)
        }
        // An arg of 0 means the string has no placeholder; otherwise arg is a string resource
        // whose text is formatted into stringId.
        val text = if (arg == 0) getString(stringId) else getString(stringId, getString(arg))
        binding.root.postDelayed({
            // If the row has no view holder when the delay ends, no intro is shown and
            // onIntroClosed is not called.
            binding.drawerList.findViewHolderForAdapterPosition(index)?.itemView?.let {
                IntroView.showIntroView(this, it, text, false) {
                    presenter.onIntroClosed()
                }
            }
        }, delay)
    }

    override fun closeIntro() {
        IntroView.closeIntroView(this)
    }

    override fun showHptDownloadFinished() {
        Snackbar
            .make(binding.root, getString(R.string.HPT_Videos_downloaded), Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showHptDownloadError(error: DownloadError) {
        val message = error.toMessage(this)
        // The download error is turned into localized text and shown in a dialog on the support
        // fragment manager.
        ErrorDialog.show(supportFragmentManager, message)
    }

    override fun showHptDownloadWifiConfirmation() {
        appModule.assetPackManager.showConfirmationDialog(this)
    }

    override fun shareUrl(url: Uri) {
        ShareUtil.shareUrl(this, url)
    }

    override fun showError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    private fun updateDrawerList() {
    }

    override fun showMenu() {
        // A screen-view event is logged each time the menu is opened this way, but not when the
        // drawer is swiped open.
        appModule.analytics.logEvent(ScreenViewEvent("menu_main"))
        binding.drawerLayout.openDrawer(Gravity.START)
    }

    override fun updateMenu() {
        presenter.onUpdateMenu()
    }

    override fun lockMenuDrawer() {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and ignores swipe gestures until
        // unlockMenuDrawer runs.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun unlockMenuDrawer() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun back() {
        // With no fragment entries left, the activity finishes; otherwise only the top entry is
        // popped.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun showTutorial() {
        presenter.startIntro()
    }

    override fun showHelpIntro() {
        // The three string arrays feed the dialog. Only the ForkFitApp build gets a bottom button
        // label; other builds pass an empty string.
        HelpDialogFragment.show(
            this,
            supportFragmentManager,
            resources.getStringArray(R.array.IntroLite),
            resources.getStringArray(R.array.Intro),
            resources.getStringArray(R.array.IntroTitles),
            when (ConfigImpl.appType) {
                AppType.ForkFitApp -> getString(R.string.Tutorial)
                else -> ""
            }
        )
    }

    override fun onBottomButtonClick() {
        // The bottom button acts only in the ForkFitApp build, where it starts the presenter's
        // intro sequence.
        when (ConfigImpl.appType) {
            AppType.ForkFitApp -> showTutorial()
            else -> {}
        }
    }

    override fun handleMenuIntroItem(item: MenuIntroItem) {
        presenter.handleMenuIntroItem(item)
    }

    override fun showPracticeSettings(selectedTopics: List<Int>) {
        // The list is copied into an ArrayList because that is the type the fragment factory
        // accepts.
        addFragment(PracticeSettingsFragment.newInstance(ArrayList(selectedTopics)))
    }

    override fun showUpgradeFragment() {
        addFragment(UpgradeLauncher.newPaymentPage(appModule.config, true))
    }

    override fun showUpgradeHptFragment() {
        addFragment(UpgradeHptFragment.newInstance(true))
    }

    override fun showCaseStudiesMenuFragment() {
        // The case-studies screen replaces the root content and clears the back stack instead of
        // stacking on top of it.
        replaceFragment(CaseStudiesFragment.newInstance())
    }

    override fun showShareFragment() {
        addFragment(ShareFragment.newInstance(true))
    }

    override fun showPrivacyPolicy() {
        addFragment(PrivacyPolicyFragment.newInstance())
    }

    override fun restartApp() {
        // The launch activity is started first and this one finished, so the user lands on the
        // launch flow and not back here.
        startActivity(Intent(this, LaunchActivity::class.java))
        finish()
    }

    override fun showHptStatisticsFragment() {
        addFragment(HptStatisticsFragment.newInstance())
    }

    override fun showPracticalVideoFragment(videoName: String) {
        addFragment(PracticalVideoFragment.newInstance(videoName))
    }

    override fun showSelectCountryFragment() {
        addFragment(SelectCountryFragment())
    }

    override fun showUserLoginFragment() {
        addFragment(UserLoginFragment.newInstance(true))
    }

    override fun replaceFragment(fragment: Fragment) {
        // POP_BACK_STACK_INCLUSIVE also pops the named entry, and since all stacked entries share
        // the name, the stack built by addFragment is emptied. The new fragment is then committed
        // without a back-stack entry, so it becomes the new root.
        supportFragmentManager.popBackStack(mainBackStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun addFragment(fragment: Fragment) {
        // replace, not add, is used, so the previous fragment's view is torn down; adding to the
        // back stack lets Back restore it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(mainBackStackName)
            .commit()
    }

    override fun switchTheme() {
        val currentTheme = Utils.getTheme(this)
        val handler = Handler(Looper.getMainLooper())
        // Any theme other than DarkTheme switches to DarkTheme; only DarkTheme switches to
        // LightTheme.
        val newTheme = if (currentTheme == AppTheme.DarkTheme) {
            AppTheme.LightTheme
        } else {
            AppTheme.DarkTheme
        }
        // After 250 ms on the main looper, the new theme is saved and a fresh MainActivity is
        // started before this one finishes, so the theme takes effect when it is created.
        handler.postDelayed({
            Utils.setTheme(this, newTheme)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 250)
    }

    override fun shareApp() {
        presenter.onShareApp()
    }

    override fun openContactMail() {
        appModule.logger.sendLogs(appModule.config.supportMail, this)
    }

    private fun createMessageWithLink(message: String): AlertDialog.Builder {
        // The layout is inflated with no parent because the dialog attaches it. LinkMovementMethod
        // makes the anchors parsed by fromHtml clickable, and the builder is returned so callers
        // can add buttons.
        val view = LayoutInflater.from(this).inflate(R.layout.alert_view, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        val textView = view.findViewById<TextView>(R.id.textView)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = fromHtml(message)
        return builder
    }

    companion object {
        val REQUEST_CODE = 100
        /**
         * This is compared against the result code in onActivityResult to open the forklift
         * paywall.
         */
        val FORKLIFT_PAYWALL_SCREEN = 102
    }
}
