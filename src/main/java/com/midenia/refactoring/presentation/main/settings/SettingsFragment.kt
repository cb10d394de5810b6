/*
 * Builds the settings screen on the header fragment base: it inflates the binding, creates a
 * presenter fed with the navigator and HPT statistics, then in onViewCreated shows or hides
 * controls by app type, config and purchases and wires each one to a handler. Destructive resets
 * go through confirmation dialogs and report success with a snackbar. Most of them act on
 * Statistics directly, while the HPT reset is passed to the presenter. The analytics opt-in is
 * read from and written back to the app module's analytics.
 */
package com.midenia.refactoring.presentation.main.settings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.openFacebookPage
import com.midenia.refactoring.utils.showAllDeveloperApps
import com.midenia.refactoring.utils.startReviewFlow
import com.midenia.theorytest.R
import com.midenia.theorytest.coachmode.Level
import com.midenia.theorytest.databinding.SettingsMenuFragmentBinding
import com.midenia.theorytest.statistics.Statistics
import com.google.android.material.snackbar.Snackbar

class SettingsFragment: HeaderFragment<SettingsContract.Presenter, SettingsMenuFragmentBinding>(),
    SettingsContract.View {

    companion object {
        fun newInstance() = SettingsFragment()
    }

    /**
     * The presenter receives the HPT statistics from the app module, so the HPT reset below can be
     * done by the presenter rather than by this fragment.
     */
    override fun createPresenter(navigator: Navigator): SettingsContract.Presenter {
        return SettingsPresenter(
            navigator,
            getAppModule().hptStatistics
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsMenuFragmentBinding {
        return SettingsMenuFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.setTitle(getString(R.string.Settings))
        binding.header.hideActionButton()

        val config = getAppModule().config
        // HPT apps keep only the HPT reset; every other type keeps the practice, mock and unflag
        // controls and loses the HPT reset.
        if (config.appType.isHpt) {
            binding.resetPracticeStatisticsButton.visibility = View.GONE
            binding.resetMockStatisticsButton.visibility = View.GONE
            binding.unflagAllButton.visibility = View.GONE
        } else {
            binding.resetHptStatisticsButton.visibility = View.GONE
        }
        // Applied after the HPT split, so for HighwayCode all four statistics controls end up
        // hidden whatever the first check chose.
        if (config.appType == AppType.HighwayCode) {
            binding.resetPracticeStatisticsButton.visibility = View.GONE
            binding.resetMockStatisticsButton.visibility = View.GONE
            binding.unflagAllButton.visibility = View.GONE
            binding.resetHptStatisticsButton.visibility = View.GONE
        }

        binding.resetPracticeStatisticsButton.setOnClickListener { onPracticeStatReset() }
        binding.resetMockStatisticsButton.setOnClickListener { onMockStatReset() }
        binding.resetHptStatisticsButton.setOnClickListener { onResetVideoTestProgress() }
        binding.unflagAllButton.setOnClickListener { onUnstarAll() }

        binding.rateThisAppButton.setOnClickListener { onRateAppClick() }
        binding.viewOtherAppsButton.setOnClickListener { showAllDeveloperApps(requireContext()) }

        binding.twitterButton.setOnClickListener { followOnTwitter() }
        binding.facebookButton.setOnClickListener { joinFacebook() }
        binding.gaButton.setOnClickListener { onGaSettingClick() }
        binding.privacyPolicyButton.setOnClickListener { getPresenter().onPrivacyPolicyClick() }

        // The initial state is set before the listener is attached, so this assignment does not
        // call analytics.enabled on screen open.
        binding.gaSwitch.isChecked = getAppModule().analytics.isEnabled
        // Both arguments are ignored because onGaSettingClick reads the switch state itself; the
        // gaButton click re-applies that same state without toggling it.
        binding.gaSwitch.setOnCheckedChangeListener { _, _ -> onGaSettingClick() }

        // The version name and code are fixed literals formatted into the Version_N string, not
        // values read from the installed package.
        binding.versionText.text = getAppVersionName()

        // With no purchased SKUs the manage-subscriptions button is not made visible here; with
        // exactly one, the link carries that SKU and this app's package name; with two or more, it
        // opens the general subscriptions page.
        val skuItems = getAppModule().accessService.purchasedItems().itemsSku
        if(skuItems.isNotEmpty()) {
            val url = if (skuItems.size == 1) {
                val sku = skuItems.first()
                val packageName = requireContext().packageName

                "https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName"
            } else {
                "https://play.google.com/store/account/subscriptions"
            }

            binding.manageSubscriptions.visibility = View.VISIBLE
            binding.manageSubscriptions.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        // The island selector is shown only when the config enables category selection, and its
        // click is handled by the presenter.
        if (config.selectCategory) {
            binding.selectIsland.visibility = View.VISIBLE
            binding.selectIsland.setOnClickListener { getPresenter().onSelectCountryClick() }
        }

        binding.sendLogsButton.visibility = View.VISIBLE
        // The support address is read from the config on each click, not captured when the view is
        // created.
        binding.sendLogsButton.setOnClickListener {
            getAppModule().logger.sendLogs(getAppModule().config.getSupportMail(), requireActivity())
        }
    }

    private fun getAppVersionName(): String {
        return getString(R.string.Version_N, "1.114", 413)
    }

    /**
     * Confirming clears the flag on every question through Statistics; cancelling or dismissing
     * the dialog changes nothing.
     */
    private fun onUnstarAll() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(getString(R.string.UnstarAllConfirm))
            .setTitle(getString(R.string.UnstarAll)).setCancelable(true).setPositiveButton(
                getString(R.string.Unflag)
            ) { _, _ -> Statistics.instance(context).unflaggAllQuestions() }
            .setNegativeButton(getString(R.string.Cancel)) { _, _ -> }
        builder.create().show()
    }

    /**
     * Besides clearing practice statistics, confirming sets the saved coach level back to
     * Level.FIRST, so coach mode starts over too.
     */
    private fun onPracticeStatReset() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(getString(R.string.ResetStatisticsTxt))
            .setTitle(getString(R.string.ResetPracticeStatistics)).setCancelable(true)
            .setPositiveButton(getString(R.string.Reset)) { d, id ->
                Statistics.instance(activity).resetPracticeStatistics()
                getAppModule().appPreferences.saveCoachLevel(Level.FIRST)
                Snackbar.make(binding.root, R.string.PracticeStatisticsWasReset, Snackbar.LENGTH_LONG).show();
            }.setNegativeButton(
                getString(R.string.Cancel)
            ) { dialog, id -> }
        builder.create().show()
    }

    /**
     * Same dialog as the practice reset, but only mock statistics are cleared and the coach level
     * is left as it is.
     */
    private fun onMockStatReset() {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(getString(R.string.ResetStatisticsTxt))
            .setTitle(getString(R.string.ResetMockTestStatistics)).setCancelable(true)
            .setPositiveButton(getString(R.string.Reset)) { d, id ->
                Statistics.instance(activity).resetMockStatistics()
                Snackbar.make(binding.root, R.string.MockTestStatisticsWasReset, Snackbar.LENGTH_LONG).show();
            }.setNegativeButton(
                getString(R.string.Cancel)
            ) { dialog, id -> }
        builder.create().show()
    }

    private fun followOnTwitter() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.UriTwitter))))
    }

    private fun joinFacebook() {
        requireContext().openFacebookPage()
    }

    /**
     * Writes the switch's current checked state, so this fires after the switch has already
     * changed.
     */
    private fun onGaSettingClick() {
        getAppModule().analytics.enabled(binding.gaSwitch.isChecked)
    }

    /**
     * Unlike the other resets, the clearing itself is done by the presenter; the snackbar is shown
     * right after that call.
     */
    private fun onResetVideoTestProgress() {
        AlertDialog.Builder(activity)
            .setMessage(getString(R.string.ResetStatisticsTxt))
            .setTitle(getString(R.string.ResetProgress))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.Reset)) { _, _ ->
                getPresenter().onResetHptStatistics()
                Snackbar.make(binding.root, R.string.CurrentProgressWasReset, Snackbar.LENGTH_LONG).show()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Does nothing when the fragment has no context, for example once it is detached.
     */
    private fun onRateAppClick() {
        context?.let {
            startReviewFlow(it, requireActivity())
        }
    }
}
