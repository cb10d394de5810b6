/*
 * Shows an HTML message in a dialog that cannot be closed until a six-second countdown has run,
 * after which its single button closes it. The companion's show swaps any fragment tagged "dialog"
 * for a new instance whose text travels in the arguments bundle. onViewCreated reads the text
 * back, renders it, disables the button and starts a Timer. The Timer's callbacks update the label
 * on the UI thread and finally enable the button.
 */
package com.midenia.refactoring.presentation.dialogs

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.R
import com.midenia.theorytest.Timer
import com.midenia.theorytest.databinding.FragmentDialogCbrUpdateBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class CbrUpdateDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentDialogCbrUpdateBinding

    companion object {
        const val TEXT = "text"

        @JvmStatic
        fun newInstance(text: String) = CbrUpdateDialogFragment().apply {
            arguments = Bundle().apply {
                putString(TEXT, text)
            }
        }

        /**
         * Any fragment already tagged "dialog", including the other dialogs here that share the
         * tag, is removed in the same transaction that shows this one, and the back-stack entry
         * lets popping the stack undo both steps.
         */
        fun show(fm: FragmentManager, text: String) {
            val ft = fm.beginTransaction()
            fm.findFragmentByTag("dialog")?.let {
                ft.remove(it)
            }
            ft.addToBackStack(null)
            newInstance(text).show(ft, "dialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_CustomDialog)
        // With cancelling off, neither Back nor an outside tap closes the dialog, so the button
        // enabled in timeIsUp is the only way out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogCbrUpdateBinding.inflate(inflater, container, false)
        setViewPagerHeight()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = requireArguments().getString(TEXT) ?: ""

        binding.apply {
            bottomButton.setOnClickListener {
                dismiss()
            }
            bottomButton.text = getString(
                R.string.OK_N, 5
            )
            bottomButton.alpha = 0.5f
            bottomButton.isEnabled = false
            dialogText.text = fromHtml(text)
        }

        // The button stays disabled while the countdown runs
        Timer(6000, object : Timer.Listener {
            override fun timeTick(mills: Long) {
                // isAdded guards against callbacks arriving after the fragment is detached, when
                // getString would throw; the label shows whole seconds by integer division, so
                // 4500 ms left reads as 4.
                if (isAdded) {
                    activity?.runOnUiThread {
                        binding.bottomButton.text = getString(
                            R.string.OK_N, mills / 1000
                        )
                    }
                }
            }

            override fun timeIsUp() {
                if (isAdded) {
                    activity?.runOnUiThread {
                        binding.bottomButton.apply {
                            alpha = 1f
                            isEnabled = true
                            this.text = getString(R.string.OK)
                        }
                    }
                }
            }
        }).start()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        setViewPagerHeight()
    }

    private fun setViewPagerHeight() {
        val display: DisplayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(display)
    }
}
