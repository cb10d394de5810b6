/*
 * Renders the LGV paywall, where the user picks part 1, part 2 or the everything bundle and the
 * buy is forwarded to the presenter built in createPresenter. onViewCreated reads remote A/B flags
 * and the owned products, hides cards already covered by purchases and preselects a remaining
 * option. All card styling derives from the single selectedItem field through setSelectedItem,
 * which runs again on each card click. The presenter calls back through setWaitScreen, setPrices
 * and the message methods; those routed through showMessage hide the wait overlay before opening a
 * dialog.
 */
package com.midenia.refactoring.presentation.main.upgrade.lgv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AbLgvLiteCpcPaywallPopUp
import com.midenia.refactoring.data.config.AbLgvLiteNewPaywallDesign
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.MessageDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.justifyContent
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentLgvPurchaseBinding

class LgvPurchaseFragment : HeaderFragment<LgvPurchaseContract.Presenter, FragmentLgvPurchaseBinding>(),
    LgvPurchaseContract.View {
    
    companion object {
        private const val withBackKey = "withBackKey"
        /**
         * The flag is stored in the arguments Bundle so it survives fragment recreation;
         * onViewCreated reads it back with requireArguments.
         */
        fun newInstance(withBack: Boolean = false): LgvPurchaseFragment {
            return LgvPurchaseFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(withBackKey, withBack)
                }
            }
        }
    }

    /**
     * Set from the new-paywall-design A/B test in onViewCreated and used there to swap the
     * cancel-anytime text and the button label.
     */
    private var isNewPaywall: Boolean = false
    private var PART1_ID = 0
    private val PART2_ID = 1
    private val ALL_ID = 2

    /**
     * Starts on the bundle, so a user who owns neither part sees the everything option
     * preselected.
     */
    private var selectedItem = ALL_ID

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLgvPurchaseBinding = FragmentLgvPurchaseBinding.inflate(inflater, container, false)

    override fun createPresenter(navigator: Navigator): LgvPurchaseContract.Presenter {
        // The presenter gets this fragment as its view, so its callbacks land on the overrides
        // below.
        return LgvPurchasePresenter(
            view = this,
            navigator = navigator,
            purchaseService = appModule.purchaseService,
            analytics = appModule.analytics,
            config = appModule.config,
            context = requireContext()
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setTitle(getString(R.string.Everything_needed_to_pass))
        binding.header.showBackButton()
        binding.header.hideActionButton()
        if (requireArguments().getBoolean(withBackKey)) binding.header.showBackButton()

        //AB_LGV_LITE_NEW_PAYWALL_DESIGN
        isNewPaywall = appModule.remoteConfig.isActiveAbTest(AbLgvLiteNewPaywallDesign)

        // Both descriptions are HTML string resources and pass through fromHtml so their markup
        // renders.
        binding.cpcPart1Desc.text = fromHtml(getString(R.string.CPC_Part_1_desc))
        binding.cpcPart2Desc.text = fromHtml(getString(R.string.CPC_Part_2_desc))
        binding.needHelpText.text = getString(R.string.Need_help_text, appModule.config.supportMail)
        binding.description.justifyContent()

        //AB_LGV_LITE_NEW_PAYWALL_DESIGN
        if (isNewPaywall){
            // The new design shows the second cancel-anytime text in place of the first and
            // relabels the purchase button as a subscription.
            binding.cancelFreeAnytime1.visibility = View.GONE
            binding.cancelFreeAnytime2.visibility = View.VISIBLE
            binding.purchaseButton.text = getString(R.string.Subscribe)
        }

        // All three SkuInfo entries must be configured: the non-null assertions throw before any
        // card is set up, and their product lists drive the ownership checks below.
        val part1 = appModule.config.purchasesInfo.lgvCpcPart1!!
        val part2 = appModule.config.purchasesInfo.lgvCpcPart2!!
        val partAll = appModule.config.purchasesInfo.lgvCpcPartEverything!!

        // Owning every part 1 product hides the part 1 card, its description and the bundle card,
        // and moves the selection to part 2; the part 2 block mirrors this for part 1.
        if (appModule.accessService.purchasedItems().items.containsAll(part1.products)) {
            binding.purchaseItem1.visibility = View.GONE
            binding.purchaseItem3.visibility = View.GONE
            binding.saveBalloon.visibility = View.INVISIBLE
            binding.cpcPart1Title.visibility = View.GONE
            binding.cpcPart1Desc.visibility = View.GONE
            selectedItem = PART2_ID
        }
        if (appModule.accessService.purchasedItems().items.containsAll(part2.products)) {
            binding.purchaseItem2.visibility = View.GONE
            binding.purchaseItem3.visibility = View.GONE
            binding.saveBalloon.visibility = View.INVISIBLE
            binding.cpcPart2Title.visibility = View.GONE
            binding.cpcPart2Desc.visibility = View.GONE
            selectedItem = PART1_ID
        }
        // When every bundle product is already owned, the presenter is asked to navigate back,
        // though the rest of this setup still runs.
        if (appModule.accessService.purchasedItems().items.containsAll(partAll.products)) {
            presenter.onBackButtonClicked()
        }
        // Applies the styling for the initial selection once, before any click has happened.
        setSelectedItem()



        binding.purchaseItem1.setOnClickListener {
            selectedItem = PART1_ID
            setSelectedItem()
        }
        binding.purchaseItem2.setOnClickListener {
            selectedItem = PART2_ID
            setSelectedItem()
        }
        binding.purchaseItem3.setOnClickListener {
            selectedItem = ALL_ID
            setSelectedItem()
        }

        binding.purchaseButton.setOnClickListener {
            // Maps the current selection to its config entry, logs a distinct analytics event,
            // then starts the purchase; if the entry is null at click time, nothing is bought.
            when (selectedItem) {
                PART1_ID -> {
                    appModule.analytics.logEvent(CustomEvent("lgv_paywall_b_pay_cpc1"))
                    val item = appModule.config.purchasesInfo.lgvCpcPart1
                    if (item != null) presenter.onBuyItemClick(requireActivity(), item)
                }
                PART2_ID -> {
                    appModule.analytics.logEvent(CustomEvent("lgv_paywall_b_pay_cpc2"))
                    val item = appModule.config.purchasesInfo.lgvCpcPart2
                    if (item != null) presenter.onBuyItemClick(requireActivity(), item)
                }
                ALL_ID -> {
                    appModule.analytics.logEvent(CustomEvent("lgv_paywall_b_pay_cpc1_2"))
                    val item = appModule.config.purchasesInfo.lgvCpcPartEverything
                    if (item != null) presenter.onBuyItemClick(requireActivity(), item)
                }
            }
        }
        binding.restoreButton.setOnClickListener { presenter.onRestoreClick() }

        // Logged on every view creation, including each return to this screen.
        appModule.analytics.logEvent(ScreenViewEvent("lgv_paywall"))

        // The pop-up is shown in the child fragment manager only while its A/B test is active.
        if (appModule.remoteConfig.isActiveAbTest(AbLgvLiteCpcPaywallPopUp)) {
            MessageDialog.show(childFragmentManager,
                getString(R.string.lgv_lite_cpc_paywall_message), 0.65f)
        }
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        // The presenter is notified only when the user taps OK, not when the dialog appears.
        showMessage(getString(R.string.Successful_subscription_message_2)) { presenter.onSuccessMessageWasShowed() }
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // count both picks the plural form and fills the placeholder; with 3, the form for 3 is
        // chosen and "3" is inserted.
        showMessage(resources.getQuantityString(R.plurals.Consume_all_products_message, count, count))
    }

    /**
     * Each item appears as a bullet with its title, or its productId when the title is null. The
     * prefix puts the first bullet on its own line, e.g. header, then "• A", then "• B".
     */
    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)
        showMessage(
            getString(R.string.Success_restoration_message) +
                    items.joinToString(
                        separator = "\n",
                        prefix = "\n",
                        transform = { "\u2022 " + (it.title ?: it.productId) }
                    )
        ) { presenter.onSuccessMessageWasShowed() }
    }

    override fun showError(msg: String) {
        // Skips the dialog if the fragment is no longer attached, since childFragmentManager
        // cannot be used then, for example when an error arrives after the screen was left.
        if (!isAdded) return
        ErrorDialog.show(childFragmentManager, msg)
    }

    override fun showEmptyRestorationMessage() {
        showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    override fun setPrices(lgvCpcPart1Price: String?, lgvCpcPart2Price: String?, lgvCpcPartEverythingPrice: String?) {
        // A null price leaves that card's current text untouched, so partial price loads do not
        // blank other cards.
        lgvCpcPart1Price?.let { binding.purchaseItem1Text3.text = getString(R.string.CPC_Part_1_Price, it) }
        lgvCpcPart2Price?.let { binding.purchaseItem2Text3.text = getString(R.string.CPC_Part_2_Price, it) }
        lgvCpcPartEverythingPrice?.let { binding.purchaseItem3Text3.text = getString(R.string.CPC_All_Price, it) }
    }

    /**
     * Always hides the wait overlay first. The listener defaults to a no-op and fires only on the
     * OK button.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK){ _, _ -> listener() }
            .create().show()
    }

    /**
     * The selected card gets the active background and full opacity, while the other cards get the
     * disabled background and 0.6 opacity. Each part's title and description stay at full opacity
     * when that part or the bundle is selected; e.g. with PART2_ID, the part 2 texts are at 1 and
     * the part 1 texts at 0.6.
     */
    private fun setSelectedItem(){
        binding.purchaseItem1.setBackgroundResource(if (selectedItem==PART1_ID) R.drawable.lgv_purchase_item_bg else R.drawable.lgv_purchase_item_bg_disabled)
        binding.purchaseItem2.setBackgroundResource(if (selectedItem==PART2_ID) R.drawable.lgv_purchase_item_bg else R.drawable.lgv_purchase_item_bg_disabled)
        binding.purchaseItem3.setBackgroundResource(if (selectedItem==ALL_ID) R.drawable.lgv_purchase_item_bg else R.drawable.lgv_purchase_item_bg_disabled)

        binding.purchaseItem1Text1.alpha = if (selectedItem==PART1_ID) 1f else 0.6f
        binding.purchaseItem1Text2.alpha = if (selectedItem==PART1_ID) 1f else 0.6f
        binding.purchaseItem1Text3.alpha = if (selectedItem==PART1_ID) 1f else 0.6f

        binding.purchaseItem2Text1.alpha = if (selectedItem==PART2_ID) 1f else 0.6f
        binding.purchaseItem2Text2.alpha = if (selectedItem==PART2_ID) 1f else 0.6f
        binding.purchaseItem2Text3.alpha = if (selectedItem==PART2_ID) 1f else 0.6f

        binding.purchaseItem3Text1.alpha = if (selectedItem==ALL_ID) 1f else 0.6f
        binding.purchaseItem3Text3.alpha = if (selectedItem==ALL_ID) 1f else 0.6f

        binding.cpcPart1Title.alpha = if (selectedItem==PART1_ID || selectedItem==ALL_ID) 1f else 0.6f
        binding.cpcPart1Desc.alpha = if (selectedItem==PART1_ID || selectedItem==ALL_ID) 1f else 0.6f
        binding.cpcPart2Title.alpha = if (selectedItem==PART2_ID || selectedItem==ALL_ID) 1f else 0.6f
        binding.cpcPart2Desc.alpha = if (selectedItem==PART2_ID || selectedItem==ALL_ID) 1f else 0.6f
    }
}
