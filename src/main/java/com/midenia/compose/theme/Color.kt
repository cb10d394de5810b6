/*
 * Defines two parallel sets of top-level Compose colors, one prefixed light and one dark, that use
 * the same role names. A scheme for either mode can therefore be built by taking the matching
 * value for each role. Every value is a 32-bit ARGB literal, and its leading FF byte makes it
 * fully opaque. The two sets refer to each other: each mode's inversePrimary equals the other
 * mode's primary.
 */
package com.midenia.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Each light role has a dark counterpart below with the same suffix, so adding or renaming a role
 * means editing both lists in step.
 */
val md_theme_light_primary = Color(0xFF006E2F)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFF7CFC98)
val md_theme_light_onPrimaryContainer = Color(0xFF002109)
val md_theme_light_secondary = Color(0xFF516351)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFD3E8D1)
val md_theme_light_onSecondaryContainer = Color(0xFF0F1F11)
val md_theme_light_tertiary = Color(0xFF39656D)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFBDEAF3)
val md_theme_light_onTertiaryContainer = Color(0xFF001F24)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
/**
 * Background and surface share one value here, and also in the dark set, so changing only one of
 * them makes them differ.
 */
val md_theme_light_background = Color(0xFFFCFDF7)
val md_theme_light_onBackground = Color(0xFF1A1C19)
val md_theme_light_surface = Color(0xFFFCFDF7)
val md_theme_light_onSurface = Color(0xFF1A1C19)
val md_theme_light_surfaceVariant = Color(0xFFDDE5DA)
val md_theme_light_onSurfaceVariant = Color(0xFF414941)
val md_theme_light_outline = Color(0xFF727970)
val md_theme_light_inverseOnSurface = Color(0xFFF0F1EC)
val md_theme_light_inverseSurface = Color(0xFF2E312E)
/**
 * This equals md_theme_dark_primary, and md_theme_dark_inversePrimary equals the light primary, so
 * changing one primary alone breaks that pairing.
 */
val md_theme_light_inversePrimary = Color(0xFF5FDF7E)
val md_theme_light_shadow = Color(0xFF000000)
/**
 * This repeats the light primary value.
 */
val md_theme_light_surfaceTint = Color(0xFF006E2F)
val md_theme_light_outlineVariant = Color(0xFFC1C9BE)
val md_theme_light_scrim = Color(0xFF000000)

val md_theme_dark_primary = Color(0xFF5FDF7E)
val md_theme_dark_onPrimary = Color(0xFF003915)
val md_theme_dark_primaryContainer = Color(0xFF005322)
/**
 * This reuses the light primaryContainer value, just as the dark onSecondaryContainer and
 * onTertiaryContainer reuse their light container values.
 */
val md_theme_dark_onPrimaryContainer = Color(0xFF7CFC98)
val md_theme_dark_secondary = Color(0xFFB8CCB6)
val md_theme_dark_onSecondary = Color(0xFF233425)
val md_theme_dark_secondaryContainer = Color(0xFF394B3A)
val md_theme_dark_onSecondaryContainer = Color(0xFFD3E8D1)
val md_theme_dark_tertiary = Color(0xFFA1CED7)
val md_theme_dark_onTertiary = Color(0xFF00363D)
val md_theme_dark_tertiaryContainer = Color(0xFF1F4D55)
val md_theme_dark_onTertiaryContainer = Color(0xFFBDEAF3)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
val md_theme_dark_background = Color(0xFF1A1C19)
val md_theme_dark_onBackground = Color(0xFFE2E3DD)
val md_theme_dark_surface = Color(0xFF1A1C19)
val md_theme_dark_onSurface = Color(0xFFE2E3DD)
val md_theme_dark_surfaceVariant = Color(0xFF414941)
val md_theme_dark_onSurfaceVariant = Color(0xFFC1C9BE)
val md_theme_dark_outline = Color(0xFF8B9389)
/**
 * This equals the dark background and surface.
 */
val md_theme_dark_inverseOnSurface = Color(0xFF1A1C19)
val md_theme_dark_inverseSurface = Color(0xFFE2E3DD)
val md_theme_dark_inversePrimary = Color(0xFF006E2F)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFF5FDF7E)
/**
 * This equals the dark surfaceVariant and the light onSurfaceVariant.
 */
val md_theme_dark_outlineVariant = Color(0xFF414941)
val md_theme_dark_scrim = Color(0xFF000000)
