/*
 * Renders a card with a title, a "clear all" button and a wrapping row of filter chips, one per
 * entry of itemList, so the user can toggle entries on and off. The caller owns the selection:
 * MultiSelectItems reads selectedItemList and reports changes through onAddItem, onRemoveItem and
 * onRemoveAllItems. ChipItem mirrors the state it is given and forwards taps. Clearing goes
 * through a confirmation dialog whose visibility is kept in saveable state.
 */
package xyz.mivavel.freegamesdb.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.mivavel.freegamesdb.R

@Composable
fun MultiSelectItems(
    sectionTitle: String = "",
    itemList: List<String>,
    selectedItemList: List<String>,
    onAddItem: (String) -> Unit,
    onRemoveItem: (String) -> Unit,
    onRemoveAllItems: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saved with rememberSaveable so an open confirmation survives activity recreation such as
    // rotation. The button only sets it to true, and both dialog callbacks set it back to false.
    var clearConfirmationRequired by rememberSaveable {
        mutableStateOf(false)
    }

    Card(
        modifier = modifier,
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier
        ) {
            Row (
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = sectionTitle,
                    modifier = Modifier.weight(1f),
                    fontSize = 20.sp
                )

                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    Button(
                        onClick = {
                            clearConfirmationRequired = true
                        },
                        modifier = Modifier.size(70.dp, 25.dp),
                        contentPadding = PaddingValues(0.dp),
                        content = {
                            Text(
                                text = stringResource(id = R.string.clear_all),
                                fontSize = 12.sp
                            )
                        }

                    )
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.padding_small)),
            ) {
                FlowRow(
                    modifier = Modifier.padding(8.dp)
                ) {
                    // Each chip's selected state is recomputed from selectedItemList on every
                    // recomposition, so a chip whose text is absent from itemList can never
                    // appear, even if it is in the selection.
                    itemList.forEach { item ->
                        ChipItem(
                            text = item,
                            isSelected = selectedItemList.contains(item),
                            onSelected = { text, selected ->
                                if (selected && !selectedItemList.contains(text)) {
                                    onAddItem(text)
                                } else if (!selected && selectedItemList.contains(text)) {
                                    onRemoveItem(text)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    // The dialog is emitted after the Card rather than inside it, and only while the flag is set.
    if (clearConfirmationRequired) {
        ConfirmationDialog(
            stringResource(R.string.attention),
            stringResource(id = R.string.clear_items_question, sectionTitle),
            {
                // Confirming hides the dialog and asks the caller to empty the selection, while
                // dismissing only hides it and leaves every item selected.
                clearConfirmationRequired = false
                onRemoveAllItems()
            },
            { clearConfirmationRequired = false },
            modifier = Modifier.padding(dimensionResource(id = R.dimen.padding_medium))
        )
    }
}

@Composable
fun ChipItem(
    text: String,
    isSelected: Boolean,
    onSelected: (String, Boolean) -> Unit
) {
    // This local value is overwritten from isSelected whenever ChipItem recomposes, so the
    // caller's list stays the source of truth. The flip in onClick serves mainly to compute the
    // value passed to onSelected.
    var selected by remember { mutableStateOf(false) }
    selected = isSelected

    // For example, tapping a chip shown as unselected flips selected to true and calls
    // onSelected(text, true). The chip then stays selected only if the caller adds text to its
    // list.
    FilterChip(
        modifier = Modifier.padding(end = 4.dp),
        selected = selected,
        onClick = { selected = !selected; onSelected(text, selected)},
        label = { Text(text) },
        enabled = true,
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Done,
                contentDescription = "Done icon",
                modifier = Modifier.size(FilterChipDefaults.IconSize)
            )
        }

    )
}
