/*
 * Renders a list of strings as rows, each pairing a centered bullet glyph in a fixed-width leading
 * column with the item text filling the rest of the row, with optional vertical gaps between rows.
 */
package xyz.mivavel.freegamesdb.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A column of bulleted lines. Each bullet sits in a column of width [indent], and [lineSpacing]
 * is inserted between items (not after the last one).
 */
@Composable
fun BulletList(
    modifier: Modifier = Modifier,
    style: TextStyle,
    indent: Dp = 20.dp,
    lineSpacing: Dp = 0.dp,
    items: List<String>
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The index is used only to detect the last item when deciding whether to add spacing.
        items.forEachIndexed { index, listItem ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Copies the caller's style but forces centered alignment, so the glyph sits in
                // the middle of the indent width.
                Text(
                    modifier = Modifier.width(indent),
                    text = "\u2022",
                    style = style.copy(textAlign = TextAlign.Center),
                )
                // A weight with fill set to true makes the text take all remaining row width, so
                // long items wrap beside the bullet rather than under it.
                Text(
                    modifier = Modifier.weight(1f, true),
                    text = listItem,
                    style = style,
                )
            }
            // For three items with lineSpacing 8.dp, two spacers are added, after items 0 and 1; a
            // zero or negative spacing adds none.
            if (lineSpacing > 0.dp && index != items.lastIndex) {
                Spacer(modifier = Modifier.height(lineSpacing))
            }
        }
    }
}
