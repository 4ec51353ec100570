/*
 * Keeps the chosen platform, sort keys and tags as observable state flows, fills them from the
 * repository in a coroutine started at creation, and writes each change back asynchronously. Sort
 * keys and tags are persisted as one string joined with "." and split again on load, so an entry
 * that itself contains "." comes back as several entries. Each mutator replaces the in-memory
 * value first and then launches the save, so observers see the change before it is stored.
 */
package xyz.mivavel.freegamesdb.ui.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import xyz.mivavel.freegamesdb.FreeGamesDBApplication
import xyz.mivavel.freegamesdb.data.SearchOptionsRepository

/**
 * Holds the selected search options (platform, sort order and tags), loads them from the
 * repository on creation and saves every change back to it.
 */
class SearchOptionsViewModel(private val searchOptionsRepository: SearchOptionsRepository
) : ViewModel() {
    /**
     * Starts null and keeps that value until the load in init assigns the stored platform.
     */
    private val _selectedPlatform = MutableStateFlow<String?>(null)
    val selectedPlatform: StateFlow<String?> = _selectedPlatform.asStateFlow()

    private val _selectedSortBy = MutableStateFlow<List<String>>(emptyList())
    val selectedSortBy: StateFlow<List<String>> = _selectedSortBy.asStateFlow()

    private val _selectedTags = MutableStateFlow<List<String>>(emptyList())
    val selectedTags: StateFlow<List<String>> = _selectedTags.asStateFlow()

    init {
        viewModelScope.launch {
            _selectedPlatform.value = searchOptionsRepository.getPlatform()
            // A stored empty string splits into [""]; the empty entry is dropped, so nothing
            // saved gives an empty selection.
            _selectedSortBy.value = searchOptionsRepository.getSortBy().split(".").filter { it.isNotEmpty() }
            _selectedTags.value = searchOptionsRepository.getTagList().split(".").filter { it.isNotEmpty() }
        }
    }

    fun selectPlatform(platform: String) {
        _selectedPlatform.value = platform
        viewModelScope.launch {
            searchOptionsRepository.savePlatform(platform)
        }
    }

    fun addSortBy(sortBy: String) {
        // Builds a new list, so the flow emits. Duplicates are not checked, so adding the same key
        // twice keeps both copies.
        _selectedSortBy.value += listOf(sortBy)
        updateSortBy(_selectedSortBy.value)
    }

    fun removeSortBy(sortBy: String) {
        // Drops every copy of the key. For example, ["a","b","a"] with "a" removed becomes ["b"].
        _selectedSortBy.value = _selectedSortBy.value.filter { it != sortBy }
        updateSortBy(_selectedSortBy.value)
    }

    fun removeAllSortBy() {
        _selectedSortBy.value = listOf()
        updateSortBy(_selectedSortBy.value)
    }

    /**
     * Joins the list before the coroutine starts. For example, ["x","y"] is saved as "x.y", and a
     * cleared list is saved as "", which loads back as empty.
     */
    private fun updateSortBy(sortByList: List<String>) {
        val sortByString = processList(sortByList)
        viewModelScope.launch {
            searchOptionsRepository.saveSortBy(sortByString)
        }
    }

    fun addTag(tag: String) {
        _selectedTags.value += listOf(tag)
        updateTags(_selectedTags.value)
    }

    fun removeTag(tag: String) {
        _selectedTags.value = _selectedTags.value.filter { it != tag }
        updateTags(_selectedTags.value)
    }

    fun removeAllTags() {
        _selectedTags.value = listOf()
        updateTags(_selectedTags.value)
    }

    private fun updateTags(tagsList: List<String>) {
        val tagsString = processList(tagsList)
        viewModelScope.launch {
            searchOptionsRepository.saveTagList(tagsString)
        }
    }

    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // Throws ClassCastException if the application is not a FreeGamesDBApplication.
                val application = (this[AndroidViewModelFactory.APPLICATION_KEY] as FreeGamesDBApplication)
                val searchOptionsRepository = application.container.searchOptionsRepository
                SearchOptionsViewModel(searchOptionsRepository)
            }
        }
    }

    // Joins the list with "." separators, skipping a leading empty entry; an empty list gives "".
    private fun processList(list: List<String>): String {
        // For ["","a","b"], the accumulator goes from "" to "a" to "a.b". A later empty item still
        // adds a separator, as in "a..b", which the split in init filters out.
        return list.reduceOrNull { acc, item ->
            if (acc.isEmpty()) {
                item
            } else {
                "$acc.$item"
            }
        } ?: ""
    }
}
