// Stand-in for Google Play Billing's parameter builders (com.android.billingclient:billing, not
// served here): each only holds what the BillingClient stand-in reads.
package com.android.billingclient.api

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts(): Builder = this
        fun build(): PendingPurchasesParams = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Builder internal constructor() {
        private var productList = listOf<Product>()
        fun setProductList(productList: List<Product>): Builder = apply { this.productList = productList }
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(productList)
    }

    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String): Builder = apply { this.productId = productId }
            fun setProductType(productType: String): Builder = apply { this.productType = productType }
            fun build(): Product = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""
        fun setProductType(productType: String): Builder = apply { this.productType = productType }
        fun build(): QueryPurchasesParams = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor() {
    class Builder internal constructor() {
        /**
         * The list is dropped here, unlike the library, whose flow params carry the products to
         * the purchase screen.
         */
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>): Builder = this
        fun build(): BillingFlowParams = BillingFlowParams()
    }

    class ProductDetailsParams private constructor() {
        class Builder internal constructor() {
            fun setProductDetails(productDetails: ProductDetails): Builder = this
            fun setOfferToken(offerToken: String): Builder = this
            fun build(): ProductDetailsParams = ProductDetailsParams()
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class AcknowledgePurchaseParams private constructor() {
    class Builder internal constructor() {
        /**
         * The token is dropped, unlike the library, which sends it with the acknowledgement.
         */
        fun setPurchaseToken(purchaseToken: String): Builder = this
        fun build(): AcknowledgePurchaseParams = AcknowledgePurchaseParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String): Builder = apply { this.purchaseToken = purchaseToken }
        fun build(): ConsumeParams = ConsumeParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
