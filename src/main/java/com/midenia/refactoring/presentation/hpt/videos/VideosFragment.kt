/*
 * Shows the hazard perception video list as a grid with sticky section headers and passes most
 * user actions to a VideosPresenter, which calls back through the VideosContract.View methods to
 * update the list, header title, start button, download status and alerts. The presenter is built
 * from appModule services in createPresenter. onViewCreated must run first, because it sets up the
 * adapter and layout manager that showVideos and setVideosSpanCount use. Permission requests and
 * alert buttons report back to the presenter under the same request or alert id, and startTest
 * opens VideoTestActivityV2 with the chosen Test in its extras.
 */
package com.midenia.refactoring.presentation.hpt.videos

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.midenia.hpt.Test
import com.midenia.hpt.logger.Logger
import com.midenia.hpt.ui.VideoTestActivityV2
import com.midenia.refactoring.data.analytics.CustomEvent
import com.midenia.refactoring.data.analytics.ReadPermissionIsNotExist
import com.midenia.refactoring.data.analytics.ReadPermissionRejected
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.asset_packs.toMessage
import com.midenia.refactoring.data.hpt.statistics.StatisticsItem
import com.midenia.refactoring.data.hpt.video.model.AdvertisementItem
import com.midenia.refactoring.data.hpt.video.model.SectionItem
import com.midenia.refactoring.data.hpt.video.model.VideoItem
import com.midenia.refactoring.presentation.AlertFragment
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.dialogs.ErrorDialog
import com.midenia.refactoring.presentation.dialogs.HelpDialogFragment
import com.midenia.refactoring.presentation.main.header.HeaderFragment
import com.midenia.refactoring.utils.isPermissionGranted
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentHptVideosBinding
import com.midenia.theorytest.utils.Utils
import com.jay.widget.StickyHeadersGridLayoutManager

