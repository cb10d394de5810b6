/*
 * Shows an HTML error message in a dialog with a close icon and a help button. The help button
 * dismisses the dialog and hands logs to the app's logger for sending to the configured support
 * address. Like the other dialogs here, show replaces any fragment tagged "dialog" and passes the
 * text through the arguments bundle, which onViewCreated reads back.
 */
package com.midenia.refactoring.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midenia.refactoring.utils.appModule
import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.FragmentErrorDialogBinding

class ErrorDialog : DialogFragment() {
    private lateinit var binding: FragmentErrorDialogBinding

    companion object {
        const val TEXT = "text"

        @JvmStatic
        fun newInstance(text: String) = ErrorDialog().apply {
            arguments = Bundle().apply {
                putString(TEXT, text)
            }
        }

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
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentErrorDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing text argument yields an empty message rather than a crash; requireArguments
        // still throws if no bundle was set, which newInstance avoids by always setting one.
        val text = requireArguments().getString(TEXT) ?: ""

        binding.apply {
            closeIcon.setOnClickListener {
                dismiss()
            }
            getHelpButton.setOnClickListener {
                // The logger receives the support mail address from the app config and the hosting
                // activity to send from.
                dismiss()
                appModule(requireContext()).logger.sendLogs(
                    appModule(requireContext()).config.supportMail,
                    requireActivity()
                )
            }
            content.text = fromHtml(text)
        }
    }
}
