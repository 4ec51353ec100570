/*
 * Wraps content in MaterialTheme with a fixed light colour scheme and with the default Material
 * typography, whose titleLarge uses the TopSecret font. No dark scheme or dynamic colour is
 * chosen.
 */
package xyz.mivavel.freegamesdb.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import xyz.mivavel.freegamesdb.R

// The app's colours (res/values/colors.xml): purple for the bars, teal for the accents.
private val AppColorScheme = lightColorScheme(
    primary = Color(0xFF6200EE),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFE8DDFF),
    onPrimaryContainer = Color(0xFF21005D),
    secondary = Color(0xFF018786),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFB2F2EC),
    onSecondaryContainer = Color(0xFF00201E),
)

// The font that the Start help credits, for the titles.
private val TopSecret = FontFamily(Font(R.font.top_secret))

/**
 * Starts from the default Typography and copies it, so every style except titleLarge keeps its
 * Material default.
 */
private val AppTypography = Typography().run {
    copy(titleLarge = titleLarge.copy(fontFamily = TopSecret))
}

@Composable
fun FreeGamesDBTheme(content: @Composable () -> Unit) {
    // Every composable inside content reads these colours and styles through MaterialTheme.
    MaterialTheme(
        colorScheme = AppColorScheme,
        typography = AppTypography,
        content = content
    )
}
