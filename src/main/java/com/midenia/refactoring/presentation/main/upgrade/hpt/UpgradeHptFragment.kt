/*
 * Renders the upgrade screen and forwards the upgrade button to a presenter built in
 * createPresenter from the app module's in-app products, access service and config. The presenter
 * calls the View methods to show prices, mark the platinum option owned, toggle a wait overlay and
 * report results. Result messages go through showMessage, which hides the overlay and opens a
 * dialog whose OK button can run a follow-up such as onSuccessMessageWasShowed. Instances must
 * come from newInstance, because onViewCreated reads the arguments it sets.
 */
package com.midenia.refactoring.presentation.main.upgrade.hpt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.purchase.ProductInfo
import com.midenia.refactoring.data.purchase.PurchasedItem
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.launchPlayStore
import com.midenia.refactoring.utils.TimeUtils
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.UpgradeHptFragmentBinding

class UpgradeHptFragment : HeaderFragment<UpgradeHptContract.Presenter, UpgradeHptFragmentBinding>(), UpgradeHptContract.View {

    /**
     * Bundle key for the flag deciding whether the header shows a back button.
     */
    private val withBackKey: String = "withBackKey"

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UpgradeHptFragmentBinding = UpgradeHptFragmentBinding.inflate(inflater, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.setTitle(getString(R.string.Upgrade))
        binding.header.hideActionButton()
        // requireArguments throws if no arguments were set, so instances not made by newInstance
        // fail here.
        if (requireArguments().getBoolean(withBackKey)) {
            binding.header.showBackButton()
        }

        binding.option1Description.text = getString(
            R.string.Option_1_Hpt_Upgrade_description,
            TimeUtils.currentYear
        )
        // Each of the four buttons opens the store page of another app by its package name; once
        // the fragment is detached the context is null and the click does nothing.
        binding.carButton.setOnClickListener {
            context?.apply { launchPlayStore(this, AppType.CarLite.packageName) }
        }
        binding.motorcycleButton.setOnClickListener {
            context?.apply { launchPlayStore(this, AppType.MotoLite.packageName) }
        }
        binding.lgvButton.setOnClickListener {
            context?.apply { launchPlayStore(this, AppType.LgvLite.packageName) }
        }
        binding.pcvButton.setOnClickListener {
            context?.apply { launchPlayStore(this, AppType.PcvLite.packageName) }
        }
        binding.upgradeAppBtn.setOnClickListener {
            presenter.onPlatinumClick(requireActivity())
        }
    }

    override fun createPresenter(navigator: Navigator): UpgradeHptContract.Presenter {
        return UpgradeHptPresenter(
            this,
            navigator,
            appModule.inAppProducts(requireContext()),
            appModule.accessService,
            appModule.config
        )
    }

    override fun setPurchasedItems(purchasedProducts: AccessService.PurchasedProducts) {

        val items = purchasedProducts.items

        with(appModule.config.purchasesInfo){
            // The button is marked purchased only when every platinum product is among the owned
            // items; with no platinum entry the empty set is trivially contained, so it is marked
            // too.
            if (items.containsAll(platinum?.products ?: emptySet())) {
                binding.upgradeAppBtn.setPurchased()
            }
        }
    }


    override fun showPurchasePrices(items: List<ProductInfo>) {
        items.forEach {
            // Only the item whose id equals the platinum sku_v2 sets the balloon price; other
            // products are ignored.
            when (it.productId) {
                appModule.config.purchasesInfo.platinum?.sku_v2 -> {
                    binding.upgradeAppBtn.setBalloonText(it.price)
                }
            }
        }
    }

    override fun setWaitScreen(set: Boolean) {
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    override fun showPurchaseError() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_purchase_message))
    }

    override fun showSuccessfulPurchaseMessage(item: PurchasedItem) {
        (when (item.productId) {
            appModule.config.purchasesInfo.platinum?.sku_v2 -> getString(R.string.Successful_buy_all_videos_message)
            else -> null
        })?.let { message ->
            showMessage(message) {
                presenter.onSuccessMessageWasShowed()
            }
        } ?: presenter.onSuccessMessageWasShowed()
    }

    override fun showSuccessRestorationMessage(items: List<PurchasedItem>) {
        setWaitScreen(false)

        val header = getString(R.string.Success_restoration_message)

        // Each item becomes a bullet line with its title, or its product id when the title is
        // null, e.g. two items give the header plus lines like "• X (orderId=1)".
        val body = items.joinToString("\n") {
            "\u2022 ${it.title ?: it.productId} (orderId=${it.orderId})"
        }
        showMessage("$header\n$body") {
            presenter.onSuccessMessageWasShowed()
        }
    }

    override fun showFailedRestorationMessage() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_restoration_message))
    }

    override fun showEmptyRestorationMessage() {
        showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    override fun showError(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }

    override fun showProductsWasConsumedMessage(count: Int) {
        // count both picks the plural form and fills the format argument, so 3 gives the plural
        // text with 3 inserted.
        val text =
            resources.getQuantityString(R.plurals.Consume_all_products_message, count, count)
        showMessage(text)
    }


    private fun showMessage(message: String, listener: () -> Unit = {}) {

        setWaitScreen(false)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ ->
                listener.invoke()
            }
            .create()
            .show()
    }


    companion object {
        fun newInstance(withBack: Boolean = false): UpgradeHptFragment =
            UpgradeHptFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(withBackKey, withBack)
                }
            }
    }

}
