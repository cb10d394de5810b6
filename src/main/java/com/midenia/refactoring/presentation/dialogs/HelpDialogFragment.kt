/*
 * Shows a paged help dialog in which each entry of the items array becomes one page of HTML
 * rendered in a WebView, with the matching entry of titles shown above it and up to five dots
 * marking the current page. Callers go through show, which removes any fragment tagged "dialog",
 * adds the new dialog to the back stack and passes everything through fragment arguments. The
 * overload that takes a Context picks the lite or full items depending on whether any topics are
 * locked, and supplies a question count only for the Caribbean app type. Each PageFragment reads
 * that count from its own arguments and puts it in place of the {NUMBER_OF_QUESTION} placeholder.
 * The bottom button and the dismissal notify the hosting activity if it implements
 * HelpDialogListener or OnHelpClosedListener.
 */
package com.midenia.refactoring.presentation.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.midenia.refactoring.data.config.AppType
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.createWebView
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.HelpDialogFragmentPageLayoutBinding
import com.midenia.theorytest.utils.Utils

class HelpDialogFragment : DialogFragment() {

    /**
     * These are argument keys; TEXT and NUMBER_OF_QUESTIONS are also written and read by
     * PageFragment.
     */
    companion object {
        const val ITEMS = "items"
        const val TITLES = "titles"
        const val NUMBER_OF_QUESTIONS = "numberOfQuestions"
        const val BOTTOM_BUTTON = "bottomButton"
        const val TITLE = "title"
        const val TEXT = "text"

        /**
         * All values go into the arguments Bundle, so the FragmentManager can recreate the dialog
         * with them; an empty bottomButton leaves the bottom button hidden.
         */
        @JvmStatic
        fun newInstance(items: Array<String?>?, titles: Array<String?>?, numberOfQuestions: Int = 0, bottomButton: String = ""): HelpDialogFragment {
            val f = HelpDialogFragment()
            val args = Bundle()
            args.putStringArray(ITEMS, items)
            args.putStringArray(TITLES, titles)
            args.putInt(NUMBER_OF_QUESTIONS, numberOfQuestions)
            args.putString(BOTTOM_BUTTON, bottomButton)
            f.arguments = args
            return f
        }

        /**
         * Lite items are used while accessService reports locked topics, otherwise full items; for
         * app types other than Caribbean the count is 0, so the placeholder becomes "0".
         */
        @JvmStatic
        fun show(context: Context, fm: FragmentManager, liteItems: Array<String?>?, fullItems: Array<String?>?, titles: Array<String?>?, bottomButton: String = "") {
            val appModule = appModule(context)
            show(fm,
                if (appModule.accessService.hasLockedTopics()) liteItems else fullItems,
                titles,
                if (appModule.config.appType == AppType.Caribbean) appModule.questionsRepository.unsafeGetNumberOfAllQuestion() else 0,
                bottomButton)
        }

        fun show(fm: FragmentManager, items: Array<String?>?, titles: Array<String?>?, numberOfQuestions: Int = 0, bottomButton: String = "") {
            val ft = fm.beginTransaction()
            // LgvCpcNewDialog uses the same "dialog" tag, so showing either dialog removes the
            // other one in the same transaction; addToBackStack lets Back pop it.
            val prev = fm.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            newInstance(items, titles, numberOfQuestions, bottomButton).show(ft, "dialog")
        }
    }

