/*
 * Shows a simple alert whose title, message, button labels and numeric id travel in the fragment's
 * arguments Bundle, filled in by the nested Builder. When the dialog is created, those arguments
 * are read back. A button click reports the alert id and a button id to a Listener, found on the
 * parent fragment or else the host activity, and then dismisses the dialog. Because the content
 * lives in the arguments, a fragment the system recreates rebuilds the same dialog.
 */
package com.midenia.refactoring.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.R

class AlertFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context no AlertDialog can be built, so the default dialog from super is
        // returned instead.
        context?.let {
            val alertDialog = AlertDialog.Builder(it)

            if (arguments?.containsKey(titleKey) == true) {
                alertDialog.setTitle(arguments?.getString(titleKey))
            }

            // An alert shown without a Builder id reports 0 as its id.
            val id: Int = arguments?.getInt(alertId) ?: 0

            // A missing message stays null, so the dialog simply has no message text.
            val message = arguments?.getString(messageKey)?.fromHtml()
            alertDialog.setMessage(message)

            // The negative button appears only when its text was set. The positive button is
            // always added, labelled with R.string.OK when no text was given.
            arguments?.getString(negativeButtonText)?.let { text ->
                alertDialog.setNegativeButton(text) { _, _ ->
                    getClickListener()?.onAlertButtonClicked(id, NEGATIVE_BUTTON_ID)
                    dismiss()
                }
            }

            val positiveButtonText = arguments?.getString(positiveButtonText) ?: getString(R.string.OK)

            return alertDialog.setPositiveButton(positiveButtonText) { _, _ ->
                getClickListener()?.onAlertButtonClicked(id, POSITIVE_BUTTON_ID)
                dismiss()
            }.create()
        }

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * The parent fragment takes precedence over the activity. If neither implements Listener, a
     * click only dismisses the dialog.
     */
    private fun getClickListener(): AlertFragment.Listener? {
        val parent = parentFragment

        val parentListener = parent as? AlertFragment.Listener ?:
        (activity as? AlertFragment.Listener)

        return parentListener
    }

    class Builder {
        val args: Bundle = Bundle()

        fun id(id: Int): Builder {
            args.putInt(alertId, id)
            return this
        }

        fun title(title: String): Builder {
            args.putString(titleKey, title)
            return this
        }

        fun positiveButtonText(text: String): Builder {
            args.putString(positiveButtonText, text)
            return this
        }

        fun negativeButtonText(text: String): Builder {
            args.putString(negativeButtonText, text)
            return this
        }

        fun message(message: String): Builder {
            args.putString(messageKey, message)
            return this
        }

        fun build(): AlertFragment {
            val alertFragment = AlertFragment()
            alertFragment.arguments = args
            return alertFragment
        }

        fun show(fragmentManager: FragmentManager) {
            // Every alert uses the same fragment tag.
            build().show(fragmentManager, alertFragmentTag)
        }
    }

    interface Listener {
        /**
         * buttonId is POSITIVE_BUTTON_ID or NEGATIVE_BUTTON_ID, and alertId is the value given to
         * Builder.id, or 0.
         */
        fun onAlertButtonClicked(alertId: Int, buttonId: Int)
    }

    companion object {
        const val POSITIVE_BUTTON_ID = 1000
        const val NEGATIVE_BUTTON_ID = 1001

        private const val titleKey = "titleKey"
        private const val messageKey = "messageKey"
        private const val positiveButtonText = "positiveButtonText"
        private const val negativeButtonText = "negativeButtonText"
        private const val alertId = "alertId"

        private const val alertFragmentTag = "alertFragmentTag"
    }
}
