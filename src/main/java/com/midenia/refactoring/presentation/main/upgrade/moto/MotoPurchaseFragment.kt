/*
 * Shows the motorcycle paywall screen and passes its button taps to a MotoPurchasePresenter, which
 * calls back into the view methods here to toggle the wait overlay, set the price and show result
 * dialogs. onViewCreated reads the back-button argument and two remote A/B flags. It stores one
 * flag in isNewPaywall, which setPrice reads later, so it must be set before a price arrives. On
 * OK, the success dialogs hand control back through presenter.onSuccessMessageWasShowed.
 */
package com.midenia.refactoring.presentation.main.upgrade.moto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbMotoLiteNewPaywallDesign
import com.midenia.refactoring.data.config.AbMotoLitePaywallPopUp
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentMotoPurchaseBinding

class MotoPurchaseFragment : HeaderFragment<MotoPurchaseContract.Presenter, FragmentMotoPurchaseBinding>(),
    MotoPurchaseContract.View {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMotoPurchaseBinding {
        return FragmentMotoPurchaseBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(navigator: Navigator): MotoPurchaseContract.Presenter {
        return MotoPurchasePresenter(this,
            navigator,
            appModule.purchaseService,
            appModule.analytics,
            appModule.config,
            requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no arguments bundle was set; newInstance always sets one
        // carrying this flag.
        if (requireArguments().getBoolean(withBackKey)) {
            binding.header.showBackButton()
        }

        binding.header.hideActionButton()
        binding.header.setTitle(getString(R.string.DVSA_Motorcycle_Theory_Test))

        // Kept in a field because setPrice reads it later; the default false keeps the older
        // layout.
        isNewPaywall = appModule.remoteConfig.isActiveAbTest(AbMotoLiteNewPaywallDesign)

        binding.motoPurchaseDesc1.text = getString(R.string.Moto_purchase_desc_1).fromHtml()

        binding.motoPurchaseDesc2.text = getString(R.string.Moto_purchase_desc_2).fromHtml()

        // The current year is passed as a format argument to the HTML string before it is parsed.
        binding.motoPurchaseDesc3.text = getString(R.string.Moto_purchase_desc_3, TimeUtils.currentYear).fromHtml()

        binding.needHelpText.text = getString(R.string.Need_help_text, appModule.config.supportMail)

        // In the new design the price line and the first cancel notice are hidden, and the price
        // moves into the purchase button text (see setPrice).
        if (isNewPaywall) {
            binding.priceText.visibility = View.GONE
            binding.cancelFreeAnytime1.visibility = View.GONE
            binding.cancelFreeAnytime2.visibility = View.VISIBLE
        }

        binding.purchaseButton.setOnClickListener {
            // When motoLiteEverything is not configured the tap does nothing: no wait screen and
            // no analytics event.
            appModule.config.purchasesInfo.motoLiteEverything?.let {
                presenter.onBuyItemClick(requireActivity(), it)
            }
        }
        binding.restoreButton.setOnClickListener {
            presenter.onRestoreClick()
        }

        appModule.analytics.logEvent(ScreenViewEvent("moto_paywall"))

        // Checked on each view creation, so the popup appears again whenever the view is recreated
        // while the test is active.
        if (appModule.remoteConfig.isActiveAbTest(AbMotoLitePaywallPopUp)) {
            MessageDialog.show(childFragmentManager, getString(R.string.car_moto_pcv_paywall_message), 0.6f)
        }
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        // Only the OK button triggers the presenter's menu update and back navigation; the item
        // itself is not shown.
        showMessage(getString(R.string.Successful_subscription_message_2)) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // count is used twice: once to pick the plural form and once as the format argument.
        showMessage(resources.getQuantityString(R.plurals.Consume_all_products_message, count, count))
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        // Each item becomes its own bullet line, and the title falls back to productId when null;
        // e.g. titles "A" and null with productId "p" give the message followed by "\n• A\n• p".
        showMessage(getString(R.string.Success_restoration_message)
            + items.joinToString("\n", prefix = "\n") {
            "\u2022 " + (it.title ?: it.productId)
        }) {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showError(msg: String) {
        // Errors can arrive from a coroutine after the fragment is detached, and
        // childFragmentManager would throw then.
        if (!isAdded) return
        ErrorDialog.show(childFragmentManager, msg)
    }

    override fun showEmptyRestorationMessage() {
        showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    override fun setPrice(price: String?) {
        binding.priceText.text = getString(R.string.Now_only_price_month, price)
        if (isNewPaywall) {
            // With the new design the price appears in the button as well as in the hidden price
            // text.
            binding.purchaseButton.text = getString(R.string.price_month, price)
        }
    }

    private var isNewPaywall: Boolean = false

    /**
     * Hides the wait screen before showing any dialog; the default listener does nothing on OK.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ -> listener() }
            .create().show()
    }

    companion object {

        private const val withBackKey = "withBackKey"

        /**
         * Defaults to no back button.
         */
        fun newInstance(withBack: Boolean = false): MotoPurchaseFragment {
            val fragment = MotoPurchaseFragment()
            val bundle = Bundle()
            bundle.putBoolean(withBackKey, withBack)
            fragment.arguments = bundle
            return fragment
        }
    }
}
