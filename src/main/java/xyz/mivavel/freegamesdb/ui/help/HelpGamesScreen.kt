/*
 * Shows the help page for the games screen in the same layout, with an underlined heading above a
 * bullet list read from the games_instructions string array.
 */
package xyz.mivavel.freegamesdb.ui.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import xyz.mivavel.freegamesdb.R
import xyz.mivavel.freegamesdb.ui.component.BulletList

/**
 * Show the games screen help.
 */
@Composable
fun HelpGamesScreen(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first. The medium padding is applied outside
    // verticalScroll, so the inset does not scroll away with the heading and list.
    Column(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_medium))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.padding_large)
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // titleLarge merged with an underline-only TextStyle changes just the decoration and
        // leaves size and weight as the theme sets them.
        Text(
            text = stringResource(R.string.games),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge.merge(
                TextStyle(textDecoration = TextDecoration.Underline)
            )
        )

        // The entries appear in the order the string array lists them, indented 8.dp in
        // titleSmall, and sit padding_large below the heading.
        BulletList(
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleSmall,
            indent = 8.dp,
            items = stringArrayResource(R.array.games_instructions).asList()
        )
    }
}
