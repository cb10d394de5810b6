/*
 * Coach mode menu screen. It builds a CoachPresenter from this view, the navigator, a coach
 * interactor and the access service, and forwards start button clicks to it. The header action
 * opens a help dialog from three string arrays. The presenter pushes progress back, which fills
 * the results icon and animates a percent label upward from 0. It also pushes the explanation
 * text. Starting the test opens CoachModeActivity for a result under MainActivity.REQUEST_CODE.
 */
package com.midenia.refactoring.presentation.main.coach

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.main.activity.MainActivity
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.fromHtml
import com.midenia.refactoring.utils.justifyContent
import com.midenia.theorytest.Injection
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.CoachMenuFragmentBinding
import com.midenia.theorytest.ui.coachtest.CoachModeActivity

class CoachFragment :
    HeaderFragment<CoachPresenter, CoachMenuFragmentBinding>(), CoachContract.View {

    override fun createPresenter(navigator: Navigator): CoachPresenter = CoachPresenter(
        this,
        navigator,
        Injection.provideCoachInteractor(context),
        appModule.accessService
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoachMenuFragmentBinding {
        return CoachMenuFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.CoachMode))
        binding.startButton.setOnClickListener { presenter.onStartButtonClicked() }
    }

    override fun onActionButtonClicked() {
        HelpDialogFragment.show(
            requireContext(),
            childFragmentManager,
            resources.getStringArray(R.array.CoachModeHelpLite),
            resources.getStringArray(R.array.CoachModeHelp),
            resources.getStringArray(R.array.CoachModeHelpTitles)
        )
    }

    override fun showProgress(progress: Int) {
        binding.resultsIcon.setProgress(progress)
        startPercentAnimation(progress)
    }

    override fun showExplanationText(hasLockedTopics: Boolean) {
        // The ForkFitApp variant renders the text as HTML and ignores hasLockedTopics. Other
        // variants append the lite text on a new line only when locked topics exist. Both then
        // justify the text.
        if (ConfigImpl.appType == AppType.ForkFitApp) {
            binding.coachExplanation.text = fromHtml(getString(R.string.CoachModeStartTxt))
            justifyContent(binding.coachExplanation)
        } else {
            val text = getString(R.string.CoachModeStartTxt)
            binding.coachExplanation.text = if (hasLockedTopics) "$text\n" + getString(R.string.CoachModeStartTxtLite) else text
            justifyContent(binding.coachExplanation)
        }
    }

    override fun startCoachTest() {
        startActivityForResult(Intent(activity, CoachModeActivity::class.java), MainActivity.REQUEST_CODE)
    }

    private fun startPercentAnimation(progress: Int) {
        val animator = ValueAnimator()
        // Animates from 0 up to progress. Each frame formats the current integer into the
        // N_COMPLETE string.
        animator.setObjectValues(0, progress)
        // Duration scales with progress at 1000 ms per 100 percent. The multiplication comes
        // first, so 45 gives 45 * 1000 / 100 = 450 ms, and 0 gives 0 ms.
        animator.duration = (progress * 1000 / 100).toLong()
        animator.addUpdateListener { animation ->
            binding.result.text = getString(R.string.N_COMPLETE, animation.animatedValue as Int)
        }
        animator.start()
    }

    companion object {
        fun newInstance() = CoachFragment()
    }
}