    private var viewPager: ViewPager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_CustomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.help_dialog_fragment, container, false)
        viewPager = v.findViewById(R.id.view_pager)
        val closeButton = v.findViewById<LinearLayout>(R.id.close_icon)
        closeButton.setOnClickListener { dismiss() }
        // This assumes the fragment was built by newInstance, which always sets arguments.
        val arguments = arguments!!
        val items = arguments.getStringArray(ITEMS)
        val titles = arguments.getStringArray(TITLES)
        val numberOfQuestions = arguments.getInt(NUMBER_OF_QUESTIONS)
        // Only the visible page is resumed, and the state adapter may destroy off-screen pages and
        // rebuild them later from their own arguments.
        viewPager!!.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // Every page gets the same question count.
                return PageFragment.newInstance(items!![position], numberOfQuestions)
            }

            override fun getCount(): Int {
                return items!!.size
            }

        }
        // The layout has exactly five dot views, so only the first five pages can have an
        // indicator.
        val indicators = arrayOf<ImageView>(v.findViewById(R.id.ic_1),
            v.findViewById(R.id.ic_2),
            v.findViewById(R.id.ic_3),
            v.findViewById(R.id.ic_4),
            v.findViewById(R.id.ic_5))
        // For example, with 3 items, i = 3 and i = 4 exceed size - 1 = 2, so those two dots are
        // hidden.
        for (i in 0..4) {
            indicators[i].visibility = if (i > items!!.size - 1) View.GONE else View.VISIBLE
        }
        if (items!!.size == 1) {
            v.findViewById<View>(R.id.dots).visibility = View.GONE
        }
        val title = v.findViewById<TextView>(R.id.title)
        // Titles are indexed in parallel with items, so titles needs at least as many entries as
        // items; the first title is set here because the listener below only runs when the page
        // changes.
        title.text = titles!![0]
        viewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                title.text = titles[position]
                for (i in 0 until indicators.size) {
                    // The selected page's dot uses the filled attribute and every other dot uses
                    // the outline one.
                    indicators[i].setImageResource(Utils.getResId(context,
                        if (i == position) R.attr.ic_help_page_fill_dot else R.attr.ic_help_page_outline_dot))
                }
            }
        })
        val bottomButtonText = arguments.getString(BOTTOM_BUTTON)
        if (!bottomButtonText.isNullOrEmpty()) {
            val bottomButton = v.findViewById<Button>(R.id.bottom_button)
            bottomButton.visibility = View.VISIBLE
            bottomButton.text = bottomButtonText
            // The listener runs before dismiss(), and onDismiss then also reports onHelpClosed.
            bottomButton.setOnClickListener {
                if (activity is HelpDialogListener) {
                    (activity as HelpDialogListener?)!!.onBottomButtonClick()
                }
                dismiss()
            }
        }
        // The height depends on the screen size, so it is computed again in
        // onConfigurationChanged.
        setViewPagerHeight()
        return v
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setViewPagerHeight()
    }

    /**
     * The close icon and the bottom button both reach this through dismiss().
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        if (activity is OnHelpClosedListener) {
            activity.onHelpClosed()
        }
    }

    /**
     * The pager is given 65% of the display height; for example, 2000 px gives 1300 px.
     */
    private fun setViewPagerHeight() {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewPager!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels * 0.65f).toInt())
    }

    interface HelpDialogListener {
        fun onBottomButtonClick()
    }

    interface OnHelpClosedListener {
        fun onHelpClosed()
    }

    /**
     * A single help page that creates its WebView in code and adds it to the container from its
     * binding.
     */
    class PageFragment : Fragment() {
        private var _binding: HelpDialogFragmentPageLayoutBinding? = null
        private val binding get() = _binding!!
        private var webView: WebView? = null
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val context = requireContext()
            webView = createWebView(context)
            _binding = HelpDialogFragmentPageLayoutBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val numberOfQuestions = requireArguments().getInt(NUMBER_OF_QUESTIONS)
            // For example, with numberOfQuestions = 50, every "{NUMBER_OF_QUESTION}" in the text
            // becomes "50".
            val text = requireArguments().getString(TEXT)?.replace("{NUMBER_OF_QUESTION}", numberOfQuestions.toString())
            webView?.loadData("<body>$text</body>", "text/html; charset=utf-8", "utf-8")
            webView?.let {
                binding.webViewContainer.addView(it)
            }
        }

        companion object {
            fun newInstance(text: String?, numberOfQuestions: Int): PageFragment {
                val f = PageFragment()
                val args = Bundle()
                args.putString(TEXT, text)
                args.putInt(NUMBER_OF_QUESTIONS, numberOfQuestions)
                f.arguments = args
                return f
            }
        }

        /**
         * The WebView is cleared and destroyed only when the fragment itself is destroyed, and the
         * binding reference is dropped at the same time.
         */
        override fun onDestroy() {
            super.onDestroy()
            webView?.clearCache(true)
            webView?.destroy()
            _binding = null
        }
    }
}
