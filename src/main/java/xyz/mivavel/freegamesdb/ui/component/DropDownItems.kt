/*
 * Renders one menu row per string in items, and a click writes the chosen string into the caller's
 * shared selection state, closes the menu and calls onChange.
 */
package xyz.mivavel.freegamesdb.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ColumnScope.DropDownItems(
    items: List<String>,
    onChange: (String) -> Unit,
    selectedOptionText: MutableState<String>,
    expanded: MutableState<Boolean>,
) {
    // Rows keep list order, and duplicate strings give rows that act the same; each click handler
    // is remembered per item and onChange.
    items.forEach { item ->
        val onClick = remember(item, onChange) {
            {
                // Select the item, close the menu and report the new value
                selectedOptionText.value = item
                expanded.value = false
                onChange(item)
            }
        }
        // Uses the exposed-dropdown item padding so these rows match that menu style.
        DropdownMenuItem(
            text = { Text(text = item) },
            onClick = onClick,
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
        )
    }
}
