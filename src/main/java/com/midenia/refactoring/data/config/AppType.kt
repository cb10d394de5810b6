/*
 * Lists each app variant with its package name and groups the variants through when-based flags by
 * vehicle family, HPT, tier (trial, gold, platinum) and HPT module presence. The flags are worked
 * out on each call, so a newly added constant reads false in every flag except hasHptModule, which
 * treats it as true.
 */
package com.midenia.refactoring.data.config

enum class AppType(val packageName: String) {
    CarLite("com.midenia.carlite"),

    CarGold("com.midenia.car"),

    CarPlatinum("com.midenia.car.hpt"),

    LgvLite("com.midenia.lgvlite"),

    LgvGold("com.midenia.lgv"),

    LgvPlatinum("com.midenia.lgv.hpt"),

    MotoLite("com.midenia.motolite"),

    MotoGold("com.midenia.moto"),

    MotoPlatinum("com.midenia.motorcycle.hpt"),

    PcvLite("com.midenia.pcvlite"),

    PcvGold("com.midenia.pcv"),

    PcvPlatinum("com.midenia.pcv.hpt"),

    /**
     * These two use the com.deepriver prefix, not com.midenia.
     */
    HptLite("com.deepriver.videolite"),

    HptFull("com.deepriver.video"),

    Caribbean("com.midenia.caribbean"),

    Adi("com.midenia.adi"),

    Cbr("com.midenia.netherlands"),

    HighwayCode("com.midenia.highwaycode"),

    HptDemo("com.midenia.hpt"),

    /**
     * HptDemo and CourierHP share one package name, so a lookup by packageName alone cannot tell
     * these two apart.
     */
    CourierHP("com.midenia.hpt"),

    ForkFitApp("com.midenia.forklift"),

    CiecaDemo("com.midenia.cieca.demo");

    val isCar
        get() = when (this) {
            CarLite,
            CarGold,
            CarPlatinum -> true
            else -> false
        }
    val isLgv
        get() = when (this) {
            LgvLite,
            LgvGold,
            LgvPlatinum -> true
            else -> false
        }
    val isMoto
        get() = when (this) {
            MotoLite,
            MotoGold,
            MotoPlatinum -> true
            else -> false
        }
    val isPcv
        get() = when (this) {
            PcvLite,
            PcvGold,
            PcvPlatinum -> true
            else -> false
        }
    /**
     * Only the two deepriver-prefixed variants count as HPT; HptDemo and CourierHP do not.
     */
    val isHpt
        get() = when (this) {
            HptFull,
            HptLite -> true
            else -> false
        }

    /**
     * e.g. CarLite and ForkFitApp return true, while Cbr returns false.
     */
    fun hasHptModule() = when (this) {
        Caribbean,
        Cbr,
        HighwayCode -> false
        else -> true
    }

    /**
     * Covers every Lite vehicle app plus Caribbean, Cbr and Adi; HptLite is not included.
     */
    val isTrial
        get() = when (this) {
            CarLite,
            LgvLite,
            MotoLite,
            PcvLite,
            Caribbean,
            Cbr,
            Adi -> true
            else -> false
        }

    val isGold
        get() = when (this) {
            CarGold,
            LgvGold,
            MotoGold,
            PcvGold -> true
            else -> false
        }

    val isPlatinum
        get() = when (this) {
            CarPlatinum,
            LgvPlatinum,
            MotoPlatinum,
            PcvPlatinum -> true
            else -> false
        }
}
