/*
 * Draws a centred column with an error picture, the loading_failed message and a Retry button.
 * Nothing here retries; the button only calls the caller's retryAction, which must start the load
 * again.
 */
package xyz.mivavel.freegamesdb.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import xyz.mivavel.freegamesdb.R

/**
 * Shown when a network or HTTP failure ends a load; Retry calls [retryAction].
 */
@Composable
fun ErrorScreen(retryAction: () -> Unit, modifier: Modifier = Modifier) {
    // Both arrangements centre the three children in whatever space the modifier gives.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription leaves the picture out for screen readers; the message below
        // says what went wrong.
        Image(
            painter = painterResource(R.drawable.ic_connection_error),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.loading_failed),
            modifier = Modifier.padding(dimensionResource(R.dimen.padding_medium))
        )
        // Each click calls retryAction again, with no guard against a load already running.
        Button(onClick = retryAction) {
            Text(stringResource(R.string.retry))
        }
    }
}
