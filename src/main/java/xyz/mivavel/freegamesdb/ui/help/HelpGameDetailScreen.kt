/*
 * Shows the help page for the game detail view as one vertically scrolling column, with an
 * underlined heading from a string resource above a bullet list built from a string-array
 * resource.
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
 * Show the game details help.
 */
@Composable
fun HelpGameDetailScreen(modifier: Modifier = Modifier) {
    // Padding comes before verticalScroll, so the medium inset wraps the scrolling area and stays
    // in place while the content scrolls inside it.
    Column(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_medium))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.padding_large)
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // Merging a TextStyle that sets only an underline keeps every other titleLarge setting.
        Text(
            text = stringResource(R.string.game_detail),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge.merge(
                TextStyle(textDecoration = TextDecoration.Underline)
            )
        )

        // The column's spacedBy puts a padding_large gap between the heading and this list; asList
        // passes the resource entries to the list in their array order.
        BulletList(
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleSmall,
            indent = 8.dp,
            items = stringArrayResource(R.array.gamedetail_instructions).asList()
        )
    }
}
