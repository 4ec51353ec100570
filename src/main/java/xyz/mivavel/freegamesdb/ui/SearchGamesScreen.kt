package xyz.mivavel.freegamesdb.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import xyz.mivavel.freegamesdb.R

/**
 * The Start screen: a button for each (label resource, action id) pair of [options]; a click
 * passes its action id to [onClick].
 */
@Composable
fun SearchGamesScreen(
    options: List<Pair<Int, Int>>,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_medium))
    ) {
        options.forEach { (label, id) ->
            Button(onClick = { onClick(id) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(label))
            }
        }
    }
}
