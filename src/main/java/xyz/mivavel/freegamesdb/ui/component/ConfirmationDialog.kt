package xyz.mivavel.freegamesdb.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A simple Dialog for getting confirmation before an action. Provides a title that can describe
 * the intended action, a brief text description, as well as confirm and cancel buttons.
 * Dismiss requests (outside taps, back) are ignored; only the buttons close it.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    text: String,
    onClearConfirm: () -> Unit,
    onClearCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The dialog only goes away when the caller stops composing it, so both button callbacks need
    // to do that.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(
                onClick = onClearConfirm
            ) {
                // The button labels stay fixed whatever the title says.
                Text("Confirm")
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onClearCancel) {
                Text("Cancel")
            }
        },
        icon = null,
        title = {
            Text(title)
        },
        text = {
            Text(text)
        }
    )
}
