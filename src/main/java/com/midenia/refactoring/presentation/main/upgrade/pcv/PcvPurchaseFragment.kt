/*
 * Shows the PCV paywall: a header, promo texts, a price and buy and restore buttons, with all
 * billing work passed to PcvPurchasePresenter. The fragment builds the presenter from appModule
 * services and forwards button taps to it. The presenter calls back into the View methods with
 * results. Each result method hides the wait overlay before showing a dialog, and success dialogs
 * report back through onSuccessMessageWasShowed. An A/B flag read in onViewCreated and kept in
 * isNewPaywall changes both the layout and where setPrice puts the price, so it must be set before
 * any price arrives.
 */
package com.midenia.refactoring.presentation.main.upgrade.pcv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbPcvLiteNewPaywallDesign
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentPcvPurchaseBinding

class PcvPurchaseFragment : HeaderFragment<PcvPurchaseContract.Presenter, FragmentPcvPurchaseBinding>(), PcvPurchaseContract.View {

    /**
     * Set from remote config in onViewCreated; false until then, so setPrice uses the old layout
     * if it runs earlier.
     */
    private var isNewPaywall = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPcvPurchaseBinding {
        return FragmentPcvPurchaseBinding.inflate(inflater, container, false)
    }

    /**
     * The presenter gets this fragment as its view plus the purchase service, analytics, config
     * and a context that it uses to turn errors into text.
     */
    override fun createPresenter(navigator: Navigator): PcvPurchaseContract.Presenter {
        return PcvPurchasePresenter(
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

        // The back button only appears when newInstance was called with withBack = true; arguments
        // must be present or requireArguments throws.
        if (requireArguments().getBoolean(withBackKey)) binding.header.showBackButton()
        binding.header.hideActionButton()
        binding.header.setTitle(getString(R.string.DVSA_PCV_Theory_Test))

        isNewPaywall = appModule.remoteConfig.isActiveAbTest(AbPcvLiteNewPaywallDesign)

        binding.pcvPurchaseDesc1.text = fromHtml(getString(R.string.Pcv_purchase_desc_1))
        binding.pcvPurchaseDesc2.text = fromHtml(getString(R.string.Pcv_purchase_desc_2))
        // The third text is formatted with the current year, so it changes over time without a new
        // string resource.
        binding.pcvPurchaseDesc3.text = fromHtml(getString(R.string.Pcv_purchase_desc_3, TimeUtils.currentYear))
        binding.needHelpText.text = getString(R.string.Need_help_text, appModule.config.supportMail)

        binding.purchaseButton.setOnClickListener {
            // If the config has no pcvLiteEverything entry, a tap does nothing at all and no
            // analytics event is logged.
            appModule.config.purchasesInfo.pcvLiteEverything?.let { skuInfo -> presenter.onBuyItemClick(requireActivity(), skuInfo) }
        }
        // In the new design the price label is hidden and the price moves onto the buy button, see
        // setPrice.
        if (isNewPaywall) {
            binding.priceText.visibility = View.GONE
            binding.cancelFreeAnytime1.visibility = View.GONE
            binding.cancelFreeAnytime2.visibility = View.VISIBLE
        }

        binding.restoreButton.setOnClickListener { presenter.onRestoreClick() }

        appModule.analytics.logEvent(ScreenViewEvent("pcv_paywall"))

        // This dialog opens each time the view is created, including after the view is recreated.
        MessageDialog.show(childFragmentManager, getString(R.string.car_moto_pcv_paywall_message), 0.6f)
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        showMessage(getString(R.string.Successful_subscription_message_2)) { presenter.onSuccessMessageWasShowed() }
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // The count fills both the plural choice and the placeholder, so count = 3 picks the
        // "other" form and inserts 3.
        val message = resources.getQuantityString(R.plurals.Consume_all_products_message, count, count)
        showMessage(message)
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        // Lists one bullet per item, using productId when the title is null: items A and B give
        // the header text followed by "\n• A\n• B".
        val message = getString(R.string.Success_restoration_message) + items.joinToString(
            separator = "\n",
            prefix = "\n",
            transform = { "• ${it.title ?: it.productId}" }
        )
        showMessage(message) { presenter.onSuccessMessageWasShowed() }
    }

    override fun showPurchaseError() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_purchase_message))
    }

    override fun showError(msg: String) {
        // Errors can arrive from a coroutine after the fragment is detached; showing a dialog then
        // would fail on childFragmentManager.
        if (!isAdded) return
        ErrorDialog.show(childFragmentManager, msg)
    }

    override fun showEmptyRestorationMessage() {
        showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    override fun setPrice(price: String?) {
        binding.priceText.text = getString(R.string.Now_only_price_month, price)
        // In the new design the button text becomes the monthly price, replacing the label set by
        // the layout.
        if (isNewPaywall) binding.purchaseButton.text = getString(R.string.price_month, price)
    }

    /**
     * Every message path ends here, so the wait overlay is always hidden before the dialog
     * appears; the listener runs only when OK is tapped.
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
         * Stores the back-button flag in the arguments Bundle so it is kept when the fragment is
         * recreated.
         */
        fun newInstance(withBack: Boolean = false): PcvPurchaseFragment {
            return PcvPurchaseFragment().apply {
                val args = Bundle()
                args.putBoolean(withBackKey, withBack)
                arguments = args
            }
        }
    }
}
