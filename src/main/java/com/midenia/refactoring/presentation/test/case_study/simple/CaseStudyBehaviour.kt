/*
 * Drives a scenario panel that slides in and out as the user drags it or taps its tab. One touch
 * listener serves both the container and the tab. Touch down records the start point, each move
 * keeps the panel between fully hidden (minus the text height) and fully shown (zero), and touch
 * up finishes the motion with an animation. Every visibility change goes through setScenarioState,
 * which notifies the listener and swaps the arrows. onGlobalLayout must run after layout and
 * before the first release, because it sets the default speed that animation durations are derived
 * from.
 */
package com.midenia.refactoring.presentation.test.case_study.simple

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.midenia.theorytest.R
import kotlin.math.abs

class CaseStudyBehaviour(
    val context: Context,
    val scenarioContainer: LinearLayout,
    val scenarioText: LinearLayout,
    val tab: RelativeLayout,
    val arrowUp: ImageView,
    val arrowDown: ImageView,
    val listener: BehaviourListener
) {
    /**
     * Distance from the finger to the panel at touch down, so the panel keeps the same offset
     * under the finger while dragging.
     */
    private var scenarioYDelta: Int = 0
    private var isScenarioVisible: Boolean = false
    private var actionDownY: Int = 0
    /**
     * Counts moves against movementDirection since touch down or the last direction flip.
     */
    private var moveEventsCount: Int = 0
    private var offsetHistory: Int = 0
    /**
     * Only the sign matters: positive heads toward shown and negative toward hidden. After a
     * reversal it holds the raw move step.
     */
    private var movementDirection: Int = 0
    private var startY: Int = 0
    private var timestamp: Long = 0
    private var isMovementPerforming: Boolean = false
    private var velocity: Float = 0f
    private var isScenarioSetup: Boolean = false
    /**
     * Pixels per millisecond that cover the whole text height in animTime. It is also the lowest
     * speed a release can use.
     */
    private var defaultVelocity: Float = 0f
    private val animTime: Int = 200
    private var useMargins: Boolean = false

    private val onTouchListener = View.OnTouchListener { v, event ->
        val y = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                actionDownY = y
                moveEventsCount = 0
                // Example: a finger at raw y 500 with the panel at y -100 gives a delta of 600, so
                // a move to 450 puts the panel at -150.
                scenarioYDelta = y - scenarioContainer.y.toInt()
                offsetHistory = scenarioContainer.y.toInt()
                // Assumes the gesture heads away from the current state until the moves show
                // otherwise.
                movementDirection = if (isScenarioVisible) -1 else 1

                setStartState(y)
            }
            MotionEvent.ACTION_MOVE -> {
                var offset = y - scenarioYDelta
                // Step in pixels since the previous move. Its sign is compared with
                // movementDirection to detect a reversal.
                var vel = offset - offsetHistory
                offsetHistory = offset
                if (vel == 0) return@OnTouchListener true

                if (Math.signum(vel.toFloat()) != Math.signum(movementDirection.toFloat())) {
                    // The third opposite move since touch down or the last flip switches the
                    // direction and restarts speed timing from here.
                    if (++moveEventsCount > 2) { // avoid shrilling events at opposite direction
                        moveEventsCount = 0
                        movementDirection = vel
                        setStartState(y)
                    }
                }

                isMovementPerforming = true
                // Example: with a text height of 300, an offset of -350 clamps to -300 and reports
                // hidden, and an offset of 20 clamps to 0 and reports shown.
                if (offset < -scenarioText.height) {
                    offset = -scenarioText.height
                    setScenarioState(false)
                }
                if (offset > 0) {
                    setScenarioState(true)
                    offset = 0
                }

                if (useMargins) {
                    var layoutParams = scenarioContainer.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.topMargin = offset
                    scenarioContainer.layoutParams = layoutParams
                } else {
                    scenarioContainer.y = offset.toFloat()
                }
            }
            MotionEvent.ACTION_UP -> {
                // A drag ends by animating on in its last direction. Without a drag, a release at
                // exactly the down y on the tab counts as a tap and toggles the panel.
                if (isMovementPerforming) {
                    isMovementPerforming = false

                    // Example: 120 px covered in 60 ms gives 2 px/ms, which is then raised to at
                    // least defaultVelocity.
                    val timeDiff = System.currentTimeMillis() - timestamp
                    velocity = (abs(y - startY).toLong() / timeDiff.toFloat())
                    velocity = velocity.coerceAtLeast(defaultVelocity)
                    performAnimation(movementDirection > 0)
                }
                // click
                else if (actionDownY == y && v.id == tab.id) performAnimation(!isScenarioVisible)
            }
        }

        scenarioContainer.invalidate()
        // Reported as a click on touch up so accessibility services see touches handled here.
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) v.performClick()
        true
    }

    init {
        // The container and the tab share one listener, and so share one set of gesture fields.
        scenarioContainer.setOnTouchListener(onTouchListener)
        tab.setOnTouchListener(onTouchListener)
    }

    /**
     * Call this after layout with the available height. Text taller than 95% of it is capped there
     * and scrolling is turned on. Otherwise the first call sets the speed and marks the panel
     * shown.
     */
    fun onGlobalLayout(maxHeight: Int) {
        // Example: with maxHeight 1000 and text 1200, the text is capped to 950. On the next call
        // 950 is not above 950, so the speed setup branch runs.
        if (scenarioText.height > maxHeight * 0.95f) {
            scenarioContainer.findViewById<MyScrollView>(R.id.scroll_view).isScrollable = true

            val lParams = scenarioText.layoutParams
            lParams.height = (maxHeight * 0.95f).toInt()
            scenarioText.layoutParams = lParams
        } else if (!isScenarioSetup) {
            isScenarioSetup = true
            // Example: 400 px of text over 200 ms gives 2 px/ms.
            defaultVelocity = scenarioText.height / animTime.toFloat()
            velocity = defaultVelocity
            setScenarioState(true)
        }
    }

    /**
     * show and hide do nothing when the panel is already in the target state, so no animation or
     * callback repeats.
     */
    fun show() {
        if (isScenarioVisible) return
        performAnimation(true)
    }

    fun hide() {
        if (!isScenarioVisible) return
        performAnimation(false)
    }

    fun isVisible(): Boolean = isScenarioVisible

    private fun animate(startY: Float, endY: Float, time: Long, interpolator: TimeInterpolator) {
        val animator = ObjectAnimator.ofFloat(scenarioContainer, "translationY", startY, endY)
            .setDuration(time)
        animator.interpolator = interpolator
        animator.start()
    }

    private fun setScenarioState(isVisible: Boolean) {
        // The listener hears only real changes, and calls that repeat the current state notify
        // nothing.
        if (!isScenarioVisible && isVisible) listener.onShow()
        if (isScenarioVisible && !isVisible) listener.onHide()
        isScenarioVisible = isVisible
        arrowDown.visibility = if (isVisible) View.GONE else View.VISIBLE
        arrowUp.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setStartState(initialYpos: Int) {
        startY = initialYpos
        timestamp = System.currentTimeMillis()
    }

    private fun performAnimation(toVisible: Boolean) {
        if (!toVisible) {
            // Duration is the remaining distance over the speed. Example: text 400, panel at y
            // -100 and speed 2 give (400 - 100) / 2 = 150 ms.
            val animTime =
                ((scenarioText.height - abs(scenarioContainer.y)) / velocity).toLong()
            animate(
                scenarioContainer.y,
                -scenarioText.height.toFloat(),
                animTime,
                AccelerateInterpolator()
            )
        } else {
            // Example: the panel at y -300 with speed 2 takes 150 ms to reach 0.
            val animTime = (abs(scenarioContainer.y) / velocity).toLong()
            animate(scenarioContainer.y, 0f, animTime, DecelerateInterpolator())
        }

        // State flips at once, before the animation ends, so isVisible and the arrows already show
        // the target.
        setScenarioState(toVisible)
    }
}
