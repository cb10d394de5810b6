/*
 * Builds a Material 3 Shapes whose corner radii grow through 4, 8, 16, 24 and 32 dp, passed by
 * position from extraSmall to extraLarge.
 */
package com.midenia.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
	RoundedCornerShape(4.dp),
	RoundedCornerShape(8.dp),
	RoundedCornerShape(16.dp),
	RoundedCornerShape(24.dp),
	RoundedCornerShape(32.dp),
)
