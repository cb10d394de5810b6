/*
 * Caches the header, description, features, buy and restore views of a tier row once, when the
 * holder is created.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midenia.theorytest.R

class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The property called name is bound to the header id; each lookup must resolve, because the
     * non-null declared types reject a null result.
     */
    val name: TextView = itemView.findViewById(R.id.header)
    val description: TextView = itemView.findViewById(R.id.description)
    val features: TextView = itemView.findViewById(R.id.features)
    val buyButton: Button = itemView.findViewById(R.id.buy_button)
    val restoreButton: Button = itemView.findViewById(R.id.restore_button)
}
