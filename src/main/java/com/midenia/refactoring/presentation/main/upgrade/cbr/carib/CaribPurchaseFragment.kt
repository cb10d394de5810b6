/*
 * Screen that sells a one-month subscription through InAppProducts, with restore, support mail and
 * login buttons. The billing helper is created and started in onCreate. Purchase results are
 * subscribed in onStart and product prices in onResume, and both the helper and all subscriptions
 * are released in onDestroy. Subscribe and restore clicks switch to a wait screen. The result and
 * error handlers switch back, mostly through showMessage, whose OK button calls the presenter
 * after a successful purchase or restore.
 */
package com.midenia.refactoring.presentation.main.upgrade.cbr.carib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.purchase.InAppProducts
import com.midenia.refactoring.data.purchase.ProductsDetails
import com.midenia.refactoring.data.purchase.PurchaseResult
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.plusAssign
import com.midenia.refactoring.utils.sendMail
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentCaribPurchaseBinding

import io.reactivex.disposables.CompositeDisposable

class CaribPurchaseFragment : HeaderFragment<CaribPurchaseContract.Presenter, FragmentCaribPurchaseBinding>(),
    CaribPurchaseContract.View {

    companion object {

        /**
         * The withBack flag goes into the fragment arguments, and onViewCreated reads it to decide
         * whether the header shows a back button.
         */
        fun newInstance(withBack: Boolean = false): CaribPurchaseFragment {

            return CaribPurchaseFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(withBackKey, withBack)
                }
            }
        }

        const val withBackKey = "withBackKey"

        // Consumes all products and reports how many were consumed successfully (response code 0)
        private fun CaribPurchaseFragment.consumeAllProductsMessage() {
            disposable += inAppProducts
                .consumeAllProducts()
                .map { it.count { responseCode -> responseCode == 0 } }
                .subscribe { integer ->
                    val message = resources.getQuantityString(
                        R.plurals.Consume_all_products_message,
                        integer, integer
                    )
                    showMessage(message)
                }
        }
    }

    /**
     * Holds every Rx subscription made here; it is cleared only in onDestroy.
     */
    private val disposable = CompositeDisposable()

    override fun createPresenter(navigator: Navigator) = CaribPurchasePresenter(navigator)

    private lateinit var inAppProducts: InAppProducts

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCaribPurchaseBinding {
        return FragmentCaribPurchaseBinding
            .inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The helper is built and started in onCreate, so it already exists when onStart and
        // onResume subscribe to it.
        inAppProducts = appModule.inAppProducts(requireContext()).apply {

            start()
        }
    }

    override fun onStart() {

        super.onStart()

        disposable += inAppProducts
            .purchaseResults()
            .subscribe {

                // An error result only leaves the wait screen and shows no message. A non-error
                // result is expected to carry a value, and the !! throws if it does not.
                if (it.isOnError) {

                    handleError()

                } else {

                    handlePurchaseResult(it.value!!)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.header.run {

            setTitle(getString(R.string.Upgrade))
            hideActionButton()

            if (requireArguments().getBoolean(withBackKey)) {

                showBackButton()
            }
        }

        binding.subscriptionButton.run {

            buttonText = getString(R.string.Subscribe_1_month)

            description = getString(R.string.Subscription_cbr_description)

            setOnClickListener { onSubscribeClick() }
        }

        binding.restoreButton.setOnClickListener { onRestoreClick() }

        binding.contactSupportButton.run {

            visibility = View.VISIBLE

            setOnClickListener { this@CaribPurchaseFragment.context.sendMail("support@theorytest.example") }
        }

        binding.loginButton.run {

            // The login button is shown only when the config reports that user login is available.
            visibility = if (appModule.config.hasUserLogin) View.VISIBLE else View.GONE

            setOnClickListener { presenter.onLoginButtonClick() }
        }
    }

    private fun onSubscribeClick() {

        setWaitScreen(true)

        // Buying starts only when topics is non-null. The success callback is empty, so the screen
        // leaves the wait state through the error handler here or through purchaseResults in
        // onStart.
        ConfigImpl.purchasesInfo.topics?.let {

            disposable += inAppProducts.buyItem(requireActivity(), it).subscribe({}, { handlePurchaseError(it) })
        }
    }

    private fun onRestoreClick() {

        setWaitScreen(true)

        disposable += inAppProducts
            .restore()
            .subscribe(
                { handleRestoreResult(it) },
                { handleRestoreError() }
            )
    }

    private fun showProductDetails(productsDetails: ProductsDetails) {

        val purchasesInfo = appModule.config.purchasesInfo

        // Only the item whose productId matches the subscription sku sets the price balloon. If
        // topics is null, the sku is null and no item is expected to match.
        productsDetails.items.forEach {

            if (it.productId == purchasesInfo.topics?.subSku) {

                binding.subscriptionButton.setBalloonText(it.price)
            }
        }
    }

    private fun handleError() {

        setWaitScreen(false)
    }

    private fun handlePurchaseError(throwable: Throwable) {

        setWaitScreen(false)

        // An already-owned error counts as a successful restoration, so dismissing that dialog
        // navigates away just like a fresh purchase.
        when (throwable) {

            is InAppProducts.AlreadyOwnedException -> {

                showMessage(getString(R.string.Success_restoration_message)) { presenter.onSuccessMessageWasShowed() }
            }

            else -> {

                showMessage(getString(R.string.Failed_purchase_message))
            }
        }
    }

    private fun handleRestoreError() {

        setWaitScreen(false)

        showMessage(getString(R.string.Failed_restoration_message))
    }

    override fun onResume() {

        super.onResume()

        // Prices are fetched again on each resume. On failure the wait screen is only cleared and
        // the button keeps whatever balloon it already had.
        disposable += inAppProducts
            .productsDetails()
            .subscribe(
                { showProductDetails(it) },
                { handleError() }
            )
    }

    override fun onDestroy() {

        super.onDestroy()

        // The billing helper is released before the subscriptions are cleared. Because the helper
        // is created in onCreate, each instance pairs one start with one destroy.
        inAppProducts.destroy()
        disposable.clear()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {

        setWaitScreen(false)

        // An empty purchase list only clears the wait screen and shows no dialog, unlike a
        // restore, which reports the empty result.
        if (purchaseResult.purchased.isNotEmpty()) {

            showMessage(getString(R.string.Successful_purchase_message)) { presenter.onSuccessMessageWasShowed() }
        }
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {

        setWaitScreen(false)

        if (purchaseResult.purchased.isNotEmpty()) {

            showMessage(getString(R.string.Success_restoration_message)) { presenter.onSuccessMessageWasShowed() }

        } else {

            showMessage(getString(R.string.Restoration_empty_purchases_message))
        }
    }

    /**
     * Keeps the main and wait screens mutually exclusive: true shows only the wait screen, and
     * false shows only the main one.
     */
    private fun setWaitScreen(set: Boolean) {

        binding.run {

            screenMain.visibility = when {

                set -> View.GONE
                else -> View.VISIBLE
            }

            screenWait.visibility = when {

                set -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Clears the wait screen before every dialog. The listener runs only when OK is pressed, so
     * navigation after success waits for the user.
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
