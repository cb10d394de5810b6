/*
 * Shows a one-month subscription purchase screen with restore and support-mail buttons, backed by
 * an InAppProducts instance that is created and started in onCreate and destroyed in onDestroy.
 * Purchase outcomes arrive on the purchaseResults stream subscribed in onStart, not through
 * buyItem's own success callback. Prices are fetched on each resume. Subscribe and restore first
 * swap in the wait screen, and every result or error path swaps it back. Successful purchases and
 * restores end in the presenter updating the menu and going back. All Rx subscriptions share one
 * CompositeDisposable that is cleared only in onDestroy.
 */
package com.midenia.refactoring.presentation.main.upgrade.cbr.dutch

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
import com.midenia.theorytest.databinding.FragmentCbrPurchaseBinding

import io.reactivex.disposables.CompositeDisposable

class CbrPurchaseFragment : HeaderFragment<CbrPurchaseContract.Presenter, FragmentCbrPurchaseBinding>(), CbrPurchaseContract.View {

    companion object {
        /**
         * Bundle key read in onViewCreated to decide whether the header shows a back button.
         */
        const val withBackKey = "withBackKey"

        /**
         * With the default false, no back button is shown.
         */
        fun newInstance(withBack: Boolean = false): CbrPurchaseFragment {
            val fragment = CbrPurchaseFragment()

            val bundle = Bundle()
            bundle.putBoolean(withBackKey, withBack)
            fragment.arguments = bundle

            return fragment
        }

    }

    private val disposable = CompositeDisposable()

    /**
     * Set in onCreate, so touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var inAppProducts: InAppProducts

    override fun createPresenter(navigator: Navigator): CbrPurchaseContract.Presenter = CbrPurchasePresenter(navigator)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCbrPurchaseBinding {
        return FragmentCbrPurchaseBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // start here pairs with destroy in onDestroy.
        inAppProducts = appModule.inAppProducts(this.requireContext()).also { it.start() }
    }

    override fun onStart() {
        super.onStart()

        // buyItem's success handler is empty, so this is the subscription that handles a completed
        // purchase.
        disposable += inAppProducts.purchaseResults()
            .subscribe({
                if (it.isOnError) {
                    handleError()
                } else {
                    // Non-error results are expected to carry a value; a null here throws.
                    val purchaseResult = it.value!!
                    handlePurchaseResult(purchaseResult)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Upgrade))
        binding.header.hideActionButton()

        requireArguments().apply {
            if (getBoolean(withBackKey)) {
                binding.header.showBackButton()
            }
        }

        binding.subscriptionButton.buttonText = getString(R.string.Subscribe_1_month)
        binding.subscriptionButton.description = getString(R.string.Subscription_cbr_description)
        binding.subscriptionButton.setOnClickListener {
            onSubscribeClick()
        }

        binding.restoreButton.setOnClickListener {
            onRestoreClick()
        }

        binding.contactSupportButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                sendMail(this@CbrPurchaseFragment.context, "helpdesk@mailhost.example")
            }
        }
    }

    private fun onSubscribeClick() {
        setWaitScreen(true)

        // The purchase starts only when topics is configured.
        ConfigImpl.purchasesInfo.topics?.let { topics ->
            disposable += inAppProducts.buyItem(requireActivity(), topics)
                .subscribe({

                }, { handlePurchaseError(it) })
        }
    }

    private fun onRestoreClick() {
        setWaitScreen(true)

        disposable += inAppProducts.restore()
            .subscribe(
                { handleRestoreResult(it) },
                { handleRestoreError() })
    }

    private fun showProductDetails(productsDetails: ProductsDetails) {
        val purchasesInfo = appModule.config.purchasesInfo
        for (info in productsDetails.items) {
            val productId = info.productId
            // Only the product whose id equals topics.subSku gets its price on the balloon; every
            // other product is ignored. When topics is null, the branch value is null, so no
            // non-null id matches.
            when (productId) {
                purchasesInfo.topics?.subSku ->
                    binding.subscriptionButton.setBalloonText(info.price)
            }
        }
    }

    /**
     * Only clears the wait screen and shows no message.
     */
    private fun handleError() {
        setWaitScreen(false)
    }

    private fun handlePurchaseError(throwable: Throwable) {
        setWaitScreen(false)

        // A product that is already owned is treated like a successful restore, so the presenter's
        // success path still runs.
        if (throwable is InAppProducts.AlreadyOwnedException) {
            showMessage(getString(R.string.Success_restoration_message)) { presenter.onSuccessMessageWasShowed() }
        } else {
            showMessage(getString(R.string.Failed_purchase_message)) {}
        }
    }

    private fun handleRestoreError() {
        setWaitScreen(false)

        showMessage(getString(R.string.Failed_restoration_message)) {}
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so prices are requested again each time the screen returns.
        disposable += inAppProducts.productsDetails()
            .subscribe(
                { showProductDetails(it) },
                { handleError() })
    }

    override fun onDestroy() {
        super.onDestroy()

        // The billing object is released before the subscriptions to its streams are disposed.
        inAppProducts.destroy()
        disposable.clear()
    }

    private fun handlePurchaseResult(purchaseResult: PurchaseResult) {
        setWaitScreen(false)

        // An empty purchased list hides the wait screen and shows no dialog.
        if (purchaseResult.purchased.isNotEmpty()) {
            showMessage(getString(R.string.Successful_purchase_message)) { presenter.onSuccessMessageWasShowed() }
        }
    }

    private fun handleRestoreResult(purchaseResult: PurchaseResult) {
        setWaitScreen(false)

        if (purchaseResult.purchased.isNotEmpty()) {
            showMessage(getString(R.string.Success_restoration_message)) { presenter.onSuccessMessageWasShowed() }
        } else {
            showMessage(getString(R.string.Restoration_empty_purchases_message)) {}
        }
    }

    /**
     * The two screens are always set to opposite visibilities.
     */
    private fun setWaitScreen(set: Boolean) {
        binding.screenMain.visibility = if (set) View.GONE else View.VISIBLE
        binding.screenWait.visibility = if (set) View.VISIBLE else View.GONE
    }

    /**
     * Hides the wait screen itself. The listener runs only from the OK button, so closing the
     * dialog another way skips it.
     */
    private fun showMessage(message: String, listener: () -> Unit = {}) {
        setWaitScreen(false)

        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.OK) { _, _ -> listener() }
            .create()
            .show()
    }


    // Consumes all owned products and shows how many were consumed successfully (response code 0)
    private fun consumeAndShowCount(fragment: CbrPurchaseFragment) {
        val disposable = fragment.disposable
        // Each 0 counts as a success: for example, codes [0, 0, 5] map to 2, and 2 is passed both
        // as the plural quantity and as the format argument.
        val disposable1 = fragment.inAppProducts.consumeAllProducts()
            .map { res -> res.count { it == 0 } }
            .subscribe { integer: Int ->
                val message = fragment.resources.getQuantityString(
                    R.plurals.Consume_all_products_message,
                    integer,
                    integer
                )
                fragment.showMessage(message)
            }
        disposable += disposable1
    }

}
