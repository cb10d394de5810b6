/*
 * Shows the practice topic list, forwards taps and dialog actions to a TopicsPresenter, and
 * renders whatever that presenter asks for. After createPresenter builds the presenter,
 * onViewCreated sets up the adapter, the optional promo and upgrade panels, and the bottom bar
 * buttons. Each showTopics call diffs the new list into the adapter and then updates the title and
 * the bottom bar. isBottomBarVisible and isFirstUpdatingBottomBar track the bar between calls. The
 * intro methods anchor tutorial overlays on the header, the buttons or list rows, and report each
 * close back through onIntroClosed.
 */
package com.midenia.refactoring.presentation.main.practice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.interactor.practice.topics.model.TopicInfo
import com.midenia.refactoring.presentation.AlertFragment
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.CbrUpdateDialogFragment
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.dialogs.LgvCpcDialogListener
import com.midenia.refactoring.presentation.dialogs.LgvCpcNewDialog
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.presentation.main.view.intro.IntroView.Companion.showIntroView
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.justifyContent
import com.midenia.refactoring.utils.launchPlayStore
import com.midenia.refactoring.utils.startReviewFlow
import com.midenia.theorytest.Injection
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.PracticeTopicsMenuFragmentBinding

class TopicsFragment : HeaderFragment<TopicsContract.Presenter, PracticeTopicsMenuFragmentBinding>(), TopicsContract.View,
    LgvCpcDialogListener {
    /**
     * Created in onViewCreated; showTopics and showIntroTopicSelection read it, so the presenter
     * must not call them before the view exists.
     */
    private lateinit var topicsAdapter: TopicsAdapter
    private var isBottomBarVisible = false //the start state of the bottom bar is "hide"
    /**
     * While true, the next bottom bar change has zero duration, so the bar snaps to its state
     * instead of sliding; updateBottomBar clears it.
     */
    private var isFirstUpdatingBottomBar = true
    /**
     * When false, showTopics leaves out the trailing EmptyFooter item; only the Caribbean upgrade
     * branch in onViewCreated sets it false.
     */
    private var addFooterItemToList = true

    companion object {
        fun newInstance(): TopicsFragment {
            return TopicsFragment()
        }
    }

    /**
     * Uses requireContext, so this only works while the fragment is attached.
     */
    override fun createPresenter(navigator: Navigator): TopicsContract.Presenter {
        return TopicsPresenter(
            this,
            navigator,
            appModule.config,
            Injection.practiceTopicsInteractor(context),
            appModule.introInteractor,
            MessageHelper(
                this,
                requireContext(), appModule.preferences,
                appModule.statisticsRepository, appModule.questionsRepository,
                appModule.accessService, appModule.introRepo,
                navigator, appModule.config
            ),
            LocalizationUtil.currentLanguage(requireContext()),
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PracticeTopicsMenuFragmentBinding {
        return PracticeTopicsMenuFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Practice))
        // The fragment can outlive its view, so the flags are reset to match a freshly inflated
        // bar, which starts hidden.
        isBottomBarVisible = false
        isFirstUpdatingBottomBar = true

        topicsAdapter = TopicsAdapter() {
            presenter.onTopicClicked(it)
        }

        // The promo shows only when at least one platinum product is not purchased; if there is no
        // platinum info, the empty set makes containsAll true and the promo stays hidden.
        if (ConfigImpl.showHptPromoVideo) {
            val purchased = appModule.accessService.purchasedItems().items
            val platinumProducts = appModule.config.purchasesInfo.platinum?.products ?: emptySet()
            if (!purchased.containsAll(platinumProducts)) {
                binding.mainCollapsing.setVisibility(android.view.View.VISIBLE)
                binding.marketingVideo.setOnClickListener { v: android.view.View? ->
                    presenter.onMarketingVideoClicked()
                }
            }
        }
        // Caribbean builds with locked topics show an upgrade panel whose text includes the total
        // question count.
        if (appModule.config.appType == AppType.Caribbean && appModule.accessService.hasLockedTopics()) {
            binding.upgradeContainer.setVisibility(android.view.View.VISIBLE)
            val countQuestions = appModule.questionsRepository.unsafeGetNumberOfAllQuestion()
            binding.upgradeText.setText(
                fromHtml(
                    getString(
                        R.string.Caribbean_upgrade_text,
                        countQuestions
                    )
                )
            )
            justifyContent(binding.upgradeText)
            binding.upgradeButton.setOnClickListener { v: android.view.View? ->
                presenter.onUpgradeClick()
            }
            // With the upgrade panel shown, the list gets no footer item.
            addFooterItemToList = false
        }

        binding.topicsList.setLayoutManager(LinearLayoutManager(context))
        binding.topicsList.setAdapter(topicsAdapter)

        binding.btnDeselectAll.setOnClickListener { presenter.onDeselectAllClicked() }
        binding.btnNext.setOnClickListener { presenter.onNextClicked() }
    }

    override fun onActionButtonClicked() {
        HelpDialogFragment.show(
            requireContext(),
            childFragmentManager,
            resources.getStringArray(R.array.PracticeHelpLite),
            resources.getStringArray(R.array.PracticeHelp),
            resources.getStringArray(R.array.PracticeHelpTitles)
        )
    }

    override fun showIntroStart() {
        showIntroView(
            this,
            binding.header, R.string.tutorial_practice_0, false
        ) { presenter.onIntroClosed() }
    }

    override fun showIntroPracticeOverView() {
        showIntroView(
            this,
            binding.header, R.string.tutorial_practice_2, false
        ) { presenter.onIntroClosed() }
    }

    override fun showIntroPracticeHelp() {
        showIntroView(
            this,
            binding.header.actionButton, R.string.tutorial_practice_1, false
        ) { presenter.onIntroClosed() }
    }

    override fun showIntroTopicSelection(topicIndex: Int) {
        // Posted so it runs after layout; getChildAt indexes attached child rows, not adapter
        // positions, and a missing row skips the intro silently.
        view?.post {
            val topicView = binding.topicsList.getChildAt(topicIndex) ?: return@post
            showIntroView(
                this,
                topicView, R.string.tutorial_practice_3, true
            ) {
                // Selecting the topic will bring up the bottom bar, and this makes it appear
                // without sliding.
                isFirstUpdatingBottomBar = true
                // Assumes the row at topicIndex is a Topic, not the footer; otherwise the cast
                // throws.
                val topic = topicsAdapter.items[topicIndex] as Topic
                presenter.onTopicClicked(topic.data)
                presenter.onIntroClosed()
            }
        }
    }

    override fun showIntroNext() {
        showIntroView(this, binding.btnNext, R.string.tutorial_practice_4, true) {
            presenter.onIntroClosed()
            // Runs btnNext's own listener, so the tutorial moves on exactly as a real tap would,
            // through presenter.onNextClicked.
            binding.btnNext.performClick()
        }
    }

    override fun showIntroAfterTestTopic(topicIndex: Int) {
        view?.post {
            val topicView = binding.topicsList.getChildAt(topicIndex) ?: return@post
            val scoreTooltipView = topicView.findViewById<android.view.View>(R.id.score_container)
            showIntroView(this, scoreTooltipView, R.string.tutorial_practice_finish_0, false) {
                presenter.onIntroClosed()
            }
        }
    }

    override fun showIntroAfterTestFlagged() {
        // Not posted, unlike the other row intros, so it relies on the list already being laid
        // out; a missing row gives null here.
        val firstTopicView = binding.topicsList.getChildAt(0)
        showIntroView(this, firstTopicView, R.string.tutorial_practice_finish_1, false) {
            presenter.onIntroClosed()
        }
    }

    override fun showMenuIntro() {
        showIntroView(
            this,
            binding.header.homeButtonContainer, R.string.tutorial_practice_finish_2, true
        ) { presenter.onIntroClosed() }
    }

    /**
     * Wraps each TopicInfo in a Topic row and adds the footer when allowed, then refreshes the
     * title and bottom bar from the selection count.
     */
    override fun showTopics(topics: List<TopicInfo>) {
        var topicsForAdapter: List<TopicListItem> =
            topics.map { Topic(it) }
        if (addFooterItemToList) {
            topicsForAdapter = topicsForAdapter.plus(EmptyFooter)
        }

        // The diff must be computed against the old items before setData replaces them.
        // Dispatching then sends per-item notifications, so toggling one topic in a list of ten
        // rebinds one row.
        val result =
            DiffUtil.calculateDiff(TopicDiffUtilCallback(topicsAdapter.items, topicsForAdapter))
        topicsAdapter.setData(topicsForAdapter)
        result.dispatchUpdatesTo(topicsAdapter)
        // Counts only selected topics; the footer is never counted. With 3 of 12 selected, the
        // title reads "Practice (3/12)".
        val selectedCount = topics.filter { it.isSelected }.count()
        updateTitle(selectedCount, topics.size)
        updateBottomBar(selectedCount)
    }

    override fun hideTopMessage() {
        binding.viewTopMessage.setVisibility(android.view.View.GONE)
    }

    override fun askAboutEnjoyingApp() {
        // Start of the rating chain: Yes leads to askAboutRating, "not really" leads to
        // showFeedbackMessage.
        binding.viewTopMessage.run {
            setMessage(R.string.enjoy_question)
            setPositiveButton(R.string.Yes) { askAboutRating() }
            setNegativeButton(R.string.enjoy_not_really) { showFeedbackMessage() }
            show()
        }
    }

    override fun askAboutRating() {
        binding.viewTopMessage.run {
            setMessage(R.string.raiting_app_question)
            setPositiveButton(R.string.OK) {
                hide()
                // The button may be pressed after the fragment detaches, so a null context skips
                // the review flow.
                val ctx = context
                if (ctx != null) {
                    val activity = requireActivity()
                    startReviewFlow(ctx, activity)
                }
            }
            setNegativeButton(R.string.enjoy_no) { hide() }
            show()
        }
    }

    override fun showFeedbackMessage() {
        binding.viewTopMessage.run {
            setMessage(R.string.tell_us_more)
            setPositiveButton(R.string.OK) {
                // An ACTION_SEND intent with a mailto URI, a fixed recipient and a subject; the
                // resolveActivity check below avoids starting it when no app can handle it.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    data = Uri.parse("mailto:")
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@feedback.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "My feedback")
                }
                if (intent.resolveActivity(this@TopicsFragment.context?.packageManager!!) != null) {
                    this@TopicsFragment.context?.startActivity(intent)
                }
                hide()
            }
            setNegativeButton(R.string.enjoy_no) { hide() }
            show()
        }
    }

    override fun showProgressionPopup(message: String) {
        binding.viewTopMessage.run {
            setMessage(message)
            setPositiveButton(R.string.Yes) {
                hide()
                val ctx = context
                if (ctx != null) {
                    val appPackageName = ctx.packageName
                    launchPlayStore(ctx, appPackageName)
                }
            }
            setNegativeButton(R.string.No) { hide() }
            show()
        }
    }

    override fun showAlertMessage(message: String?) {
        // A null message is shown as an empty alert.
        AlertFragment.Builder().message(message ?: "").show(parentFragmentManager)
    }

    override fun showCbrUpdatePractice() {
        CbrUpdateDialogFragment.show(
            childFragmentManager,
            getString(R.string.dutch_questions_update_message)
        )
    }

    override fun showLgvCpcNewModule() {
        // Logs the popup as a screen view before showing it; the two click callbacks below log
        // their own events.
        appModule.analytics.logEvent(ScreenViewEvent("pop_new_cpc"))
        LgvCpcNewDialog.show(childFragmentManager, getString(R.string.lgv_cpc_new_message))
    }

    override fun onLgvCpcGetStartedClick() {
        appModule.analytics.logEvent(CustomEvent("cpc_notice_b_start"))
        presenter.onLgvCpcGetStarted()
    }

    override fun onLgvCpcCloseClick() {
        appModule.analytics.logEvent(CustomEvent("cpc_notice_b_close"))
    }

    /**
     * Shows the plain title when nothing is selected, otherwise the title with the
     * "selected/total" counts appended.
     */
    private fun updateTitle(numberOfSelectedTopics: Int, numberOfTopics: Int) {
        binding.header.setTitle(
            if (numberOfSelectedTopics == 0) {
                getString(R.string.Practice)
            } else {
                String.format(
                    "%s (%d/%d)",
                    getString(R.string.Practice),
                    numberOfSelectedTopics,
                    numberOfTopics
                )
            })
    }

    /**
     * Updates the bottom bar state
     *
     * @param numberOfSelectedTopics Count of the currently selected topics
     */
    private fun updateBottomBar(numberOfSelectedTopics: Int) {
        // The first call after view creation, or after the intro topic selection, gets 0 ms; every
        // later call gets 300 ms.
        val animTime = if (isFirstUpdatingBottomBar) 0 else 300
        isFirstUpdatingBottomBar = false //Later updates are animated

        // Only state changes animate: a count of 2 with the bar already visible does nothing, and
        // a count of 0 with the bar already hidden does nothing.
        if (numberOfSelectedTopics > 0 && !isBottomBarVisible) {
            showBottomBar(animTime)
        }
        if (numberOfSelectedTopics == 0 && isBottomBarVisible) {
            hideBottomBar(animTime)
        }
    }

    private fun hideBottomBar(animTime: Int) {
        //Slide the bar down out of view
        val animation = TranslateAnimation(
            0f,
            0f,
            0f,
            resources.getDimensionPixelSize(R.dimen.practice_menu_fragment_bottom_bar_height)
                .toFloat()
        )
        // fillAfter keeps the bar at its slid-down offset after the animation ends. The view
        // itself stays VISIBLE and keeps its layout bounds, which is why its buttons are made
        // unclickable.
        animation.duration = animTime.toLong()
        animation.fillAfter = true
        binding.bottomBar.startAnimation(animation)
        //Followed by a change to the "hide" state
        isBottomBarVisible = false
        //Setting the ability to not handle touch events
        binding.btnNext.isClickable = false
        binding.btnDeselectAll.isClickable = false
    }

    private fun showBottomBar(animTime: Int) {
        // Made visible before sliding in, so the bar can be drawn during the slide.
        binding.bottomBar.setVisibility(android.view.View.VISIBLE)
        //Slide the bar up into view
        val animation = TranslateAnimation(
            0f,
            0f,
            resources.getDimensionPixelSize(R.dimen.practice_menu_fragment_bottom_bar_height)
                .toFloat(),
            0f
        )
        animation.duration = animTime.toLong()
        // fillAfter keeps the bar at its final offset of zero, fully on screen, once the slide
        // ends.
        animation.fillAfter = true
        binding.bottomBar.startAnimation(animation)
        //Followed by change to the state of "display"
        isBottomBarVisible = true
        //Setting up the ability to handle touch events
        binding.btnNext.isClickable = true
        binding.btnDeselectAll.isClickable = true
    }
}
