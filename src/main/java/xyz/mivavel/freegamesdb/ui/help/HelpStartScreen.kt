/*
 * Builds a scrollable help page that stacks four items top to bottom: the app title underlined, a
 * bulleted list of start instructions from a string array, and two credit sentences. Each credit
 * sentence is pretext, a tappable title that opens a URL, and posttext. Both links are blue and
 * turn dark gray while pressed. All text comes from resources, so wording and URLs change without
 * touching this layout.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import xyz.mivavel.freegamesdb.R
import xyz.mivavel.freegamesdb.ui.component.BulletList

/**
 * Help screen with the app title, start instructions and credit links
 */
@Composable
fun HelpStartScreen(
    modifier: Modifier = Modifier
) {
    // Padding comes before verticalScroll, so it stays fixed around the scrolling area and does
    // not scroll with the content. spacedBy places one padding_large gap between each pair of the
    // four children.
    Column (
        modifier = modifier.padding(dimensionResource(R.dimen.padding_medium))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.Start
    ) {
        // merge keeps all of titleLarge's font settings and only adds the underline.
        Text(
            text = stringResource(R.string.app_name),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleLarge.merge(
                TextStyle(textDecoration = TextDecoration.Underline)))

        // asList wraps the resource array as a List, which BulletList takes as items. An empty
        // array gives an empty list.
        val startInstructions =
            stringArrayResource(id = R.array.start_instructions).asList()
        BulletList(
            items = startInstructions,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleSmall,
            lineSpacing = 8.dp)

        Text(
            text = buildAnnotatedString {
                // The spaces are added here so pretext, link title and posttext do not run
                // together. A resource that already ends or starts with a space will show a double
                // gap.
                append(stringResource(id = R.string.ftg_pretext) + " ")
                // Only the text appended inside this block carries the link, so only the title is
                // tappable. Tapping it opens ftg_url.
                withLink(
                    link = LinkAnnotation.Url(
                        url = stringResource(id = R.string.ftg_url),
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = Color.Blue
                            ),
                            pressedStyle = SpanStyle(
                                color = Color.DarkGray
                            )
                        )
                    )
                ) {
                    append(stringResource(id = R.string.ftg_title))
                }
                // The posttext sits outside the link block, so it is plain text.
                append(" " + stringResource(id = R.string.ftg_posttext))
            },
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium
        )

        // This has the same pretext, link and posttext structure as the previous credit, but it
        // uses the font resources.
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.font_pretext) + " ")
                withLink(
                    link = LinkAnnotation.Url(
                        url = stringResource(id = R.string.font_url),
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = Color.Blue
                            ),
                            pressedStyle = SpanStyle(
                                color = Color.DarkGray
                            )
                        )
                    )
                ) {
                    append(stringResource(id = R.string.font_title))
                }
                append(" " + stringResource(id = R.string.font_posttext))
            },
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium
        )
    }
}
