/*
 * Shows the case-studies paywall, fills its texts and forwards the buy and restore taps to a
 * presenter built in createPresenter. The presenter then reports back through the View callbacks,
 * which open dialogs and toggle the wait overlay. The isNewPaywall field is set in onViewCreated
 * and read later by setPrice, so the new-design button text only appears when the price arrives
 * after the view is created. A one-time pop-up is kept from showing again by a stored preference
 * flag.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv_platinum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbLgvPlatinumCpcNewPaywallDesign
import com.midenia.refactoring.data.config.AbLgvPlatinumCpcPaywallPopUp
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.justifyContent
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentPurchaseCaseStudiesBinding

class CaseStudiesPurchaseFragment :
    HeaderFragment<CaseStudiesPurchaseContract.Presenter, FragmentPurchaseCaseStudiesBinding>(),
    CaseStudiesPurchaseContract.View {
    /**
     * Preference key for the flag that records that the paywall pop-up was already shown once.
     */
    private val LGV_CPC_PAYWALL_MESSAGE = "lgvCpcPaywallMessage"

    companion object {
        fun newInstance(): CaseStudiesPurchaseFragment {
            return CaseStudiesPurchaseFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private var isNewPaywall = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPurchaseCaseStudiesBinding {
        return FragmentPurchaseCaseStudiesBinding.inflate(inflater, container, false)
    }

    /**
     * The presenter gets this fragment as its view, plus the app module's purchase, analytics and
     * config services.
     */
    override fun createPresenter(navigator: Navigator): CaseStudiesPurchaseContract.Presenter {
        return CaseStudiesPurchasePresenter(
            this,
            navigator,
            appModule.purchaseService,
            appModule.analytics,
            appModule.config,
            requireContext()
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.run {
            showBackButton()
            hideActionButton()
            setTitle(getString(R.string.CPC_Module_2_Case_Studies))
            setTitleIsAllCaps(false)
        }

        isNewPaywall = appModule.remoteConfig.isActiveAbTest(AbLgvPlatinumCpcNewPaywallDesign)

        binding.caseStudiesText1.text = fromHtml(getString(R.string.Case_studies_purchase_text_1))
        binding.caseStudiesText2.text = fromHtml(
            getString(
                R.string.Case_studies_purchase_text_2,
                TimeUtils.currentYear
            )
        )
        binding.caseStudiesText3.text = fromHtml(getString(R.string.Case_studies_purchase_text_3))
        binding.needHelpText.text =
            getString(R.string.Need_help_text, appModule.config.supportMail)
        binding.description.justifyContent()

        // The new design hides the separate price line and shows the other cancel-anytime note,
        // because setPrice then puts the price on the button.
        if (isNewPaywall) {
            binding.priceText.visibility = View.GONE
            binding.cancelFreeAnytime1.visibility = View.GONE
            binding.cancelFreeAnytime2.visibility = View.VISIBLE
        }

        // If the config has no caseStudies SKU, the `!!` throws when the button is tapped.
        binding.purchaseButton.setOnClickListener {
            presenter.onBuyItemClick(
                requireActivity(),
                appModule.config.purchasesInfo.caseStudies!!
            )
        }
        binding.restoreButton.setOnClickListener { presenter.onRestoreClick() }

        appModule.analytics.logEvent(ScreenViewEvent("cpc_paywall"))
        // The flag is written before the dialog opens, so the pop-up appears at most once per
        // stored preferences, and only while the pop-up A/B test is active.
        if (!appModule.preferences.booleanValue(
                LGV_CPC_PAYWALL_MESSAGE
            ) &&
            appModule.remoteConfig.isActiveAbTest(AbLgvPlatinumCpcPaywallPopUp)
        ) {
            appModule.preferences.changeValue(LGV_CPC_PAYWALL_MESSAGE, true)
            MessageDialog.show(
                childFragmentManager,
                getString(R.string.lgv_cpc_paywall_message),
                0.6f
            )
        }
    }

    /**
     * count is passed twice: once to pick the plural form and once as the format argument.
     */
    override fun showProductsWasConsumedMessage(count: Int) {
        showMessage(
            resources.getQuantityString(
                R.plurals.Consume_all_products_message, count, count
            )
        )
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        val title = getString(R.string.Success_restoration_message)
        // For example, items A (orderId=1) and B with no title (productId p, orderId=2) give the
        // lines "• A (orderId=1)" and "• p (orderId=2)". Each line starts on its own row under the
        // title.
        items.joinToString(separator = "\n", prefix = "\n") {
            "• ${(it.title ?: it.productId)} (orderId=${it.orderId})"
        }.let {
            showMessage(title + it) { presenter.onSuccessMessageWasShowed() }
        }
    }

    override fun showEmptyRestorationMessage() {
        showMessage(getString(R.string.Restoration_empty_purchases_message)) {}
    }

    override fun showPurchaseError() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_purchase_message)) {}
    }

    override fun showError(msg: String) {
        // Skips the dialog when the fragment is no longer attached, since childFragmentManager
        // would not be usable.
        if (!isAdded) return
        ErrorDialog.show(childFragmentManager, msg)
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        // Only the case-studies subscription SKU has a success text. Any other product id, or a
        // config without caseStudies, skips the dialog and tells the presenter right away.
        item.productId.let {
            when (it) {
                appModule.config.purchasesInfo.caseStudies?.subSku -> getString(R.string.Successful_subscription_case_studies_message)
                else -> null
            }
        }?.let { showMessage(it) { presenter.onSuccessMessageWasShowed() } }
            ?: presenter.onSuccessMessageWasShowed()
    }

    override fun setPrice(price: String?) {
        binding.priceText.text = getString(R.string.Now_only_price_month, price)
        if (isNewPaywall) {
            binding.purchaseButton.text = getString(R.string.price_month, price)
        }
    }

    /**
     * Every message first hides the wait overlay. The listener runs only when OK is pressed, not
     * when the dialog is dismissed in another way.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ -> listener.invoke() }
            .create()
            .show()
    }
}
