/*
 * Shows the ADI paywall and implements the view side of AdiPurchaseContract. onViewCreated sets up
 * the header, the description texts and the layout chosen by the remote A/B test. It also connects
 * the buy and restore buttons to an AdiPurchasePresenter built from appModule services, logs a
 * screen view and shows a MessageDialog. The presenter then calls back to toggle the wait overlay,
 * set the price and show result dialogs, and tapping OK on a success dialog calls
 * onSuccessMessageWasShowed. newInstance passes the back-button flag through the fragment
 * arguments.
 */
package com.midenia.refactoring.presentation.main.upgrade.adi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbAdiLiteNewPaywallDesign
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentAdiPurchaseBinding

class AdiPurchaseFragment :
    HeaderFragment<AdiPurchaseContract.Presenter, FragmentAdiPurchaseBinding>(), AdiPurchaseContract.View {

    /**
     * Stays false until onViewCreated reads the remote-config test, and setPrice reads it later.
     */
    private var isNewPaywall = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAdiPurchaseBinding.inflate(inflater, container, false)

    override fun createPresenter(navigator: Navigator): AdiPurchaseContract.Presenter =
        AdiPurchasePresenter(
            this,
            navigator,
            appModule.purchaseService,
            appModule.analytics,
            appModule.config,
            requireContext()
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment has no arguments, as when it was not created
        // through newInstance.
        if (requireArguments().getBoolean(withBackKey)) {
            binding.header.showBackButton()
        }
        binding.header.hideActionButton()
        binding.header.setTitle(getString(R.string.DVSA_ADI_Theory_Test))

        isNewPaywall = appModule.remoteConfig.isActiveAbTest(AbAdiLiteNewPaywallDesign)

        binding.adiPurchaseDesc1.text = fromHtml(getString(R.string.Adi_purchase_desc_1))
        binding.adiPurchaseDesc2.text = fromHtml(getString(R.string.Adi_purchase_desc_2))
        binding.adiPurchaseDesc3.text = fromHtml(getString(R.string.Car_purchase_desc_3, TimeUtils.currentYear))
        binding.needHelpText.text = getString(R.string.Need_help_text, appModule.config.supportMail)

        // The new design hides the price line and swaps which cancellation note is visible; the
        // old design keeps the layout's default visibility.
        if (isNewPaywall) {
            binding.priceText.visibility = View.GONE
            binding.cancelFreeAnytime1.visibility = View.GONE
            binding.cancelFreeAnytime2.visibility = View.VISIBLE
        }

        binding.purchaseButton.setOnClickListener {
            // When the config has no adiLiteEverything item, tapping the button does nothing.
            appModule.config.purchasesInfo.adiLiteEverything?.let { item ->
                presenter.onBuyItemClick(requireActivity(), item)
            }
        }
        binding.restoreButton.setOnClickListener {
            presenter.onRestoreClick()
        }

        appModule.analytics.logEvent(ScreenViewEvent("adi_paywall"))

        // Shown through the child fragment manager each time the view is created.
        MessageDialog.show(
            childFragmentManager,
            getString(R.string.car_moto_pcv_paywall_message),
            0.6f
        )
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) =
        showMessage(getString(R.string.Successful_subscription_message_2)) {
            presenter.onSuccessMessageWasShowed()
        }

    override fun showProductsWasConsumedMessage(count: Int) {
        // The count chooses the plural form and also fills the placeholder; for example, 1 selects
        // the singular text.
        val msg = resources.getQuantityString(R.plurals.Consume_all_products_message, count, count)
        showMessage(msg)
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        // Appends one bullet line per item after the header text, using the title or, when the
        // title is null, the product id; two items give the header, a newline, a bullet, a newline
        // and a bullet.
        val msg = getString(R.string.Success_restoration_message) +
                items.joinToString(separator = "\n", prefix = "\n", transform = { "\u2022 ${it.title ?: it.productId}" })
        showMessage(msg) { presenter.onSuccessMessageWasShowed() }
    }

    override fun showError(msg: String) {
        // Does nothing when the fragment is not added, so an error that arrives late never touches
        // childFragmentManager.
        if (!isAdded) return
        ErrorDialog.show(childFragmentManager, msg)
    }

    override fun showEmptyRestorationMessage() =
        showMessage(getString(R.string.Restoration_empty_purchases_message))

    override fun setPrice(price: String?) {
        // The price text is filled even when the new design has hidden it, and only the new design
        // also puts the price on the purchase button.
        binding.priceText.text = getString(R.string.Now_only_price_month, price)
        if (isNewPaywall)
            binding.purchaseButton.text = getString(R.string.price_month, price)
    }

    /**
     * Every dialog first hides the wait overlay. The listener runs only from the OK button, so
     * closing the dialog any other way skips it.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ -> listener() }
            .create()
            .show()
    }

    companion object {
        private const val withBackKey = "withBackKey"

        /**
         * withBack defaults to false, which leaves the header without a back button.
         */
        fun newInstance(withBack: Boolean = false) = AdiPurchaseFragment().apply {
            arguments = bundleOf(withBackKey to withBack)
        }
    }
}
