/*
 * Builds the search options form as one vertically scrolling column: a platform heading and
 * dropdown, then a sort-by multi-select section and a tags multi-select section. The option lists
 * come from string-array resources. The current selections are read from the view model's state
 * flows. Each user action is forwarded to a view model method. The screen holds no selection state
 * of its own, so what it shows changes only when the view model emits a new value, which triggers
 * recomposition.
 */
package xyz.mivavel.freegamesdb.ui.options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import xyz.mivavel.freegamesdb.R
import xyz.mivavel.freegamesdb.ui.component.DropDown
import xyz.mivavel.freegamesdb.ui.component.MultiSelectItems

@Composable
fun SearchOptionsScreen(modifier: Modifier = Modifier) {
    // The factory is used only when no instance exists yet for the nearest ViewModelStoreOwner, so
    // selections survive recomposition and configuration changes.
    val searchOptionsViewModel: SearchOptionsViewModel = viewModel(
        factory = SearchOptionsViewModel.Factory
    )

    // Scrolling is applied before padding, so the padding sits inside the scrollable content and
    // moves with it.
    Column(
        modifier
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.padding_small)),
        Arrangement.Top,
        Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(end = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.platform),
                fontSize = 20.sp
            )
        }


        // Load the platform list
        val platformList = stringArrayResource(id = R.array.platform_list).asList()
        // Reading .value inside composition subscribes this screen, so each new platform emission
        // recomposes the dropdown.
        val selectedPlatform = searchOptionsViewModel.selectedPlatform.collectAsState().value
        val selectPlatformPrompt = stringResource(id = R.string.select_platform)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(
                dimensionResource(id = R.dimen.padding_small)
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // These arguments are positional: if DropDown's parameters are reordered and the types
            // still line up, this call compiles but passes the values to the wrong parameters.
            DropDown(
                platformList,
                selectedPlatform,
                selectPlatformPrompt,
                { p -> searchOptionsViewModel.selectPlatform(p) },
                Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            )
        }

        // The selected list shown comes from the view model, so a click shows up only after
        // addSortBy or removeSortBy updates selectedSortBy.
        MultiSelectItems(
            sectionTitle = stringResource(R.string.sort_by),
            onAddItem = { sortBy: String -> searchOptionsViewModel.addSortBy(sortBy) },

            onRemoveItem = { sortBy: String -> searchOptionsViewModel.removeSortBy(sortBy) },

            onRemoveAllItems = { searchOptionsViewModel.removeAllSortBy() },
            itemList = stringArrayResource(id = R.array.sort_by_list).asList(),
            selectedItemList = searchOptionsViewModel.selectedSortBy.collectAsState().value,
            modifier = Modifier
        )

        // Tags follow the same flow as sort-by, reading their choices from the tags_list array and
        // their selections from selectedTags.
        MultiSelectItems(
            sectionTitle = stringResource(R.string.tags),
            onAddItem = { tag: String -> searchOptionsViewModel.addTag(tag) },

            onRemoveItem = { tag: String -> searchOptionsViewModel.removeTag(tag) },

            onRemoveAllItems = { searchOptionsViewModel.removeAllTags() },
            itemList = stringArrayResource(id = R.array.tags_list).asList(),
            selectedItemList = searchOptionsViewModel.selectedTags.collectAsState().value,
            modifier = Modifier
        )
    }
}
