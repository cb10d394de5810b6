/*
 * Shows the upgrade screen with silver, gold and platinum buttons, acting as the view for an
 * UpgradePresenter built in createPresenter from appModule services. onViewCreated sets which
 * buttons are visible from the app type in appModule.config and sends clicks to the presenter. The
 * presenter calls back to fill in prices, mark bought tiers, launch the billing intent and report
 * results. Every dialog goes through showMessage, which clears the wait overlay first, and success
 * dialogs tell the presenter when OK is pressed.
 */
package com.midenia.refactoring.presentation.main.upgrade

import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import com.midenia.refactoring.data.access.AccessService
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
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FullVersionFragmentBinding

class UpgradeFragment :
    HeaderFragment<UpgradeContract.Presenter, FullVersionFragmentBinding>(),
    UpgradeContract.View {

    companion object {
        /**
         * Argument key for whether the header shows a back button.
         */
        const val withBackKey = "withBackKey"

        /**
         * Stores the flag in the fragment arguments, which are kept when the fragment is
         * recreated; the default is no back button.
         */
        fun newInstance(withBack: Boolean = false): UpgradeFragment {
            return UpgradeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(withBackKey, withBack)
                }
            }
        }
    }

    override fun createPresenter(navigator: Navigator): UpgradeContract.Presenter {
        return UpgradePresenter(
            view = this,
            navigator = navigator,
            accessService = appModule.accessService,
            inAppProducts = appModule.inAppProducts(requireContext()),
            config = appModule.config
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FullVersionFragmentBinding {
        return FullVersionFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Upgrade))
        binding.header.hideActionButton()

        // requireArguments throws if the fragment was built without arguments, so create it
        // through newInstance.
        if (requireArguments().getBoolean(withBackKey)) {
            binding.header.showBackButton()
        }

        // Trial builds show all tiers, free content and restore; gold builds show only the
        // platinum upgrade; other app types hide all of them.
        binding.freeContentContainer.isVisible = appModule.config.appType.isTrial
        binding.silverAppBtn.isVisible = appModule.config.appType.isTrial
        binding.goldAppBtn.isVisible = appModule.config.appType.isTrial
        binding.platinumAppBtn.isVisible =
            appModule.config.appType.isTrial || appModule.config.appType.isGold
        binding.restoreButton.isVisible = appModule.config.appType.isTrial

        binding.freeContentBtn.setOnClickListener {
            presenter.onUnlockFreeContentClick()
        }
        binding.marketingVideo.setOnClickListener {
            presenter.onUnlockFreeContentClick()
        }
        if (appModule.config.appType.isGold) {
            // Gold builds get a fixed platinum label per vehicle group, and other gold types get
            // an empty one; a later showPurchasePrices call can replace it when a platinum price
            // matches.
            binding.platinumAppBtn.setBalloonText(
                when (appModule.config.appType) {
                    AppType.CarGold, AppType.MotoGold -> getString(R.string.Platinum_price_car_moto)
                    AppType.LgvGold, AppType.PcvGold -> getString(R.string.Platinum_price_lgv_pcv)
                    else -> ""
                }
            )
        }
        binding.platinumAppBtn.setOnClickListener {
            presenter.onPlatinumClick(requireActivity())
        }
        binding.goldAppBtn.setOnClickListener {
            // If the config has no gold SkuInfo, the click does nothing; the silver button works
            // the same way.
            appModule.config.purchasesInfo.gold?.let {
                presenter.onBuyItemClick(requireActivity(), it)
            }
        }
        binding.silverAppBtn.setOnClickListener {
            appModule.config.purchasesInfo.silver?.let {
                presenter.onBuyItemClick(requireActivity(), it)
            }
        }
        binding.restoreButton.setOnClickListener {
            presenter.onRestoreClick()
        }
    }

    override fun openPlatinumInStore(packageName: String) {
        launchPlayStore(requireContext(), packageName)
    }

    override fun setPurchasedItems(purchasedProducts: AccessService.PurchasedProducts) {
        val purchasedItems = purchasedProducts.items
        // A tier is marked only when its product list is not empty and every product appears in
        // the purchased items. For example, gold with products [a, b] and purchases [a] stays
        // unmarked. Empty lists are skipped because containsAll on an empty list is always true.
        appModule.config.purchasesInfo.silver?.products?.let { products ->
            if (products.isNotEmpty() && purchasedItems.containsAll(products)) {
                binding.silverAppBtn.setPurchased()
            }
        }
        appModule.config.purchasesInfo.gold?.products?.let { products ->
            if (products.isNotEmpty() && purchasedItems.containsAll(products)) {
                binding.goldAppBtn.setPurchased()
            }
        }
        appModule.config.purchasesInfo.platinum?.products?.let { products ->
            if (products.isNotEmpty() && purchasedItems.containsAll(products)) {
                binding.platinumAppBtn.setPurchased()
            }
        }
    }

    override fun showPurchasePrices(items: List<ProductInfo>) {
        val purchases = appModule.config.purchasesInfo
        val silver = purchases.silver.getSku()
        val gold = purchases.gold.getSku()
        val platinum = purchases.platinum.getSku()
        // Each product is matched by productId against the tiers' sku_v2 values in silver, gold,
        // platinum order, so the first equal tier wins; products that match no tier are ignored.
        items.forEach { item ->
            when (item.productId) {
                silver -> binding.silverAppBtn.setBalloonText(item.getPriceText())
                gold -> binding.goldAppBtn.setBalloonText(item.getPriceText())
                platinum -> binding.platinumAppBtn.setBalloonText(item.getPriceText())
            }
        }
    }

    private fun SkuInfo?.getSku(): String {
        return when (this) {
            null -> ""
            else -> this.sku_v2
        }
    }

    /**
     * One-time products show just the price, while subscriptions add a slash and their ISO 8601
     * period turned into text.
     */
    private fun ProductInfo.getPriceText(): String =
        when (this.type) {
            InApp -> this.price
            is Subs -> "${this.price}/${this.type.period.iso8601PeriodToString()}"
        }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.isVisible = set
    }

    override fun startBuyIntent(intent: PendingIntent) {
        try {
            // Request code 1001 and zero flags are passed, so the billing result comes back
            // through this fragment's onActivityResult; if sending fails, the purchase error
            // dialog is shown instead.
            startIntentSenderForResult(intent.intentSender, 1001, Intent(), 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            showPurchaseError()
        }
    }

    override fun showPurchaseError() {
        setWaitScreen(false)
        val message = getString(R.string.Failed_purchase_message)
        showMessage(message)
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        val config = appModule.config
        val purchases = config.purchasesInfo
        val message =
            when (item.productId) {
                purchases.silver?.sku_v2 -> getString(R.string.Successful_purchase_message)
                purchases.platinum?.sku_v2 -> getString(R.string.Successful_buy_platinum_pack_message)
                purchases.gold?.sku_v2 -> getString(R.string.Successful_buy_gold_pack_message)
                else -> null
            }
        // With no message, the presenter is told at once, so the purchase flow moves on without a
        // dialog.
        message?.let {
            showMessage(it) {
                presenter.onSuccessMessageWasShowed()
            }
        } ?: presenter.onSuccessMessageWasShowed()
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        var message = getString(R.string.Success_restoration_message)
        // The prefix and separator are both a newline, so each item gets its own line under the
        // header. Two items give "header\n• A (orderId=1)\n• B (orderId=2)", and a missing title
        // falls back to productId.
        message += items.joinToString("\n", "\n") {
            "• ${it.title ?: it.productId} (orderId=${it.orderId})"
        }
        showMessage(message) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showFailedRestorationMessage() {
        setWaitScreen(false)
        val message = getString(R.string.Failed_restoration_message)
        showMessage(message)
    }

    override fun showEmptyRestorationMessage() {
        val message = getString(R.string.Restoration_empty_purchases_message)
        showMessage(message)
    }

    override fun showError(msg: String) {
        // A toast rather than a dialog, so unlike the other messages it leaves the wait overlay as
        // it is.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // count both chooses the plural form and fills the number in the text.
        val message =
            resources.getQuantityString(
                R.plurals.Consume_all_products_message,
                count,
                count
            )
        showMessage(message)
    }

    /**
     * The listener runs only when OK is pressed, not when the dialog is dismissed any other way.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _: DialogInterface, _: Int -> listener() }
            .create()
            .show()
    }
}
