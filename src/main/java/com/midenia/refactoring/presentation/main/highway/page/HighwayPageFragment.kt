/*
 * Hosts a swipeable pager of one paragraph's pages and forwards clicks and page changes to a
 * presenter, which loads the page list and header and calls back into showPages, updateHeader and
 * the step methods. In onCreate, the arguments from newInstance and any saved pager position
 * become the presenter's inputs, and the presenter starts loading in onResume. For one app type it
 * can also read the current page aloud. speakPage fetches the page text and hands it to
 * text-to-speech, whose progress callbacks switch the play button icon through postButtonSpeak.
 */
package com.midenia.refactoring.presentation.main.highway.page

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.presentation.main.highway.page.model.HeaderModel
import com.midenia.refactoring.presentation.main.highway.page.model.PageModel
import com.midenia.refactoring.presentation.main.highway.page.model.PagesModel
import com.midenia.refactoring.presentation.main.highway.page.viewpager.HighwayPageAdapter
import com.midenia.refactoring.presentation.test.voice.VoiceUtil
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.plusAssign
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentHighwayPageBinding
import com.midenia.theorytest.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale

class HighwayPageFragment : Fragment(), HighwayPageContract.View {

    /**
     * Keys for both the creation arguments and the saved pager position.
     */
    companion object Factory {
        private const val PARAGRAPH = "paragraph"
        private const val SECTION = "section"
        private const val PAGE = "page"
        private const val ANCHOR = "anchor"
        private const val CURRENT_ITEM = "currentItem"

        /**
         * Packs the page coordinates into the arguments bundle so they survive recreation; a null
         * anchor is stored as null.
         */
        fun newInstance(paragraph: Int, section: Int, page: Int, anchor: String? = null) = HighwayPageFragment().apply {
            arguments = bundleOf(
                    PARAGRAPH to paragraph,
                    SECTION to section,
                    PAGE to page,
                    ANCHOR to anchor)
        }
    }

    private var _binding: FragmentHighwayPageBinding? = null
    private val binding get() = _binding!!

    private var presenter: HighwayPageContract.Presenter? = null
    private var adapter: HighwayPageAdapter? = null
    private lateinit var textToSpeech: TextToSpeech
    /**
     * Stays true while read-aloud is active, so onPageSelected reads each newly shown page until
     * stopSpeak clears it.
     */
    private var isVoiceOverOn = false
    /**
     * Id of the most recent utterance; onDone compares against it so only the latest utterance
     * finishing resets the button.
     */
    private var currentSpeechId = ""

