/*
 * Shows the help page for the search options screen as a vertically scrolling column with an
 * underlined title above a bulleted list of instructions, both loaded from app resources so the
 * text can be localised; spacing comes from dimension resources.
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

@Composable
fun HelpOptionsScreen(modifier: Modifier = Modifier) {
    // Remembered so the scroll position survives recomposition instead of resetting to the top.
    val scrollState = rememberScrollState()
    // Padding comes before verticalScroll, so the inset stays fixed around the viewport while the
    // content scrolls inside it.
    Column(
        modifier = modifier
            .padding(dimensionResource(R.dimen.padding_medium))
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.Start
    ) {
        // Merging keeps the theme's titleLarge font and size and adds only the underline.
        Text(
            text = stringResource(R.string.search_options),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge.merge(
                TextStyle(textDecoration = TextDecoration.Underline)
            )
        )

        // The string array is converted to a List and passed as the items, in resource order.
        BulletList(
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleSmall,
            lineSpacing = 8.dp,
            items = stringArrayResource(R.array.options_instructions).toList(),
        )
    }
}
