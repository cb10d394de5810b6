/*
 * Shows the car paywall screen and passes its button taps to a presenter, which calls back through
 * the View methods to toggle the wait overlay, fill in the price and show result dialogs.
 * onViewCreated sets up the header, texts, layout variant and click listeners, and stores whether
 * the new paywall A/B test is active. setPrice reads that stored flag to decide where the price
 * goes. Message dialogs hide the wait overlay before they appear, and the success dialogs hand the
 * OK tap back to the presenter.
 */
package com.midenia.refactoring.presentation.main.upgrade.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbCarLiteNewPaywallDesign
import com.midenia.refactoring.data.config.AbCarLitePaywallPopUp
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentCarPurchaseBinding

class CarPurchaseFragment : HeaderFragment<CarPurchaseContract.Presenter, FragmentCarPurchaseBinding>(),
    CarPurchaseContract.View {

    companion object {
        /**
         * Bundle key for the back-button flag; newInstance writes it and onViewCreated reads it.
         */
        private const val withBackKey = "withBackKey"

        /**
         * Building the fragment here always supplies an arguments bundle, which onViewCreated
         * needs because it calls requireArguments.
         */
        fun newInstance(withBack: Boolean = false): CarPurchaseFragment {
            return CarPurchaseFragment().apply {
                arguments = bundleOf(withBackKey to withBack)
            }
        }
    }

    /**
     * Set once in onViewCreated from remote config; setPrice uses it to decide whether the
     * purchase button also shows the monthly price.
     */
    private var isNewPaywall: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCarPurchaseBinding {
        return FragmentCarPurchaseBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(navigator: Navigator): CarPurchaseContract.Presenter {
        return CarPurchasePresenter(
            this,
            navigator,
            appModule.purchaseService,
            appModule.analytics,
            appModule.config,
            requireContext()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or false flag leaves the header without a back button.
        if (requireArguments().getBoolean(withBackKey)) {
            binding.header.showBackButton()
        }
        binding.header.hideActionButton()
        binding.header.setTitle(getString(R.string.DVSA_Driving_Theory_Test))

        isNewPaywall =
            appModule.remoteConfig.isActiveAbTest(AbCarLiteNewPaywallDesign)

        binding.carPurchaseDesc1.text = getString(R.string.Car_purchase_desc_1).fromHtml()
        binding.carPurchaseDesc2.text = getString(R.string.Car_purchase_desc_2).fromHtml()
        // The current year is passed as a format argument before the HTML is parsed.
        binding.carPurchaseDesc3.text = getString(
            R.string.Car_purchase_desc_3,
            TimeUtils.currentYear
        ).fromHtml()
        binding.carPurchaseDesc4.text = getString(R.string.Car_purchase_desc_4).fromHtml()
        binding.needHelpText.text = getString(R.string.Need_help_text, appModule.config.supportMail)
        // The new design hides the first variants of the pass and cancel texts and the separate
        // price label, and shows the second variants. The price then appears only on the purchase
        // button through setPrice.
        if (isNewPaywall) {
            binding.passFirstTime1.isVisible = false
            binding.priceText.isVisible = false
            binding.cancelFreeAnytime1.isVisible = false

            binding.passFirstTime2.isVisible = true
            binding.cancelFreeAnytime2.isVisible = true
        }

        binding.purchaseButton.setOnClickListener {
            // If config has no carLiteEverything entry, the tap does nothing and the presenter is
            // never called.
            appModule.config.purchasesInfo.carLiteEverything?.let {
                presenter.onBuyItemClick(requireActivity(), it)
            }
        }

        binding.restoreButton.setOnClickListener {
            presenter.onRestoreClick()
        }

        appModule.analytics.logEvent(ScreenViewEvent("car_paywall"))

        // Separate A/B test: when it is active, a message dialog opens over the paywall each time
        // the view is created.
        if (appModule.remoteConfig.isActiveAbTest(AbCarLitePaywallPopUp)) {
            MessageDialog.show(
                childFragmentManager,
                getString(R.string.car_moto_pcv_paywall_message),
                0.6f
            )
        }
    }

    override fun setWaitScreen(set: Boolean) {
        // The safe calls on bindingNull make this a no-op whenever it is null.
        bindingNull?.screenWait?.isVisible = set
    }

    /**
     * Tapping OK lets the presenter refresh the menu and navigate back.
     */
    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        showMessage(getString(R.string.Successful_subscription_message_2)) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // The count is used twice: to pick the plural form and as the format argument.
        showMessage(resources.getQuantityString(R.plurals.Consume_all_products_message, count, count))
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        // Each item goes on its own bullet line and falls back to productId when the title is
        // null. For example, titles "A" and null with productId "p2" give "\n• A\n• p2".
        val itemsMsg = items.joinToString(prefix = "\n", separator = "\n") { "• ${it.title ?: it.productId}" }
        showMessage(getString(R.string.Success_restoration_message) + itemsMsg) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showError(msg: String) {
        // Skipped when the fragment is not attached, since childFragmentManager needs an attached
        // fragment.
        if (!isAdded) return
        ErrorDialog.show(childFragmentManager, msg)
    }

    override fun showEmptyRestorationMessage() {
        showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    override fun setPrice(price: String?) {
        // Fills the old-design price label, which is hidden when the new paywall is active.
        bindingNull?.priceText?.text = getString(R.string.Now_only_price_month, price)
        if (isNewPaywall) {
            bindingNull?.purchaseButton?.text = getString(R.string.price_month, price)
        }
    }

    /**
     * Turns off the wait overlay so that no dialog sits under it. The default listener does
     * nothing, so error-free info messages just close on OK.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ -> listener() }
            .create().show()
    }
}
