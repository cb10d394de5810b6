/*
 * Runs a screen that sells a single forklift in-app product and restores earlier purchases. An
 * InAppProducts instance is created and started in onCreate. Purchase outcomes then arrive through
 * the stream subscribed in onStart, and the price label is filled from product details fetched in
 * onResume. The buy and restore buttons raise a wait overlay that the result handlers and message
 * dialogs hide again. A success dialog's OK button hands control to the presenter, and every
 * subscription is gathered in one CompositeDisposable that is cleared in onDestroy.
 */
package com.midenia.refactoring.presentation.main.upgrade.forklift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.config.ForkliftEverything
import com.midenia.refactoring.data.purchase.InAppProducts
import com.midenia.refactoring.data.purchase.ProductsDetails
import com.midenia.refactoring.data.purchase.PurchaseResult
import com.midenia.refactoring.data.purchase.toPurchaseError
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.openUrlInBrowser
import com.midenia.refactoring.utils.plusAssign
import com.midenia.refactoring.utils.sendMail
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentForkliftPurchaseBinding

import io.reactivex.disposables.CompositeDisposable

class ForkliftPurchaseFragment :
    HeaderFragment<ForkliftPurchaseContract.Presenter, FragmentForkliftPurchaseBinding>(),
    ForkliftPurchaseContract.View {

    /**
     * Assigned in onCreate, so onStart, onResume, the click handlers and onDestroy all rely on
     * onCreate having run first.
     */
    private lateinit var inAppProducts: InAppProducts
    /**
     * Holds the subscriptions from onStart, onResume and both buttons; it is cleared only in
     * onDestroy.
     */
    private val disposable = CompositeDisposable()

    override fun createPresenter(navigator: Navigator) = ForkliftPurchasePresenter(navigator)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentForkliftPurchaseBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start() runs straight after creation, before any stream is subscribed in onStart or
        // onResume.
        inAppProducts = appModule.inAppProducts(requireContext()).also { it.start() }
    }

    override fun onStart() {
        super.onStart()
        // The outcome of buyItem is reported here rather than in its own success callback. A
        // non-error result is assumed to carry a value, since value!! throws on null.
        disposable += inAppProducts.purchaseResults().subscribe { result ->
            if (result.isOnError) {
                handleError(result.error)
            } else {
                handlePurchaseResult(result.value!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The flag comes from newInstance; getBoolean yields false when the key is absent.
            if (requireArguments().getBoolean(withBackKey)) {
                header.showBackButton()
            }
            header.hideActionButton()
            // drop the alpha channel, keeping RRGGBB
            val hexColor = String.format("%X", ContextCompat.getColor(requireContext(), R.color._red_800))
                .substring(2)
            // The trimmed hex text, for example FF336699 becoming 336699, is inserted into the
            // string resource, which is then rendered as HTML.
            purchaseDesc1.text = getString(R.string.Forklift_purchase_desc_1, hexColor).fromHtml()
            purchaseButton.setOnClickListener { onSubscribeClick() }
            restoreButton.setOnClickListener { onRestoreClick() }
            termsButton.setOnClickListener { requireContext().openUrlInBrowser("https://app-vendor.example/termsandconditions/") }
            privacyButton.setOnClickListener { requireContext().openUrlInBrowser("https://app-vendor.example/privacy-policy-ios-android/") }
            contactUsButton.setOnClickListener { requireContext().sendMail(ConfigImpl.supportMail, "", "") }
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            loginButton.visibility = if (appModule.config.hasUserLogin) View.VISIBLE else View.GONE
            loginButton.setOnClickListener { presenter.onLoginButtonClick() }
        }
    }

    private fun onSubscribeClick() {
        setWaitScreen(true)
        // Picks the first configured ForkliftEverything entry; if there is none, item is null and
        // buyItem is never called.
        val item = ConfigImpl.purchasesInfo.items.firstOrNull { it is ForkliftEverything } as ForkliftEverything?
        item?.let {
            // The empty success lambda is deliberate, because completed purchases surface through
            // purchaseResults in onStart.
            disposable += inAppProducts.buyItem(requireActivity(), it).subscribe({}, { handlePurchaseError(it) })
        }
    }

    private fun onRestoreClick() {
        setWaitScreen(true)
        // Restore delivers its PurchaseResult directly, not through the purchaseResults stream.
        disposable += inAppProducts.restore().subscribe({ result ->
            handleRestoreResult(result)
        }, {
            handleRestoreError()
        })
    }

    private fun showProductDetails(productsDetails: ProductsDetails) {
        val item = ConfigImpl.purchasesInfo.items.firstOrNull { it is ForkliftEverything } as ForkliftEverything?
        for (details in productsDetails.items) {
            // The label changes only for the details whose productId equals the configured skuId;
            // if nothing matches, the button keeps its layout text.
            if (details.productId == item?.skuId) binding.purchaseButton.text =
                getString(R.string.price_period, details.price, details.period)
        }
    }

    private fun handleError(throwable: Throwable?) {
        setWaitScreen(false)
        // The isAdded check keeps requireContext from throwing when a result arrives after
        // detachment. A user cancel just hides the overlay and shows no dialog.
        if (isAdded && throwable != null && throwable !is InAppProducts.UserCanceledException) {
            ErrorDialog.show(childFragmentManager, throwable.toPurchaseError().toMessage(requireContext()))
        }
    }

    private fun handlePurchaseError(throwable: Throwable) {
        setWaitScreen(false)
        if (throwable is InAppProducts.AlreadyOwnedException) {
            // An already-owned product counts as restored, so the same success path and navigation
            // run.
            showMessage(getString(R.string.Success_restoration_message)) { presenter.onSuccessMessageWasShowed() }
        } else showMessage(getString(R.string.Failed_purchase_message))
    }

    private fun handleRestoreError() {
        setWaitScreen(false)
        showMessage(getString(R.string.Failed_restoration_message))
    }

    override fun onResume() {
        super.onResume()
        disposable += inAppProducts.productsDetails().subscribe({ details ->
            showProductDetails(details)
        }, {
            handleError(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Billing teardown happens before the subscriptions are dropped.
        inAppProducts.destroy()
        disposable.clear()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        setWaitScreen(false)
        // An empty purchased list hides the overlay and shows no message.
        if (purchaseResult.purchased.isNotEmpty())
            showMessage(getString(R.string.Successful_purchase_message)) { presenter.onSuccessMessageWasShowed() }
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        setWaitScreen(false)
        if (purchaseResult.purchased.isNotEmpty())
            showMessage(getString(R.string.Success_restoration_message)) { presenter.onSuccessMessageWasShowed() }
        else
            showMessage(getString(R.string.Restoration_empty_purchases_message))
    }

    private fun setWaitScreen(set: Boolean) {
        binding.screenWait.isVisible = set
    }

    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)
        // The OK button runs listener. The default listener does nothing, so failure messages
        // simply close.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ -> listener() }
            .create()
            .show()
    }

    companion object {
        private const val withBackKey = "withBackKey"

        /**
         * With the default false, the header shows no back button.
         */
        fun newInstance(withBack: Boolean = false): ForkliftPurchaseFragment {
            return ForkliftPurchaseFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(withBackKey, withBack)
                }
            }
        }
    }
}