class VideosFragment : HeaderFragment<VideosContract.Presenter, FragmentHptVideosBinding>(),
    VideosContract.View, AlertFragment.Listener {

    companion object {
        fun newInstance() = VideosFragment()
    }

    private lateinit var adapter: VideosAdapter
    private lateinit var layoutManager: StickyHeadersGridLayoutManager<VideosAdapter>
    private lateinit var logger: Logger

    override fun createPresenter(navigator: Navigator): VideosContract.Presenter = VideosPresenter(
        this,
        navigator,
        appModule.hptVideoRepo,
        appModule.hptStatistics,
        appModule.analytics,
        appModule.config
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHptVideosBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireContext() succeeds here because the fragment is already attached when onCreate
        // runs.
        logger = Logger(requireContext())
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag defaults to true, so the first visit shows the dialog. It is cleared before the
        // dialog is shown, so it never appears again even if the user dismisses it.
        if (appModule.preferences.booleanValue("HPTPageFirstStart", true)) {
            appModule.preferences.changeValue("HPTPageFirstStart", false)

            val dialog = AlertDialog.Builder(activity as Context).setMessage(R.string.HPT_firstStartMessage)
                .setTitle(R.string.HPT_firstStartTitle).setCancelable(true)
                .setPositiveButton(android.R.string.ok) { _, _ -> }
            dialog.show()
        }


        // The count goes up on every view creation. With no stored value the default of 1 is read,
        // so the first value written is 2.
        val counter = appModule.preferences.intValue("AppStartTimes", 1)
        appModule.preferences.changeValue("AppStartTimes", counter + 1)

        binding.videoList.setHasFixedSize(true)

        adapter = VideosAdapter { item -> presenter.onVideoClick(item) }
        binding.videoList.adapter = adapter

        // The span count of 1 is only a placeholder; setVideosSpanCount replaces it right away.
        layoutManager = StickyHeadersGridLayoutManager<VideosAdapter>(context, 1)
        binding.videoList.layoutManager = layoutManager

        setVideosSpanCount()

        binding.btnStatistics.setOnClickListener {
            presenter.onStatisticsClick()
        }

        binding.btnPlayIntroduction.setOnClickListener {
            presenter.onBtnIntroductionClick()
        }

        binding.btnStart.setOnClickListener {
            presenter.onBtnStartClick()
        }
    }

    /**
     * The span count comes from a resource that can differ by configuration. The lookup captures
     * that value, so it is rebuilt together with the count. For example, with spanCount 3 a view
     * type 1 row spans 3 columns and every other item spans 1.
     */
    private fun setVideosSpanCount() {
        val spanCount = resources.getInteger( R.integer.hpt_videos_span_count)

        layoutManager.setSpanCount(spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // items of view type 1 take the whole row
                return if (adapter.getItemViewType(position) == 1) spanCount
                else 1
            }
        }
    }

    /**
     * The new configuration may resolve a different integer for the span count, so both the count
     * and the lookup are refreshed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setVideosSpanCount()
    }

    override fun onActionButtonClicked() {
        HelpDialogFragment.show(
            childFragmentManager,
            resources.getStringArray(R.array.HptHelp),
            resources.getStringArray(R.array.HptHelpTitles)
        )
    }

    override fun showVideos(sections: List<SectionItem>, results: Map<String, StatisticsItem>) {

        // Each section becomes a Header followed by its clips. Numbering restarts at 1 in every
        // section and also counts advertisement slots: clips [video, ad, video] give Clip(…, 1),
        // Advertisement, Clip(…, 3).
        val newItems = sections.flatMap { section ->
            listOf(Header(section.name)) + section.clips.mapIndexed { i, it ->
                when (it) {
                    is VideoItem -> Clip(it, i + 1)
                    // AdvertisementItem is matched without "is", as a single object, and maps to
                    // the single Advertisement row.
                    AdvertisementItem -> Advertisement
                }
            }
        }

        // The diff must be computed against the adapter's old items and results before setData
        // replaces them. It is dispatched afterwards so that the change notifications match the
        // data now in the adapter.
        val diffResult = DiffUtil.calculateDiff(VideoDiffUtilCallback(adapter.items, newItems, adapter.results, results))

        adapter.setData(newItems, results)

        diffResult.dispatchUpdatesTo(adapter)
    }

    override fun startTest(test: Test) {

        logger.print("startTest ${test.clips}")

        val intent = Intent(context, VideoTestActivityV2::class.java).apply {
            putExtra("Test", test)
        }

        appModule.analytics.logEvent(CustomEvent("hpt_test_start"))

        startActivity(intent)
    }

    override fun setHeader(numberOfSelectedVideos: Int, totalNumberOfVideos: Int) {
        // Zero or a negative count shows the plain "Videos" title. Otherwise the plural string is
        // picked and formatted with the count, for example "3" selected.
        if (numberOfSelectedVideos > 0) {
            binding.header.setTitle(resources.getQuantityString(
                R.plurals.videoSelectionHeader,
                numberOfSelectedVideos,
                numberOfSelectedVideos
            ))
        } else {
            binding.header.setTitle(getString(R.string.Videos))
        }
    }

    override fun setStartButtonEnabled(enabled: Boolean) {
        binding.btnStart.isEnabled = enabled
        // An alpha of 255 is fully opaque; 100 dims the disabled button.
        Utils.setButtonAlpha(binding.btnStart, if (enabled) 255 else 100)
    }

    override fun requestReadStoragePermission(requestId: Int) {
        // If the permission is already granted, the explanation is skipped and the presenter is
        // confirmed at once with the same id. Otherwise the alert's button press comes back
        // through onAlertButtonClicked under requestId.
        if (!requireContext().isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            appModule.analytics.logEvent(ReadPermissionIsNotExist)
            logger.print("read permission is not exist")

            AlertFragment.Builder()
                .id(requestId)
                .message(getString(R.string.readStoragePermissionRequestExplanation))
                .positiveButtonText(getString(R.string.Proceed))
                .negativeButtonText(getString(R.string.Cancel))
                .show(childFragmentManager)
        }
        else {
            presenter.onReadStoragePermissionConfirmed(requestId)
        }
    }

    override fun showDownloadProgress(progress: Float) {
        // Progress arrives as a fraction and is shown as a percentage, so 0.42 is formatted as
        // 42.0.
        binding.downloadProgress.text = getString(
            R.string.HPT_Videos_downloading,
            progress * 100
        )

        binding.downloadProgress.visibility = View.VISIBLE
        // The introduction button stays hidden while a download runs. showDownloadFinished and
        // showDownloadError bring it back.
        binding.btnPlayIntroduction.visibility = View.GONE
    }

    override fun showDownloadFinished() {
        binding.downloadProgress.visibility = View.GONE
        binding.btnPlayIntroduction.visibility = View.VISIBLE
    }

    override fun showDownloadError(error: DownloadError) {
        binding.downloadProgress.visibility = View.GONE
        binding.btnPlayIntroduction.visibility = View.VISIBLE

        ErrorDialog.show(childFragmentManager, error.toMessage(requireContext()))
    }

    override fun showWaitForDownloadMessage(msgId: Int) {
        AlertFragment.Builder()
            .id(msgId)
            .message(getString(R.string.WaitToDownloadFinishedMessage))
            .positiveButtonText(getString(R.string.OK))
            .show(childFragmentManager)
    }

    override fun onAlertButtonClicked(alertId: Int, buttonId: Int) {
        presenter.onAlertButtonClicked(alertId, buttonId)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked. An empty result array, as from a cancelled
        // request, counts as a rejection. The request code is passed on as the presenter's request
        // id.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.onReadStoragePermissionConfirmed(requestCode)
        } else {
            appModule.analytics.logEvent(ReadPermissionRejected)
            logger.print("read permission rejected")
        }
    }
}
