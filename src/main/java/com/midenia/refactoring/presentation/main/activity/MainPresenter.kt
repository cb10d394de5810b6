/*
 * Presenter for the main activity that fills the navigation drawer, routes menu clicks, checks
 * purchases and the user's login state, reports HPT download progress and steps through the menu
 * intro. onCreate loads the menu and, on a fresh start, opens the default item, then shows the
 * current intro step. Rx subscriptions live in a CompositeDisposable that onStart rebuilds and
 * onStop disposes, while coroutines run in a MainScope that only onDestroy cancels. Intro steps
 * come from IntroInteractor, and each menu step is turned into a drawer row position and a text
 * resource for the view.
 */
package com.midenia.refactoring.presentation.main.activity

import arrow.core.Either
import com.midenia.refactoring.data.asset_packs.DownloadCompleted
import com.midenia.refactoring.data.asset_packs.DownloadFailed
import com.midenia.refactoring.data.asset_packs.DownloadWaitForWifi
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.hpt.video.HptVideoRepository
import com.midenia.refactoring.data.intro.GeneralIntroItem
import com.midenia.refactoring.data.intro.IntroItem
import com.midenia.refactoring.data.intro.MenuIntroItem
import com.midenia.refactoring.data.intro.NoItem
import com.midenia.refactoring.data.menu.MenuRepository
import com.midenia.refactoring.data.menu.model.Action
import com.midenia.refactoring.data.menu.model.ChildMenuItemInfo
import com.midenia.refactoring.data.menu.model.DrawerItem
import com.midenia.refactoring.data.menu.model.ExpandableMenuItemInfo
import com.midenia.refactoring.data.menu.model.FeedbackItem
import com.midenia.refactoring.data.menu.model.LanguageMenuItemInfo
import com.midenia.refactoring.data.menu.model.Separator
import com.midenia.refactoring.data.menu.model.SingleMenuItemInfo
import com.midenia.refactoring.data.purchase.InAppProducts
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.data.referral.ReferralService
import com.midenia.refactoring.data.user.UserRepo
import com.midenia.refactoring.interactor.intro.IntroInteractor
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.R
import com.midenia.theorytest.app.AccessManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainPresenter(
    val view: MainContract.View,
    private val navigator: Navigator,
    private val inAppProducts: InAppProducts,
    private val purchaseService: PurchaseService,
    private val menuRepository: MenuRepository,
    val config: Config,
    private val menuRouter: MenuRouter,
    private val introInteractor: IntroInteractor,
    private val hptVideoRepo: HptVideoRepository,
    private val userRepo: UserRepo,
    private val accessManager: AccessManager,
    private val referralService: ReferralService
) : MainContract.Presenter {

    /**
     * A var because a disposed CompositeDisposable can't take new subscriptions, so onStart swaps
     * in a fresh one after each onStop.
     */
    private var disposable = CompositeDisposable()
    /**
     * MainScope runs on the main dispatcher, so launched work that doesn't pick another dispatcher
     * resumes on the UI thread; it outlives onStop.
     */
    private val scope = MainScope()

    override fun onCreate(hasSavedState: Boolean) {
        val items = setMenuItems()
        // Restored instances skip this so recreation doesn't navigate away from the screen being
        // restored; an empty menu also skips it.
        if (!hasSavedState && items.isNotEmpty()) {

            // The default comes from ConfigImpl's static value, not from the injected config; an
            // expandable default opens its first child.
            val menuAction = when (val item = ConfigImpl.defaultMenuItem) {
                is ExpandableMenuItemInfo -> {
                    item.children.first().action
                }

                is ChildMenuItemInfo -> {
                    item.action
                }

                is SingleMenuItemInfo -> {
                    item.action
                }

                else -> null
            }
            // Any other drawer item type gives null, so nothing is routed.
            if(menuAction != null){
                menuRouter.handleClick(menuAction)
            }
        }

        // Runs on every create, restored or not.
        showIntro()
    }

    override fun onStart() {
        inAppProducts.start()

        // Replaces the composite disposed by the previous onStop; onResume later adds to this same
        // instance.
        disposable = CompositeDisposable()

        // Without the HPT module no download listener is attached, though onResume still uses the
        // new composite.
        if (!config.appType.hasHptModule()) {
            return
        }
        // States other than the three handled are ignored.
        disposable += hptVideoRepo.subscribeForDownloadStates().subscribe { state ->
            when (state) {
                is DownloadCompleted -> {
                    view.showHptDownloadFinished()
                }

                is DownloadFailed -> {
                    view.showHptDownloadError(state.error)
                }

                DownloadWaitForWifi -> {
                    view.showHptDownloadWifiConfirmation()
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        // Purchase checks only run when the config has anything to buy.
        if (config.purchasesInfo.hasSomethingToBuy()) {
            // The wait screen and subscription check are shown only when a topics subscription is
            // configured; every outcome hides the wait screen again, and other errors show no
            // message.
            config.purchasesInfo.topicsSubscription?.let { topicsSubscription ->
                view.showWaitScreen(true)
                disposable += inAppProducts.checkSubscription().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.showWaitScreen(false)
                    }, { e ->
                        view.showWaitScreen(false)
                        when (e) {
                            is InAppProducts.SubscriptionExpiredException -> {
                                view.showSubscriptionExpiredMessage(topicsSubscription.days)
                            }
                            is InAppProducts.DateManipulationException -> {
                                view.showDateManipulationMessage()
                            }
                        }
                    })
            }
            // Both callbacks are empty, so the result is dropped and errors are swallowed rather
            // than reaching RxJava's missing-onError handling.
            disposable += inAppProducts.checkPurchases().subscribe({
            }, {
            })
            scope.launch {
                purchaseService.checkPurchases()
            }
        }

        if (config.hasUserLogin) {
            // Runs on IO, so restartApp is called from that thread too.
            scope.launch(Dispatchers.IO) {
                val state = userRepo.checkUserState()
                // isDateValid is a nullable Boolean here; only an explicit false triggers the
                // reset, while null state or null validity leave the user logged in.
                if (state != null && state.isDateValid == false) {
                    accessManager.setFullTopicsWerePurchased(false)
                    userRepo.logout()
                    navigator.restartApp()
                }
            }
        }
    }

    /**
     * Ends every Rx subscription from onStart and onResume; launched coroutines keep running.
     */
    override fun onStop() {
        disposable.dispose()
    }

    override fun onDestroy() {
        inAppProducts.destroy()
        scope.cancel()
    }

    override fun onMenuItemClick(action: Action) {
        menuRouter.handleClick(action)
    }

    override fun onUpdateMenu() {
        // The returned list is only needed by onCreate.
        setMenuItems()
    }

    /**
     * Pushes the current drawer items to the view and returns them so onCreate can test for
     * emptiness.
     */
    private fun setMenuItems(): List<DrawerItem> {
        val items = menuRepository.getItems()
        view.setMenuItems(items)
        return items
    }

    override fun handleMenuIntroItem(item: MenuIntroItem) {

        // position of each menu action in the drawer list; feedback items take no position
        val menuActionToIndexMap = mutableMapOf<Action, Int>()
        // Positions count header rows too: for [Single A, Expandable E{c1, c2}, Separator, Single
        // B], A=0, E's header=1, c1=2, c2=3, separator=4, B=5.
        var position = 0
        for (drawerItem in menuRepository.getItems()) {
            when (drawerItem) {
                is ExpandableMenuItemInfo -> {
                    position++
                    drawerItem.children.forEach { child ->
                        menuActionToIndexMap[child.action] = position
                        position++
                    }
                }
                is SingleMenuItemInfo -> {
                    menuActionToIndexMap[drawerItem.action] = position
                    position++
                }
                is ChildMenuItemInfo -> {
                    menuActionToIndexMap[drawerItem.action] = position
                    position++
                }
                is LanguageMenuItemInfo, Separator -> {
                    position++
                }
                is FeedbackItem -> {}
            }
        }

        // An action not in the drawer makes this step be skipped by closing it, which moves the
        // interactor on to its next item.
        val index = menuActionToIndexMap[item.menuAction] ?: run {
            onIntroClosed()
            return
        }

        // An introId not listed here shows nothing and doesn't advance the intro.
        when (item.introId) {
            "menuVideoCaseStudy" -> showMenuItem(index, R.string.Intro_Menu_Case_Study)
            "menuCoach_v2" -> showMenuItem(index, R.string.Intro_Menu_Coach_v2)
            "menuHighwayCode" -> showMenuItem(index, R.string.Intro_Menu_Highway_Code)
            "menuMock_v2" -> showMenuItem(index, R.string.Intro_Menu_Mock_v2)
            "menuCoach" -> showMenuItem(index, R.string.Intro_Menu_Coach)
            "menuIntro" -> showMenuItem(index, R.string.Intro_Menu_Intro)
            "menuShareApp_v2" -> showMenuItem(index, R.string.Intro_Menu_Share_App_v2)
            "menuPractice_v2" -> showMenuItem(index, R.string.Intro_Menu_Practice_v2)
            "menuHPT_v2" -> showMenuItem(index, R.string.Intro_Menu_HPT_v2)
            "menuMock" -> showMenuItem(index, R.string.Intro_Menu_Mock)
            "menuContactUs_v2" -> showMenuItem(index, R.string.Intro_Menu_Contact_Us_v2)
            "menuHighwayCode_v2" -> showMenuItem(index, R.string.Intro_Menu_Highway_Code_v2)
            "menuSearch" -> showMenuItem(index, R.string.Intro_Menu_Search)
            "menuIntro_v2" -> showMenuItem(index, R.string.Intro_Menu_Intro_v2)
            "menuNightMode" -> showMenuItem(index, R.string.Intro_Menu_Night_Mode)
            "menuSearch_v2" -> showMenuItem(index, R.string.Intro_Menu_Search_v2)
            "menuHPT" -> showMenuItem(index, R.string.Intro_Menu_HPT)
            "menuNightMode_v2" -> showMenuItem(index, R.string.Intro_Menu_Night_Mode_v2)
            "menuUpgrade" -> showMenuItem(index, R.string.Intro_Menu_Upgrade)
            "menuVideoCaseStudy_v2" -> showMenuItem(index, R.string.Intro_Menu_Video_Case_Study_v2)
        }
    }

    private fun showMenuItem(index: Int, stringRes: Int) {
        view.showMenuIntroItem(index, stringRes)
    }

    override fun onIntroClosed() {
        // Can recurse through handleMenuIntroItem while consecutive steps point at actions missing
        // from the drawer.
        handleIntroItem(introInteractor.onIntroClosed())
    }

    override fun startIntro() {
        introInteractor.startIntro()
        // The intro starts after switching to the practice screen.
        menuRouter.handleClick(Action.ShowPractice)
    }

    override fun onShareApp() {
        // The wait screen goes up on the main thread before the link is built on IO.
        view.showWaitScreen(true)
        scope.launch(Dispatchers.IO) {
            val result = referralService.makeDynamicLink()
            // Back on Main before touching the view: Right carries the URL to share, Left the
            // error to show.
            withContext(Dispatchers.Main) {
                view.showWaitScreen(false)
                when (result) {
                    is Either.Right -> view.shareUrl(result.value)
                    is Either.Left -> view.showError(result.value)
                }
            }
        }
    }

    private fun showIntro() {
        handleIntroItem(introInteractor.getCurrentIntroItem())
    }

    /**
     * GeneralIntroItem needs no action here; NoItem ends the intro by closing it in the view.
     */
    private fun handleIntroItem(introItem: IntroItem) {

        when (introItem) {
            is MenuIntroItem -> {
                handleMenuIntroItem(introItem)
            }

            is GeneralIntroItem -> {
            }

            is NoItem -> {
                view.closeIntro()
            }
        }

    }
}
