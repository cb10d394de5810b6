/*
 * Shows the upgrade screen: platinum, gold and silver tier cards, plus a free-content card when
 * sharing or referral is available, are paged in a ViewPager2 with matching indicator dots. User
 * actions on the cards are passed to the presenter, and the contract's view methods write prices
 * and purchased flags into the tier item objects and then refresh the adapter. Those methods need
 * onViewCreated to have run first, because the tier items are assigned there. Facebook sharing
 * uses a ShareDialog registered in onViewCreated, and its result reaches the callback through
 * onActivityResult. Most user-facing messages go through showMessage, which clears the wait
 * overlay and shows an OK dialog.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.analytics.ReferralInvitePressed
import com.midenia.refactoring.data.analytics.ShareOnFacebookPressed
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.SkuInfo
import com.midenia.refactoring.data.purchase.InApp
import com.midenia.refactoring.data.purchase.ProductInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.data.purchase.Subs
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.iso8601PeriodToString
import com.midenia.refactoring.utils.launchPlayStore
import com.midenia.refactoring.utils.ShareUtil
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentUpgradeBinding
import com.midenia.theorytest.utils.Utils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

class PurchaseFragment : HeaderFragment<PurchaseContract.Presenter, FragmentUpgradeBinding>(), PurchaseContract.View, Listener {
    companion object {
        /**
         * Argument key for the back-button flag; onViewCreated calls requireArguments, which
         * throws if the fragment was created without an arguments bundle, so creation should go
         * through newInstance.
         */
        private val withBackKey = "withBackKey"

        /**
         * Storing the flag in the arguments bundle lets it survive the system recreating the
         * fragment, which a constructor parameter would not.
         */
        fun newInstance(withBack: Boolean = false): PurchaseFragment {
            val f = PurchaseFragment()
            val b = Bundle()
            b.putBoolean(withBackKey, withBack)
            f.arguments = b
            return f
        }
    }

    /**
     * The adapter is a fragment field that outlives the view; its items are set in onViewCreated
     * and it reports card clicks back to this fragment as Listener.
     */
    private val adapter = UpgradeAdapter(this)
    /**
     * Assigned in onViewCreated; setPurchasedItems or showPurchasePrices called before then would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var platinumItem: PlatinumItem
    private lateinit var goldItem: GoldItem
    private lateinit var silverItem: SilverItem

    override fun createPresenter(navigator: Navigator): PurchaseContract.Presenter =
        PurchasePresenter(
            this, navigator,
            appModule.accessService,
            appModule.inAppProducts(requireContext()),
            appModule.referralService,
            appModule.config
        )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentUpgradeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Upgrade))
        binding.header.hideActionButton()
        if (requireArguments().getBoolean(withBackKey)) {
            binding.header.showBackButton()
        }

        val appType = appModule.config.appType
        val isHptLite = appType == AppType.HptLite

        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(this)
        shareDialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            // HptLite builds unlock videos on a successful share; every other app type unlocks a
            // topic. Cancel and error are ignored.
            override fun onSuccess(result: Sharer.Result) = if (isHptLite) unlockVideosBySharing() else unlockTopicBySharing()
            override fun onCancel() {}
            override fun onError(error: FacebookException) {}
        })

        platinumItem = createPlatinumItem(appType)
        goldItem = createGoldItem(appType)
        silverItem = createSilverItem(appType)

        val numberOfTopicsToUnlockBySharing = appModule.config.numberOfTopicsToUnlockBySharing
        // The free card offers sharing if either topic sharing or video sharing is enabled.
        val shareUnlockAvailable = appModule.accessService.isShareOptionForTopicsAvailable() || appModule.config.canUnlockVideosBySharing
        val referralOptionAvailable = appModule.accessService.isReferralOptionAvailable()

        val freeContentItem = FreeContentItem(
            resources.getQuantityString(R.plurals.sharing_unlock_N_topic, numberOfTopicsToUnlockBySharing, numberOfTopicsToUnlockBySharing),
            ShareUtil.inviteFriendsButtonDescription(requireContext(), appModule.config.appType),
            shareUnlockAvailable,
            referralOptionAvailable
        )

        // The free-content card is added only when at least one free option exists, so the pager
        // has three or four pages.
        val items = if (shareUnlockAvailable || referralOptionAvailable)
            listOf(platinumItem, goldItem, silverItem, freeContentItem)
        else
            listOf(platinumItem, goldItem, silverItem)

        val ics = arrayOf(binding.ic1, binding.ic2, binding.ic3, binding.ic4)
        // There are always four dots; those past the last page are hidden, e.g. with three items
        // index 3 > 2 gives GONE for ic4.
        for (index in 0..3) ics[index].visibility =
            if (index > items.size - 1)
                View.GONE
            else
                View.VISIBLE
        adapter.items = items
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Fills only the dot at the selected position and outlines the rest, resolving
                // each icon from a theme attribute through Utils.getResId.
                for (i in ics.indices)
                    ics[i].setImageResource(
                        Utils.getResId(
                            context,
                            if (i == position)
                                R.attr.ic_help_page_fill_dot
                            else
                                R.attr.ic_help_page_outline_dot
                        )
                    )
            }
        })
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the pager and its view be released, since the adapter field
        // lives as long as the fragment.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private fun consumeClick() {
        presenter.onConsumeClick()
    }

    /**
     * The feature text picks the car/moto variant or the lgv/pcv variant. The title starts blank
     * and purchased starts false, until the presenter calls setPurchasedItems.
     */
    private fun createPlatinumItem(appType: AppType): PlatinumItem {
        val desc = getString(R.string.Platinum_description_new)
        val language = if (appType.isCar || appType.isMoto)
            getString(R.string.Platinum_features_car_moto)
        else
            getString(R.string.Platinum_features_lgv_pcv)
        return PlatinumItem("", desc, language, false)
    }

    private fun createGoldItem(appType: AppType): GoldItem {
        val desc = getString(R.string.Platinum_description_new)
        val language = if (appType.isCar || appType.isMoto)
            getString(R.string.Gold_features_car_moto)
        else
            getString(R.string.Gold_features_lgv_pcv)
        return GoldItem("", desc, language, false)
    }

    private fun createSilverItem(appType: AppType): SilverItem {
        val desc = getString(R.string.Platinum_description_new)
        val language = if (appType.isCar || appType.isMoto)
            getString(R.string.Silver_features_car_moto)
        else
            getString(R.string.Silver_features_lgv_pcv)
        return SilverItem("", desc, language, false)
    }

    override fun openPlatinumInStore(packageName: String) =
        launchPlayStore(requireContext(), packageName)

    override fun setPurchasedItems(purchasedProducts: AccessService.PurchasedProducts) {
        // A tier counts as purchased only when all of its configured products are owned; a tier
        // with no config compares against an empty set, which containsAll accepts. Flags are only
        // ever set to true here, never cleared.
        if (purchasedProducts.items.containsAll(appModule.config.purchasesInfo.silver?.products ?: emptySet())) silverItem.purchased = true
        if (purchasedProducts.items.containsAll(appModule.config.purchasesInfo.gold?.products ?: emptySet())) goldItem.purchased = true
        if (purchasedProducts.items.containsAll(appModule.config.purchasesInfo.platinum?.products ?: emptySet())) platinumItem.purchased = true
        adapter.notifyDataSetChanged()
    }

    override fun showPurchasePrices(items: List<ProductInfo>) {
        val purchaseInfo = appModule.config.purchasesInfo
        val silver = getSku(purchaseInfo.silver)
        val gold = getSku(purchaseInfo.gold)
        val platinum = getSku(purchaseInfo.platinum)
        // Each product is matched to a tier by its SKU, as chosen by getSku; products whose ids
        // match no tier are skipped.
        items.forEach {
            when (it.productId) {
                silver -> silverItem.price = getPriceText(it)
                gold -> goldItem.price = getPriceText(it)
                platinum -> platinumItem.price = getPriceText(it)
            }
        }
        adapter.notifyDataSetChanged()
    }

    // Prefers the subscription SKU, falling back to the in-app one
    private fun getSku(skuInfo: SkuInfo?): String? {
        // A missing tier config yields an empty string rather than null.
        skuInfo ?: return ""
        skuInfo.subSku ?: return skuInfo.sku_v2
        return skuInfo.subSku
    }

    /**
     * In-app products show the bare price; subscriptions append a slash and the readable period,
     * e.g. price "€4.99" with period P1M becomes "€4.99/" followed by whatever
     * iso8601PeriodToString returns for P1M.
     */
    private fun getPriceText(info: ProductInfo): String = when (val type = info.type){
        is InApp -> info.price
        is Subs -> "${info.price}/${iso8601PeriodToString(type.period)}"
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun startBuyIntent(intent: PendingIntent) {
        try {
            // Request code 1001. The result comes back through onActivityResult, which here only
            // forwards it to the Facebook callbackManager.
            startIntentSenderForResult(intent.intentSender, 1001, Intent(), 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            // A failed launch is reported like a failed purchase, which also clears the wait
            // overlay.
            showPurchaseError()
        }
    }

    override fun showPurchaseError() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_purchase_message))
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        val purchasesInfo = appModule.config.purchasesInfo
        // Matches only on sku_v2. An unknown product id skips the dialog but still notifies the
        // presenter, so the flow after a purchase continues either way.
        val name = when(item.productId){
            purchasesInfo.silver?.sku_v2 -> getString(R.string.Successful_purchase_message)
            purchasesInfo.platinum?.sku_v2 -> getString(R.string.Successful_buy_platinum_pack_message)
            purchasesInfo.gold?.sku_v2 -> getString(R.string.Successful_buy_gold_pack_message)
            else -> null
        }

        if (name != null) showMessage(name) { presenter.onSuccessMessageWasShowed() }
        else presenter.onSuccessMessageWasShowed()
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        showMessage(
            getString(R.string.Success_restoration_message) +
                    items.joinToString(prefix = "\n", separator = "\n") { "\u2022 ${it.title ?: it.productId} (orderId=${it.orderId})" }
        ) { presenter.onSuccessMessageWasShowed() }
    }

    override fun showFailedRestorationMessage() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_restoration_message))
    }

    override fun showEmptyRestorationMessage(){
        showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    /**
     * A Toast, unlike showMessage, leaves the wait overlay as it is.
     */
    override fun showError(msg: String) = Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()

    override fun showProductsWasConsumedMessage(productsCount: Int) {
        // The plural form and the number shown both come from productsCount.
        showMessage(resources.getQuantityString(R.plurals.Consume_all_products_message, productsCount, productsCount))
    }

    override fun onInviteClick() {
        appModule.analytics.logEvent(ReferralInvitePressed)
        presenter.onShareDynamicLinkClick()
    }

    override fun shareUrl(url: Uri) = ShareUtil.shareUrl(requireActivity(), url)

    private lateinit var callbackManager: CallbackManager
    private lateinit var shareDialog: ShareDialog

    /**
     * Hands the share dialog's result to callbackManager, which calls the callback registered in
     * onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding is needed for the FacebookCallback registered in onViewCreated to fire;
        // callbackManager is lateinit, so a result arriving before onViewCreated would throw.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onShareClick() {
        appModule.analytics.logEvent(ShareOnFacebookPressed)
        // If the dialog cannot show link content, the click only logs the analytics event.
        if (ShareDialog.canShow(ShareLinkContent::class.java))
            shareDialog.show(createShareLink())
    }

    private fun createShareLink(): ShareLinkContent =
        if (appModule.config.appType.isHpt) createLinkForHpt() else createLinkForTheoryTest()

    private fun createLinkForTheoryTest(): ShareLinkContent {
        val appType = appModule.config.appType
        // Car apps share their own site and the Cbr app a Dutch site; any other app shares its own
        // Play Store page, built from the application package name.
        val url = when {
            appType.isCar -> "http://car-site.example/app-home-theory/"
            appType == AppType.Cbr -> "https://nl-site.example/top-app-nl/"
            else -> "https://play.google.com/store/apps/details?id=${context?.applicationContext?.packageName}"
        }
        return ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build()
    }

    /**
     * HPT builds always share this fixed Play Store listing, whatever the exact app type.
     */
    private fun createLinkForHpt() = ShareLinkContent.Builder()
        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.deepriver.videolite"))
        .build()

    override fun onBuyClick(item: ScrollableItem) {
        // Gold and silver start a purchase only when their tier config exists, otherwise the click
        // does nothing. Platinum goes through the presenter's own platinum path, and the free card
        // starts no purchase.
        when (item) {
            is FreeContentItem -> {}
            is GoldItem -> appModule.config.purchasesInfo.gold?.let { presenter.onBuyItemClick(requireActivity(), it) }
            is PlatinumItem -> presenter.onPlatinumClick(requireActivity())
            is SilverItem -> appModule.config.purchasesInfo.silver?.let { presenter.onBuyItemClick(requireActivity(), it) }
        }
    }
    override fun onRestoreClick() {
        presenter.onRestoreClick()
    }

    /**
     * The unlock is recorded in accessManager before the presenter is told about the share.
     */
    internal fun unlockTopicBySharing() {
        appModule.accessManager.extraTopicWasUnlockedBySharing()
        presenter.onShareLink()
    }

    internal fun unlockVideosBySharing() {
        appModule.accessManager.extraVideosWereUnlockedBySharing()
        presenter.onShareLink()
    }

    /**
     * Every message clears the wait overlay first. The listener runs only when OK is pressed;
     * dismissing the dialog with back or an outside tap skips it, so callbacks such as
     * onSuccessMessageWasShowed would not fire.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ -> listener() }
            .create()
            .show()
    }
}
