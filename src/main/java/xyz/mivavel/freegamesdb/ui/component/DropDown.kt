/*
 * An exposed dropdown whose menu open state and shown text are Compose state remembered across
 * recompositions. The read-only TextField is the anchor that opens the menu. The menu's entries
 * are drawn by DropDownItems, which gets both state holders along with onChange.
 */
package xyz.mivavel.freegamesdb.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * An exposed dropdown that shows [selected], or [prompt] while there is none; choosing an entry
 * of [items] calls [onChange].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropDown(
    items: List<String>,
    selected: String?,
    prompt: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered with no keys, so the menu starts closed and stays open or closed over
    // recompositions.
    val expanded = remember { mutableStateOf(false) }
    // Starts again from the caller's selection whenever that changes.
    val selectedOptionText = remember(selected, prompt) { mutableStateOf(selected ?: prompt) }

    // The box reports clicks on the anchor through onExpandedChange, which becomes the new open
    // state.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = it },
        modifier = modifier
    ) {
        // readOnly together with the empty onValueChange means typing can never change the text;
        // only the state holder can.
        TextField(
            value = selectedOptionText.value,
            onValueChange = {},
            readOnly = true,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                .fillMaxWidth()
        )
        // Dismissing, for example by tapping outside, only closes the menu and leaves the shown
        // text as it was.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // Gets the state holders themselves, so anything it writes to them shows in the field
            // and the menu.
            DropDownItems(items, onChange, selectedOptionText, expanded)
        }
    }
}
