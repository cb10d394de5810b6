/*
 * Builds a Material 3 Typography inside run, so the six custom TextStyles stay local and only the
 * finished object is exposed as typography.
 */
package com.midenia.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val typography = run {
	val headlineSmall = TextStyle(
		fontWeight = FontWeight.SemiBold,
		fontSize = 24.sp,
		letterSpacing = 0.sp,
		lineHeight = 32.sp,
	)

	// This keeps headlineSmall's 32 sp line height even though its font is 6 sp smaller.
	val titleLarge = TextStyle(
		fontWeight = FontWeight.SemiBold,
		fontSize = 18.sp,
		letterSpacing = 0.sp,
		lineHeight = 32.sp,
	)

	val bodyLarge = TextStyle(
		fontWeight = FontWeight.Normal,
		fontSize = 16.sp,
		letterSpacing = 0.15.sp,
		lineHeight = 24.sp,
	)

	val bodyMedium = TextStyle(
		fontWeight = FontWeight.Medium,
		fontSize = 14.sp,
		letterSpacing = 0.25.sp,
		lineHeight = 20.sp,
	)

	val labelMedium = TextStyle(
		fontWeight = FontWeight.SemiBold,
		fontSize = 12.sp,
		letterSpacing = 0.5.sp,
		lineHeight = 16.sp,
	)
	// This has the same size and weight as titleLarge at 18 sp, but a 28 sp line height instead of
	// 32.
	val labelLarge = TextStyle(
		fontWeight = FontWeight.SemiBold,
		fontSize = 18.sp,
		letterSpacing = 0.sp,
		lineHeight = 28.sp,
	)

	// Styles not set here keep the Material 3 defaults
	Typography(
		headlineSmall = headlineSmall,
		titleLarge = titleLarge,
		bodyLarge = bodyLarge,
		bodyMedium = bodyMedium,
		labelLarge = labelLarge,
		labelMedium = labelMedium,
	)
}
