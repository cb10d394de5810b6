/*
 * Marks a purchase failure caused by the network; toPurchaseError maps it to NetworkError.
 */
package com.midenia.refactoring.data.purchase

class PurchaseNetworkErrorThrowable : Throwable("Network error")
