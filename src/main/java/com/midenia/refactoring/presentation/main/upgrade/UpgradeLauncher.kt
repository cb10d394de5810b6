/*
 * Chooses which purchase screen to open for the running app. Dedicated fragments for specific app
 * types are checked first. The hasNewPaymentPage flag is checked next, and UpgradeFragment is the
 * fallback for everything else.
 */
package com.midenia.refactoring.presentation.main.upgrade

import androidx.fragment.app.Fragment

import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.presentation.main.upgrade.adi.AdiPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.car.CarPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.cbr.carib.CaribPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.cbr.dutch.CbrPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.forklift.ForkliftPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.lgv.LgvPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.lgv_platinum.CaseStudiesPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.moto.MotoPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.pcv.PcvPurchaseFragment
import com.midenia.refactoring.presentation.main.upgrade.puchase.PurchaseFragment

object UpgradeLauncher {

    /**
     * The branches are tried in order, so an app type with its own page gets it even when
     * hasNewPaymentPage is true. For example, CarLite always opens CarPurchaseFragment.
     */
    fun newPaymentPage(config: Config, withBack: Boolean): Fragment {
        return when {
            config.appType == AppType.CarLite -> CarPurchaseFragment.newInstance(withBack)
            config.appType == AppType.MotoLite -> MotoPurchaseFragment.newInstance(withBack)
            config.appType == AppType.LgvLite -> LgvPurchaseFragment.newInstance(withBack)
            // This screen is built without the withBack flag.
            config.appType == AppType.LgvPlatinum -> CaseStudiesPurchaseFragment.newInstance()
            config.appType == AppType.PcvLite -> PcvPurchaseFragment.newInstance(withBack)
            config.appType == AppType.Adi -> AdiPurchaseFragment.newInstance(withBack)
            config.appType == AppType.Cbr -> CbrPurchaseFragment.newInstance(withBack)
            config.appType == AppType.Caribbean -> CaribPurchaseFragment.newInstance(withBack)
            config.appType == AppType.ForkFitApp -> ForkliftPurchaseFragment.newInstance(withBack)
            // Reached only by app types that have no dedicated page.
            config.hasNewPaymentPage -> PurchaseFragment.newInstance(withBack)
            else -> UpgradeFragment.newInstance(withBack)
        }
    }
}
