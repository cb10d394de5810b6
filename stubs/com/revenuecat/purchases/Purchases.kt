// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases, not served here): no store
// and no RevenueCat account in this build, so there are no offerings to buy, and a restore or a
// check finds no active entitlement. It never reports a purchase.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreProduct

class Purchases private constructor() {

    fun purchase(params: PurchaseParams, callback: PurchaseCallback) {
        callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No store in this build"), false)
    }

    companion object {
        @JvmStatic
        val sharedInstance = Purchases()
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    onSuccess(Offerings(emptyMap()))

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(CustomerInfo(EntitlementInfos(emptyMap())))

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    onSuccess(CustomerInfo(EntitlementInfos(emptyMap())))

class Offerings(val all: Map<String, Offering>)

class Offering(val availablePackages: List<Package>)

class Package(val product: StoreProduct, val offering: String)

class PurchaseParams private constructor() {
    class Builder(activity: android.app.Activity, pkg: Package) {
        /**
         * Both arguments are dropped, though RevenueCat's builder keeps the activity and package
         * to start the purchase; the empty params do here only because purchase never reads them.
         */
        fun build() = PurchaseParams()
    }
}

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class EntitlementInfo(val identifier: String, val productIdentifier: String, val isActive: Boolean)

class PurchasesError(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String get() = code.description
}

enum class PurchasesErrorCode(val code: Int, val description: String) {
    PurchaseCancelledError(1, "Purchase was cancelled."),
    StoreProblemError(2, "There was a problem with the store."),
    NetworkError(10, "Error performing request.")
}
