/*
 * Lets the user drag a scenario container up and down over a video container, between y 0 and y
 * −(video height). One touch listener on both the container and the bottom tab handles this. On
 * touch down it records an anchor and a start time. On move, the container follows the finger,
 * clamped to that range, and the direction flips after repeated opposite offsets. On touch up it
 * either animates in the current direction at the measured speed or, for a tap on the tab,
 * toggles. onGlobalLayout must have run first, since it sizes the video and sets the default
 * speed. State changes go through setScenarioState, which notifies the listener and swaps the
 * arrows.
 */
package com.midenia.refactoring.presentation.test.case_study.video

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.midenia.refactoring.presentation.test.case_study.simple.BehaviourListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign

/**
 * Controlled by moving finger. User can open the case study film by
 * moving finger from bottom to the top or by clicking on the bottom tab
 */
class CaseStudyVideoBehaviour(
		val context: Context,
		val scenarioContainer: LinearLayout,
		val videoContainer: RelativeLayout,
		val tab: RelativeLayout,
		val arrowUp: ImageView,
		val arrowDown: ImageView,
		val listener: BehaviourListener
) {
	/**
	 * Milliseconds a full travel takes at the default velocity.
	 */
	private val animTime = 200

	private var velocity = 0f
	private var defaultVelocity = 0f

	private var offsetHistory = 0
	private var movementDirection = 0 // Value < 0 means user is scrolling up
	private var moveEventsCount = 0
	private var actionDownY = 0
	private var scenarioYDelta = 0
	private var startY = 0
	private var timestamp = 0L

	private var isScenarioVisible = false // Don't confuse with movement state!!!
	private var isMovementPerforming = false
	private var isScenarioSetup = false
	private var useMargins = false

	private val onTouchListener = View.OnTouchListener { view: View, event: MotionEvent ->

		val isTab: Boolean = view.id == tab.id
		val lastY = event.rawY.toInt()

		when (event.action and MotionEvent.ACTION_MASK) {

			MotionEvent.ACTION_DOWN -> {
				actionDownY = lastY // Anchor y
				moveEventsCount = 0 // Reset move events count
				// Distance between the finger and the container's top, so the container keeps that
				// gap while dragged instead of jumping under the finger.
				scenarioYDelta = lastY - scenarioContainer.y.toInt()
				offsetHistory = scenarioContainer.y.toInt() // Needed to calculate moving direction
				movementDirection = if (isScenarioVisible) -1 else 1 // Movement start state direction
				setStartState(lastY) // Movement start state
			}


			MotionEvent.ACTION_UP -> when {
				isMovementPerforming -> {
					isMovementPerforming = false // Reset movement state
					val interval = System.currentTimeMillis() - timestamp
					// Pixels per millisecond since the last direction change, never below the
					// default: 300 px in 100 ms gives 3 px/ms.
					velocity = max(abs(lastY - startY) / interval.toFloat(), defaultVelocity)
					// A downward last direction opens the scenario (y toward 0); an upward one
					// closes it.
					performAnimation(movementDirection > 0)
				}

				// Counts as a tap only when the finger lifts at the exact y where it went down and
				// no drag happened.
				actionDownY == lastY && isTab -> { // If user have just clicked
					performAnimation(!isScenarioVisible)
				}
			}

			MotionEvent.ACTION_MOVE -> {
				var nextY = lastY - scenarioYDelta
				val offset = nextY - offsetHistory
				offsetHistory = nextY
				if (offset == 0) return@OnTouchListener true // We can't get direction whereas offset is 0

				// The counter goes up only on offsets against the current direction and is not
				// reset by matching ones, so the third such offset since the last reset flips the
				// direction. For example, moving down, offsets −3, −2 and −4 flip it to up. The
				// start state is then reset so speed is measured from the turn.
				if (offset.toFloat().sign != movementDirection.toFloat().sign && ++moveEventsCount > 2) {
					moveEventsCount = 0
					movementDirection = offset
					setStartState(lastY)
				}

				isMovementPerforming = true

				when {
					// At the top the container is held at −(video height) and marked not visible;
					// at the bottom it is held at 0 and marked visible.
					nextY < -videoContainer.height -> { // Reach the top
						nextY = -videoContainer.height
						setScenarioState(false)
					}

					nextY > 0 -> { // Reach the bottom
						setScenarioState(true)
						nextY = 0
					}
				}

				if (useMargins) {
					val layoutParams = scenarioContainer.layoutParams as RelativeLayout.LayoutParams
					layoutParams.topMargin = nextY
					scenarioContainer.layoutParams = layoutParams
				} else scenarioContainer.y = nextY.toFloat() // Here we change scenario container Y value
			}
		}

		scenarioContainer.invalidate()
		// Every event is consumed by returning true, so clicks are reported here on touch up.
		if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) view.performClick()
		true
	}

	init {
		scenarioContainer.setOnTouchListener(onTouchListener)
		tab.setOnTouchListener(onTouchListener)
	}

	fun onGlobalLayout() {
		// Runs its setup only once, and only after the video container has been laid out with a
		// width.
		if (videoContainer.width == 0 || isScenarioSetup) return
		isScenarioSetup = true

		val width = videoContainer.width
		// A width of 800 px gives a height of 600 px.
		val height = (videoContainer.width * 0.75f).toInt() // 4:3 aspect ratio

		val layoutParams = LinearLayout.LayoutParams(width, height)
		videoContainer.layoutParams = layoutParams
		// With that 600 px height, this is 3 px/ms, so a full travel lasts 200 ms.
		defaultVelocity = height.toFloat() / animTime
		velocity = defaultVelocity
		// Because the initial state is not visible, this fires listener.onShow on first layout.
		setScenarioState(true)
	}

	fun show() {
		if (isScenarioVisible) return
		performAnimation(true)
	}

	fun hide() {
		if (isScenarioVisible.not()) return
		performAnimation(false)
	}

	fun isVisible() = isScenarioVisible

	private fun animate(from: Float, to: Float, duration: Long, interpolator: TimeInterpolator) {
		ObjectAnimator.ofFloat(scenarioContainer, "translationY", from, to)
				.setDuration(duration).apply {
					this.interpolator = interpolator
					start()
				}
	}

	private fun setScenarioState(state: Boolean) {
		// The listener is told only on real transitions; setting the same state again changes only
		// the arrows.
		if (isScenarioVisible.not() && state)
			listener.onShow()
		if (isScenarioVisible && state.not())
			listener.onHide()

		isScenarioVisible = state
		arrowDown.visibility = if (state) GONE else VISIBLE
		arrowUp.visibility = if (state) VISIBLE else GONE
	}

	private fun setStartState(y: Int) {
		startY = y
		timestamp = System.currentTimeMillis()
	}

	private fun performAnimation(show: Boolean) {
		if (show.not()) {
			// Duration is the distance left divided by the current velocity: from y −200 with
			// height 600 at 3 px/ms, 400/3 gives 133 ms.
			val animTime = ((videoContainer.height - abs(scenarioContainer.y)) / velocity).toLong()
			animate(scenarioContainer.y, -videoContainer.height.toFloat(), animTime, AccelerateInterpolator())
		} else {
			val animTime = (abs(scenarioContainer.y) / velocity).toLong()
			animate(scenarioContainer.y, 0f, animTime, DecelerateInterpolator())
		}
		// The state changes as the animation starts, not when it ends.
		setScenarioState(show)
	}
}
