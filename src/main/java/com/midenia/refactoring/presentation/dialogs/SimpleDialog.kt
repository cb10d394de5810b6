/*
 * Builds a two-button alert dialog whose message, button labels, ids and optional extra string all
 * travel in the fragment arguments set by `create()`. When either button is clicked, the dialog
 * passes its dialog id, the clicked button's id and the extra data to a `Listener`. The listener
 * is the parent fragment when there is one, otherwise the activity. The ids let one host tell
 * several dialogs and buttons apart in a single callback.
 */
package com.midenia.refactoring.presentation.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

class SimpleDialog: DialogFragment() {

    companion object Factory {
        private const val MESSAGE = "message"
        private const val POSITIVE_BUTTON = "positiveButton"
        private const val NEGATIVE_BUTTON = "negativeButton"
        private const val DIALOG_ID = "dialogId"
        /**
         * Default ids: dialog 100, positive button 110, negative button 120.
         */
        private const val DEFAULT_DIALOG_ID = 100
        private const val POSITIVE_BUTTON_ID_KEY = "positiveButtonId"
        const val POSITIVE_BUTTON_ID = 110
        private const val NEGATIVE_BUTTON_ID_KEY = "negativeButtonId"
        private const val NEGATIVE_BUTTON_ID = 120
        private const val EXTRA_DATA_KEY = "extraDataKey"
        const val TAG = "simpleDialog"

        /**
         * Labels default to "Yes" and "No"; extraData may be null and is returned unchanged to the
         * listener.
         */
        fun create(message: String,
                   positiveButton: String = "Yes",
                   negativeButton: String = "No",
                   dialogId: Int = DEFAULT_DIALOG_ID,
                   positiveButtonId: Int = POSITIVE_BUTTON_ID,
                   negativeButtonId: Int = NEGATIVE_BUTTON_ID,
                   extraData: String? = null): SimpleDialog {
            return SimpleDialog().apply {
                arguments = bundleOf(MESSAGE to message, POSITIVE_BUTTON to positiveButton, NEGATIVE_BUTTON to negativeButton, DIALOG_ID to dialogId, POSITIVE_BUTTON_ID_KEY to positiveButtonId, NEGATIVE_BUTTON_ID_KEY to negativeButtonId, EXTRA_DATA_KEY to extraData)
            }
        }


    }


    /**
     * Receives the ids given to create(), so one host can handle every SimpleDialog it opens.
     */
    interface Listener {
        fun onButtonClicked(dialogId: Int, buttonId: Int, extraData: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context)
        // The parent fragment takes precedence over the activity; whichever is chosen must
        // implement Listener or the cast throws ClassCastException.
        val listener = if (parentFragment != null) parentFragment as Listener else activity as Listener
        // Ids and extra data are read once here and captured by both click lambdas.
        val dialogId = requireArguments().getInt(DIALOG_ID)
        val positiveButtonId = requireArguments().getInt(POSITIVE_BUTTON_ID_KEY)
        val negativeButtonId = requireArguments().getInt(NEGATIVE_BUTTON_ID_KEY)
        val extraData = requireArguments().getString(EXTRA_DATA_KEY)
        builder.apply {
            setMessage(requireArguments().getString(MESSAGE))
            setPositiveButton(requireArguments().getString(POSITIVE_BUTTON)) { _, _ ->
                listener.onButtonClicked(dialogId, positiveButtonId, extraData)
            }
            setNegativeButton(requireArguments().getString(NEGATIVE_BUTTON)) { _, _ ->
                listener.onButtonClicked(dialogId, negativeButtonId, extraData)
            }
        }
        // AlertDialog dismisses itself after either button is clicked, so the callbacks need not
        // call dismiss.
        return builder.create()
    }
}
