/*
 * Builds and holds the app's service graph from one Android Context. Each property is a configured
 * implementation, and many take earlier ones as constructor arguments, so config, preferences,
 * accessService, analytics and logger are shared across most of the graph. Eager properties are
 * created top to bottom when the module is constructed, lazy ones on first read, and the two
 * getters and inAppProducts build a new object on every access. Several properties choose between
 * a real and a Fake or Empty implementation based on config.appType or a config flag, so the graph
 * differs per app build.
 */
package com.midenia.refactoring.di

import android.content.Context

import com.midenia.hpt.logger.Logger
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.access.AccessServiceImpl
import com.midenia.refactoring.data.analytics.Analytics
import com.midenia.refactoring.data.analytics.AnalyticsImpl
import com.midenia.refactoring.data.case_studies.CaseStudiesRepo
import com.midenia.refactoring.data.case_studies.CaseStudiesRepoImpl
import com.midenia.refactoring.data.case_studies.CaseStudiesStatistics
import com.midenia.refactoring.data.case_studies.CaseStudiesStatisticsImpl
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudiesRepo
import com.midenia.refactoring.data.case_studies.videos.VideoCaseStudiesRepoImpl
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.device.DeviceService
import com.midenia.refactoring.data.device.DeviceServiceImpl
import com.midenia.refactoring.data.highway.HighwayRepo
import com.midenia.refactoring.data.highway.HighwayRepoImpl
import com.midenia.refactoring.data.hpt.statistics.EmptyRemoteHptStatisticsImpl
import com.midenia.refactoring.data.hpt.statistics.HptStatistics
import com.midenia.refactoring.data.hpt.statistics.HptStatisticsImpl
import com.midenia.refactoring.data.hpt.statistics.RemoteHptStatistics
import com.midenia.refactoring.data.hpt.statistics.RemoteHptStatisticsImpl
import com.midenia.refactoring.data.hpt.video.AssetPackManagerWrapper
import com.midenia.refactoring.data.hpt.video.AssetPackManagerWrapperImpl
import com.midenia.refactoring.data.hpt.video.FakeAssetPackManagerWrapper
import com.midenia.refactoring.data.hpt.video.FakeHptVideoRepository
import com.midenia.refactoring.data.hpt.video.HptVideoRepository
import com.midenia.refactoring.data.hpt.video.HptVideoRepositoryImpl
import com.midenia.refactoring.data.hpt.video.JsonVideoProvider
import com.midenia.refactoring.data.hpt.video.VideoProvider
import com.midenia.refactoring.data.intro.IntroRepo
import com.midenia.refactoring.data.intro.IntroRepoImpl
import com.midenia.refactoring.data.menu.MenuRepository
import com.midenia.refactoring.data.menu.MenuRepositoryImpl
import com.midenia.refactoring.data.practical_videos.CarsPracticalVideosProvider
import com.midenia.refactoring.data.practical_videos.ForkliftPracticalVideosProvider
import com.midenia.refactoring.data.practical_videos.PracticalVideosRepo
import com.midenia.refactoring.data.practical_videos.PracticalVideosRepoImpl
import com.midenia.refactoring.data.preferences.AppPreferences
import com.midenia.refactoring.data.preferences.AppPreferencesImpl
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.data.preferences.PreferencesImpl
import com.midenia.refactoring.data.purchase.FakeInAppProducts
import com.midenia.refactoring.data.purchase.FakePurchaseService
import com.midenia.refactoring.data.purchase.InAppProducts
import com.midenia.refactoring.data.purchase.InAppProductsImpl
import com.midenia.refactoring.data.purchase.PurchaseService
import com.midenia.refactoring.data.purchase.RevenuecatPurchaseService
import com.midenia.refactoring.data.questions.QuestionsRepository
import com.midenia.refactoring.data.questions.QuestionsRepositoryImpl
import com.midenia.refactoring.data.questions.provider.legacy.LegacyJsonQuestionsProvider
import com.midenia.refactoring.data.referral.ReferralService
import com.midenia.refactoring.data.referral.ReferralServiceImpl
import com.midenia.refactoring.data.remote_config.RemoteConfig
import com.midenia.refactoring.data.remote_config.RemoteConfigImpl
import com.midenia.refactoring.data.statistics.StatisticsRepository
import com.midenia.refactoring.data.statistics.StatisticsRepositoryImpl
import com.midenia.refactoring.data.test.TestRepository
import com.midenia.refactoring.data.test.TestRepositoryImpl
import com.midenia.refactoring.data.test.TestService
import com.midenia.refactoring.data.test.TestServiceImpl
import com.midenia.refactoring.data.user.UserRepo
import com.midenia.refactoring.data.user.UserRepoImpl
import com.midenia.refactoring.interactor.highway.HighwayInteractor
import com.midenia.refactoring.interactor.highway.HighwayInteractorImpl
import com.midenia.refactoring.interactor.intro.IntroInteractor
import com.midenia.refactoring.interactor.intro.IntroInteractorImpl
import com.midenia.theorytest.app.AccessManager
import com.midenia.theorytest.statistics.StatisticsService
import com.midenia.theorytest.statistics.StatisticsServiceImpl
import com.google.android.play.core.assetpacks.AssetPackManagerFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storage

