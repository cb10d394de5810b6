/*
 * Compound buy button that inflates its own layout and fills it from XML attributes, after which
 * code can change the button text, balloon and description. setPurchased dims the text and balloon
 * and makes the click listener registered through setOnClickListener ignore taps. Nothing in the
 * class clears that flag again.
 */
package com.midenia.refactoring.presentation.main.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.ImageViewCompat

import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.R

class BuyItem(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    val itemText: TextView
    val itemBalloon: TextView
    val itemDescription: TextView
    val itemIcon: ImageView
    val itemButton : RelativeLayout

    private var purchased: Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_buy_item, this, true)
        itemText = view.findViewById(R.id.item_text) as TextView
        itemBalloon = view.findViewById(R.id.item_balloon) as TextView
        itemDescription = view.findViewById(R.id.item_description) as TextView
        itemIcon = view.findViewById(R.id.item_icon) as ImageView
        itemButton = view.findViewById(R.id.item_button) as RelativeLayout

        // Reads the BuyItem styleable attributes with no default style, and the array is recycled
        // only after every value has been pulled out.
        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.BuyItem,0,0)
        val buyText = arr.getString(R.styleable.BuyItem_buttonText)
        if(buyText != null) itemText.text = buyText.fromHtml()
        val balloonText = arr.getString(R.styleable.BuyItem_balloonText)
        itemBalloon.text = balloonText ?: ""
        // The balloon and description are hidden only when their attribute is missing.
        itemBalloon.visibility = if(balloonText == null) View.GONE else View.VISIBLE
        val descriptionText = arr.getString(R.styleable.BuyItem_descriptionText)
        itemDescription.text = (descriptionText ?: "").fromHtml()
        itemDescription.visibility = if(descriptionText == null) View.GONE else View.VISIBLE
        val iconResId = arr.getResourceId(R.styleable.BuyItem_itemIcon, 0)
        // A resource id of 0 means no icon, so the icon view is hidden.
        itemIcon.visibility = if(iconResId != 0) View.VISIBLE else View.GONE
        itemIcon.setImageResource(iconResId)
        val iconTintColor = arr.getColor(R.styleable.BuyItem_iconTint, 0)
        arr.recycle()
        // A tint of 0 counts as no tint, so a fully transparent tint colour can't be applied this
        // way.
        if(iconTintColor != 0) {
            ImageViewCompat.setImageTintList(itemIcon, ColorStateList.valueOf(iconTintColor))
        }
    }

    fun setButton(text: Int) {
        itemText.setText(text)
    }

    /**
     * Unlike the init path, the setter assigns the string without HTML parsing.
     */
    var buttonText: String
        get() = itemText.text.toString()
        set(value) {itemText.text = value}

    fun setBalloonText(text: String) {
        itemBalloon.text = text
        itemBalloon.visibility = View.VISIBLE
    }

    /**
     * The getter returns the rendered plain text, not the HTML that was given to the setter.
     */
    var description: String
        get() = itemDescription.text.toString()
        set(value) {
            itemDescription.visibility = View.VISIBLE
            itemDescription.text = value.fromHtml()
        }

    fun setOnClickListener(listener: () -> Unit) {
        // The purchased flag is checked at tap time, so calling setPurchased also blocks a
        // listener registered earlier.
        itemButton.setOnClickListener { if(!purchased) listener() }
    }

    fun setPurchased() {
        purchased = true
        itemBalloon.alpha = 0.5f
        itemText.alpha = 0.5f
    }
}
