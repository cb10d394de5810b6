/*
 * Compound header bar that inflates its own layout into itself and looks up its title, menu,
 * action and back widgets once in init. It exposes setters that screens call to change text,
 * colours, icons, visibility and click listeners. The optional homeIcon XML attribute replaces the
 * menu icon when the view is inflated. The back and menu buttons share one slot, so showing the
 * back button hides the menu container.
 */
package com.midenia.refactoring.presentation.main.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.midenia.theorytest.R
import com.midenia.theorytest.app.AppTheme
import com.midenia.theorytest.utils.Utils

class HeaderView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


    private val homeButton: ImageView
    private val headerText: TextView
    val homeButtonContainer: LinearLayout
    val actionButton: Button
    private val actionIcon: ImageView
    private val backButton: LinearLayout
    private val backButtonIcon: ImageView

    init {
        // Passing this as the root attaches the layout's children to this RelativeLayout, so the
        // lookups below search those children.
        val view = inflate(context, R.layout.view_header, this)

        homeButton = view.findViewById(R.id.home_button)
        headerText = view.findViewById(R.id.header_text)
        homeButtonContainer = view.findViewById(R.id.home_button_container)
        actionButton = view.findViewById(R.id.action_button)
        actionIcon = view.findViewById(R.id.action_icon)
        backButton = view.findViewById(R.id.back_button)
        backButtonIcon = view.findViewById(R.id.back_button_icon)

        // context is nullable here, so the attribute array and the resource id below are null when
        // no context is given.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.HeaderView)

        val homeButtonRes = typedArray?.getResourceId(R.styleable.HeaderView_homeIcon, 0)
        // A value of 0 means the attribute was not set, so the layout's own icon stays.
        if (homeButtonRes != null && homeButtonRes != 0) {
            homeButton.setImageResource(homeButtonRes)
        }
        // Returns the TypedArray to its pool; it must not be read after this.
        typedArray?.recycle()
    }

    fun setTitle(text: String) {
        headerText.text = text
    }

    fun setTitleIsAllCaps(allCaps: Boolean) {
        headerText.isAllCaps = allCaps
    }

    fun setMenuButtonListener(listener: () -> Unit) {
        homeButtonContainer.setOnClickListener { listener() }
    }

    /**
     * The text button and the icon both fire the same listener, so whichever one is visible acts
     * as the action.
     */
    fun setActionButtonListener(listener: () -> Unit) {
        actionButton.setOnClickListener { listener() }
        actionIcon.setOnClickListener { listener() }
    }

    /**
     * INVISIBLE keeps the container's layout space, unlike GONE.
     */
    fun hideMenuButton() {
        homeButtonContainer.visibility = View.INVISIBLE
    }

    fun setMenuButton(res : Int) {
        homeButton.setImageResource(res)
    }

    fun showBackButton() {
        hideMenuButton()
        backButton.visibility = View.VISIBLE
        // Only the light theme tints the back arrow; other themes keep the icon's own colour.
        if (Utils.getTheme(context) == AppTheme.LightTheme) {
            backButtonIcon.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_title_day))
        }
    }

    fun setBackButtonListener(listener: () -> Unit) {
        backButton.setOnClickListener { listener() }
    }

    fun hideActionButton() {
        actionButton.visibility = View.INVISIBLE
    }

    fun setActionButton(text: String, visible: Boolean) {
        actionButton.text = text
        // Uses GONE, so a hidden button takes no space, while hideActionButton uses INVISIBLE.
        actionButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * color is a colour resource id, not a colour value; it is resolved through the context and
     * applied to the title, the action text and the back icon.
     */
    fun setTextColor(color: Int) {
        headerText.setTextColor(ContextCompat.getColor(context, color))
        actionButton.setTextColor(ContextCompat.getColor(context, color))
        backButtonIcon.setColorFilter(ContextCompat.getColor(context, color))

    }

    /**
     * The icon stays visible until hideActionIcon is called.
     */
    fun showActionIcon(@DrawableRes res: Int) {
        actionIcon.setImageResource(res)
        actionIcon.visibility = View.VISIBLE
    }

    fun hideActionIcon() {
        actionIcon.visibility = View.GONE
    }
}