/**
 * Property initializers run in declaration order, so every property must stay below each property
 * it is passed; moving one above a dependency changes what it receives at construction.
 */
class AppModule(context: Context) {
    // config
    val config: Config = ConfigImpl
    // shared preferences
    val preferences: Preferences = PreferencesImpl(context)
    /**
     * Wraps the same Preferences instance that is passed to the other services, rather than
     * building a second one from context.
     */
    val appPreferences: AppPreferences = AppPreferencesImpl(preferences)
    // analytics
    val analytics: Analytics = AnalyticsImpl(Firebase.analytics, preferences)
    // asset pack manager wrapper
    val assetPackManager: AssetPackManagerWrapper by lazy {
        // Lazy, so Play Core's asset pack manager is only obtained on first read; in practice that
        // read happens during construction whenever hptVideoRepo builds its real implementation.
        when (config.appType) {
            // Only these five app types get the fake wrapper; every other AppType value gets the
            // Play Core wrapper built from the module's context.
            AppType.Cbr, AppType.HighwayCode, AppType.Caribbean, AppType.CourierHP, AppType.CiecaDemo ->
                FakeAssetPackManagerWrapper()
            else -> AssetPackManagerWrapperImpl(
                AssetPackManagerFactory.getInstance(
                    context
                )
            )
        }
    }
    // logger
    val logger: Logger = Logger(context)

    /**
     * Built from the static config plus the shared preferences.
     */
    val remoteConfig: RemoteConfig = RemoteConfigImpl(config, preferences)

    // video provider
    private val videoProvider: VideoProvider = JsonVideoProvider(context, config)

    // accessService
    val accessService: AccessService = AccessServiceImpl(
        config,
        preferences,
    )

    // hpt video repo
    val hptVideoRepo: HptVideoRepository by lazy {
        // Reads ConfigImpl directly; config above is ConfigImpl, so this is the same object
        // config.appType reads. Although declared lazy, this value is computed during
        // construction, because accessManager below receives it as an argument.
        if (ConfigImpl.appType.hasHptModule()) {
            // Passing assetPackManager here forces that lazy value as well, so HPT-enabled builds
            // create the asset pack wrapper at construction time.
            HptVideoRepositoryImpl(
                accessService = accessService,
                videoProvider = videoProvider,
                preferences = preferences,
                config = config,
                analytics = analytics,
                assetPackManager = assetPackManager,
                logger = logger,
                context = context,
            )
        } else {
            // Apps whose type has no HPT module get FakeHptVideoRepository, which takes no
            // constructor arguments.
            FakeHptVideoRepository()
        }
    }

    // access manager
    val accessManager: AccessManager = AccessManager(context, accessService, hptVideoRepo)

    // hpt statistics
    val hptStatistics: HptStatistics = HptStatisticsImpl(context)

    // statistics service
    val statisticsService: StatisticsService = StatisticsServiceImpl(context)

    // statistics repository
    val statisticsRepository: StatisticsRepository =
        StatisticsRepositoryImpl(statisticsService)

    // questions repository
    val questionsRepository: QuestionsRepository =
        QuestionsRepositoryImpl(
            context,
            config,
            LegacyJsonQuestionsProvider(context, config),
            statisticsRepository,
            accessService,
            appPreferences,
        )

    // user repo
    val userRepo: UserRepo = UserRepoImpl(preferences)

    // menu repository
    val menuRepository: MenuRepository = MenuRepositoryImpl(
        context = context,
        accessService = accessService,
        userRepo = userRepo,
        preferences = preferences,
        config = config,
    )

    val testRepository: TestRepository = TestRepositoryImpl()