    /**
     * Holds the text lookups started by speakPage; onPause clears it rather than disposing it, so
     * it can accept new work after resuming.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before the engine is created because the init listener runs later. The listener
        // sets a language only when the engine starts successfully: Dutch for "nl" and British
        // English for every other language.
        val currentLanguage = LocalizationUtil.currentLanguage(requireContext())
        textToSpeech = TextToSpeech(requireContext(), TextToSpeech.OnInitListener {
            if (it == TextToSpeech.SUCCESS) {
                if (currentLanguage == "nl") {
                    textToSpeech.language = Locale("nl")
                } else {
                    textToSpeech.language = Locale.UK
                }
            }
        })

        val arguments = requireArguments()
        val pageModel = PageModel(
                paragraph = arguments.getInt(PARAGRAPH),
                section = arguments.getInt(SECTION),
                page = arguments.getInt(PAGE),
                anchor = arguments.getString(ANCHOR))

        // A saved pager position takes priority; -1 tells the presenter to locate the requested
        // page instead. The hosting activity must implement Navigator, or this cast throws.
        presenter = HighwayPagePresenter(
                pageModel = pageModel,
                currentItem = savedInstanceState?.getInt(CURRENT_ITEM, -1) ?: -1,
                view = this,
                navigator = activity as Navigator,
                interactor = requireContext().appModule().highwayInteractor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the speech engine created in onCreate.
        textToSpeech.shutdown()
        this._binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHighwayPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { presenter?.onBackClick() }
        binding.prevButton.setOnClickListener { presenter?.onPrevClick() }
        binding.nextButton.setOnClickListener { presenter?.onNextClick() }

        // Read-aloud controls exist only for this app type; the navigation buttons are moved from
        // the right edge to the centre.
        if (ConfigImpl.appType == AppType.ForkFitApp) {
            val layoutParams = binding.navButtons.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            binding.navButtons.layoutParams = layoutParams

            binding.playButton.isVisible = true
            setButtonSpeak(isSpeak = false)
            binding.playButton.setOnClickListener {
                if (isVoiceOverOn) {
                    stopSpeak()
                } else {
                    speakPage()
                }
            }

            // Text-to-speech reports progress off the main thread, so these callbacks go through
            // postButtonSpeak rather than touching views directly.
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {

                override fun onStart(utteranceId: String) {
                    postButtonSpeak(true)
                }

                override fun onDone(utteranceId: String) {
                    // An earlier utterance finishing must not switch the icon back while a newer
                    // one is queued.
                    if (currentSpeechId == utteranceId) {
                        postButtonSpeak(false)
                    }
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    postButtonSpeak(false)
                }

                override fun onError(utteranceId: String, errorCode: Int) {
                    postButtonSpeak(false)
                }
            })
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                // Restarts reading for the newly selected page before the presenter refreshes the
                // header.
                if (isVoiceOverOn) speakPage()
                presenter?.onPageOpened(position)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
        // Drops pending text lookups and silences speech while the fragment is not in front.
        disposable.clear()
        textToSpeech.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate and passed to the presenter as currentItem.
        outState.putInt(CURRENT_ITEM, binding.viewPager.currentItem)
    }

    override fun showPages(model: PagesModel) {
        HighwayPageAdapter(
                fm = childFragmentManager,
                pages = model.pages)
                .let {
                    adapter = it
                    binding.viewPager.adapter = it
                }
        // The header is requested directly here rather than left to the page-change listener.
        binding.viewPager.currentItem = model.currentItem
        presenter?.onPageOpened(model.currentItem)
    }

    override fun updateHeader(header: HeaderModel) {
        binding.title.text = header.pageTitle
        binding.prevButton.isEnabled = header.prevEnabled
        // Disabled icons are drawn at 60 percent opacity: 255 * 60 / 100 gives 153 in integer
        // arithmetic.
        binding.prevButtonIcon.imageAlpha = if (header.prevEnabled) 255 else 255 * 60 / 100
        binding.nextButton.isEnabled = header.nextEnabled
        binding.nextButtonIcon.imageAlpha = if (header.nextEnabled) 255 else 255 * 60 / 100
    }

    override fun showPrevPage() {
        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
    }

    override fun showNextPage() {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    private fun speakPage() {
        // The flag and icon are set before the lookup, so they change even when there is no
        // adapter yet and the method returns early.
        isVoiceOverOn = true
        setButtonSpeak(true)
        val pageModel = adapter?.pages?.get(binding.viewPager.currentItem) ?: return
        // Looks up the paragraph, section and page by the model's indices and joins the paragraph
        // name, long title and plain text into one period-separated string; errors are ignored.
        disposable += requireContext().appModule().highwayRepo.paragraphs()
                .map { paragraphs ->
                    val paragraph = paragraphs[pageModel.paragraph]
                    val section = paragraph.sections[pageModel.section]
                    val page = section.pages[pageModel.page]
                    "${paragraph.name}. ${page.longTitle}. ${page.noHtml}"
                }
                .subscribe({
                    currentSpeechId = VoiceUtil.speakText(textToSpeech, it)
                }, {})
    }

    private fun stopSpeak() {
        isVoiceOverOn = false
        setButtonSpeak(false)
        textToSpeech.stop()
    }

    private fun postButtonSpeak(isSpeak: Boolean) {
        // Skips the update once onDestroy has released the binding, because the engine may call
        // back after the view is gone.
        activity?.runOnUiThread { if (_binding != null) setButtonSpeak(isSpeak) }
    }

    /**
     * Shows the volume icon while speaking and the play icon otherwise, tinted with the theme's
     * accent text colour.
     */
    private fun setButtonSpeak(isSpeak: Boolean) {
        binding.playButton.setImageDrawable(
                ResourcesCompat.getDrawable(
                        resources,
                        if (isSpeak) R.drawable.baseline_volume_up_black_36 else R.drawable.baseline_play_circle_outline_black_36,
                        null))
        val wrap = DrawableCompat.wrap(binding.playButton.drawable)
        DrawableCompat.setTint(
                wrap,
                Utils.getColor(requireContext(), R.attr.app_accent_text_color)
        )
    }
}
