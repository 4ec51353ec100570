package xyz.mivavel.freegamesdb.ui.help

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import xyz.mivavel.freegamesdb.ui.Screen

/**
 * Help screen content
 *
 * @param helpForScreen the Screen for which this help screen is deemed to apply
 * @param modifier to apply to the root of this Composable
 */
@Composable
fun HelpScreen(helpForScreen: Screen, modifier: Modifier = Modifier) {
    // Any other screen draws nothing here, so the modifier goes unused for it.
    when (helpForScreen) {
        is Screen.Start -> HelpStartScreen(modifier)
        is Screen.Options -> HelpOptionsScreen(modifier)
        is Screen.Games -> HelpGamesScreen(modifier)
        is Screen.GameDetail -> HelpGameDetailScreen(modifier)
        else -> { /* no-op */ }
    }
}