    // intro repo
    val introRepo: IntroRepo = IntroRepoImpl(
        context = context,
        preferences = preferences,
        menuRepository = menuRepository,
        config = config,
    )

    // intro interactor
    val introInteractor: IntroInteractor
        get() = IntroInteractorImpl(
            introRepo = introRepo,
        )

    // Case studies
    val videoCaseStudiesRepo: VideoCaseStudiesRepo =
        VideoCaseStudiesRepoImpl(context)

    /**
     * Case study statistics are kept through the shared preferences instance, while
     * caseStudiesRepo below is built from the context alone.
     */
    val caseStudiesStatistics: CaseStudiesStatistics =
        CaseStudiesStatisticsImpl(preferences)

    val caseStudiesRepo: CaseStudiesRepo = CaseStudiesRepoImpl(context)

    /**
     * Lazy, so this repository is not built until first read; at that point it also reads
     * assetPackManager, which may already exist if hptVideoRepo forced it.
     */
    val practicalVideosRepo: PracticalVideosRepo by lazy {
        PracticalVideosRepoImpl(
            config = config,
            assetPackManager = assetPackManager,
            accessService = accessService,
            logger = logger,
            analytics = analytics,
            provider = when (config.appType) {
                // ForkFitApp uses the forklift video provider and every other app type the car
                // provider; both are referenced as objects rather than constructed.
                AppType.ForkFitApp -> ForkliftPracticalVideosProvider
                else -> CarsPracticalVideosProvider
            },
            context = context,
        )
    }

    /**
     * Declared above referralService because that service is given this instance as a constructor
     * argument.
     */
    val deviceService: DeviceService = DeviceServiceImpl(preferences)

    val referralService: ReferralService = ReferralServiceImpl(
        context = context,
        deviceService = deviceService,
        preferences = preferences,
        accessService = accessService,
        analytics = analytics,
    )

    /**
     * Decided once at construction. Revenuecat is used only when both checks hold; for example, a
     * build with Revenuecat selected but nothing to buy still gets FakePurchaseService.
     */
    val purchaseService: PurchaseService = when {
        config.purchasesInfo.hasSomethingToBuy() && config.isRevenuecatPurchaseService -> {
            RevenuecatPurchaseService(
                accessManager = accessManager,
                analytics = analytics,
                logger = logger,
            )
        }
        else -> FakePurchaseService()
    }


    /**
     * Lazy, so the highway data is only loaded when highwayRepo or highwayInteractor is first
     * read.
     */
    val highwayRepo: HighwayRepo by lazy {
        when(config.appType) {
            // ForkFitApp reads "lessons.json" with the extra false argument; all other app types
            // use HighwayRepoImpl's default arguments.
            AppType.ForkFitApp -> HighwayRepoImpl(context, "lessons.json", false)
            else -> HighwayRepoImpl(context)
        }
    }

    /**
     * A getter, so each read creates a new HighwayInteractorImpl; all of them share the single
     * lazy highwayRepo, and the first read forces that repository to be built.
     */
    val highwayInteractor: HighwayInteractor
        get() = HighwayInteractorImpl(
            repo = highwayRepo,
        )


    /**
     * Builds a new object on each call, using the caller's context rather than the module's, so
     * the result is not cached here.
     */
    fun inAppProducts(context: Context): InAppProducts {
        // The condition is the complement of purchaseService's Revenuecat branch when there is
        // something to buy, so at most one of the two is a real implementation; with nothing to
        // buy both are fakes.
        return if (config.purchasesInfo.hasSomethingToBuy() && !config.isRevenuecatPurchaseService) {
            InAppProductsImpl(
                context,
                config = config,
                accessManager = accessManager,
                analytics = analytics,
            )
        } else {
            FakeInAppProducts()
        }
    }

    // remote hpt statistics
    val remoteHptStatistics: RemoteHptStatistics =
        if (config.isHptRemoteStatistics) {
            RemoteHptStatisticsImpl()
        } else {
            // EmptyRemoteHptStatisticsImpl is referenced without a call, so it is a single shared
            // object, whereas the remote implementation above is constructed fresh for this
            // module.
            EmptyRemoteHptStatisticsImpl
        }

    /**
     * Receives userRepo, so it must remain declared below it.
     */
    val testService: TestService = TestServiceImpl(
        context = context,
        userRepo = userRepo,
        config = config
    )

    /**
     * Lazy, so Firebase.storage is only requested on first read.
     */
    val storage: FirebaseStorage by lazy { Firebase.storage }
}
