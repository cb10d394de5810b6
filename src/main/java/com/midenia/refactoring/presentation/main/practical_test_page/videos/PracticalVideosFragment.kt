/*
 * Shows the practical videos screen as a grid of clips under sticky section headers and forwards
 * clip clicks to its presenter. The presenter is built from app module services and pushes data
 * back through the view methods. showVideos flattens sections into rows and diffs them into the
 * adapter, while the download methods toggle a progress label or open dialogs. The adapter and
 * layout manager are lateinit and set in onViewCreated, so view callbacks that use them need the
 * view to have been created first.
 */
package com.midenia.refactoring.presentation.main.practical_test_page.videos

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.midenia.refactoring.data.analytics.PracticalVideosSectionOpened
import com.midenia.refactoring.data.analytics.ScreenViewEvent
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.asset_packs.toMessage
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.practical_videos.PracticalSection
import com.midenia.refactoring.presentation.AlertFragment
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentPracticalVideosBinding
import com.jay.widget.StickyHeadersGridLayoutManager

class PracticalVideosFragment : HeaderFragment<PracticalVideosContract.Presenter, FragmentPracticalVideosBinding>(),
    PracticalVideosContract.View {

    private lateinit var adapter: PracticalVideosAdapter

    private lateinit var layoutManager: StickyHeadersGridLayoutManager<PracticalVideosAdapter>

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPracticalVideosBinding {
        return FragmentPracticalVideosBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(navigator: Navigator): PracticalVideosContract.Presenter = PracticalVideosPresenter(
        this,
        navigator,
        appModule.practicalVideosRepo,
        appModule.analytics,
        appModule.preferences,
        appModule.logger
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // AppType.ForkFitApp uses the Practical_Videos string, and every other app type uses
        // Practical_Test.
        val navigationText = when (ConfigImpl.appType) {
            AppType.ForkFitApp -> getString(R.string.Practical_Videos)

            else -> getString(R.string.Practical_Test)
        }

        binding.header.setTitle(navigationText)

        binding.videoList.setHasFixedSize(true)
        adapter = PracticalVideosAdapter { presenter.onVideoClick(it) }

        binding.videoList.adapter = adapter

        // Created with one span; setVideosSpanCount then sets the real count from resources and
        // installs the span lookup, which reads the adapter assigned above.
        layoutManager = StickyHeadersGridLayoutManager(context, 1)
        binding.videoList.layoutManager = layoutManager
        setVideosSpanCount()

        appModule.analytics.logEvent(ScreenViewEvent("PracticalVideosSectionScreen"))
        appModule.analytics.logEvent(PracticalVideosSectionOpened)
    }

    override fun onActionButtonClicked() {
        showHelp()
    }

    private fun setVideosSpanCount() {
        val spanCount = resources.getInteger(R.integer.practical_videos_span_count)
        layoutManager.spanCount = spanCount
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // View type 1, the section header, takes a whole row; with a span count of 3, a header
            // fills its row and clips sit three to a row.
            override fun getSpanSize(position: Int): Int = if (adapter.getItemViewType(position) == 1) {
                spanCount
            } else {
                1
            }
        }
    }

    override fun showVideos(sections: List<PracticalSection>) {
        val data: MutableList<Item> = mutableListOf()
        sections.forEach { section ->

            val titles = when {
                // A section with an empty name gets no header row, so its clips follow straight
                // after the previous section's clips.
                section.name.isEmpty() -> emptyList<Item>()

                else -> listOf(Header(section.name))
            }
            // Clip numbers restart at 1 in each section, so sections of 2 and 3 clips are numbered
            // 1, 2 and 1, 2, 3; a clip is locked when the access service does not report it
            // unlocked.
            val items = section.clips.mapIndexed { index, info ->
                Clip(
                    info,
                    index + 1,
                    info.imageName,
                    !appModule.accessService.isPracticalVideosUnlocked(info)
                )
            }

            data.addAll(titles + items)
        }

        // The diff is computed against the adapter's current items before they are replaced, and
        // it is dispatched after setData so the adapter's counts already match the new list.
        val diffCallback = VideoDiffUtilCallback(adapter.items, data)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        adapter.setData(data)

        diffResult.dispatchUpdatesTo(adapter)
    }

    override fun showDownloadProgress(progress: Float) {
        // Progress arrives as a fraction, so 0.42 is passed to the string as 42.
        binding.downloadProgress.text = getString(R.string.Videos_downloading, progress * 100)
        binding.downloadProgress.visibility = View.VISIBLE
    }

    override fun showDownloadFinished() {
        binding.downloadProgress.visibility = View.GONE
    }

    override fun showDownloadError(error: DownloadError) {
        binding.downloadProgress.visibility = View.GONE
        ErrorDialog.show(childFragmentManager, error.toMessage(requireContext()))
    }

    override fun showWaitForDownloadMessage() {
        AlertFragment.Builder()
            .message(getString(R.string.WaitToDownloadFinishedMessage))
            .positiveButtonText(getString(R.string.OK))
            .show(childFragmentManager)
    }

    override fun showHelp() {
        HelpDialogFragment.show(
            requireContext(),
            childFragmentManager,
            resources.getStringArray(R.array.PracticalVideosHelp),
            resources.getStringArray(R.array.PracticalVideosHelp),
            resources.getStringArray(R.array.PracticalVideosTitles)
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Re-reads the span count so the grid follows the resource value for the new
        // configuration.
        setVideosSpanCount()
    }

    companion object {

        fun newInstance(): PracticalVideosFragment {
            return PracticalVideosFragment()
        }
    }
}
