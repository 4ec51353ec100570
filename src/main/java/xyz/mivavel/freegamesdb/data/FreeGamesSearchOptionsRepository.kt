/*
 * Stores three search options (a tag list, a platform and a sort order) as string preferences in a
 * DataStore and reads them back. Each getter maps the DataStore data flow to one key and takes
 * only its first value, which gives a one-shot snapshot rather than a stream. Each save runs a
 * DataStore edit that writes just that key. Missing keys read as an empty string, except the
 * platform.
 */
package xyz.mivavel.freegamesdb.data

import android.content.res.Resources

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import xyz.mivavel.freegamesdb.R

class FreeGamesSearchOptionsRepository(
    private val dataStore: DataStore<Preferences>,
    private val resources: Resources) : SearchOptionsRepository {

    companion object {
        val TAGLIST = stringPreferencesKey("taglist")
        val PLATFORM = stringPreferencesKey("platform")
        val SORTBY = stringPreferencesKey("sortby")
    }

    private val tagList : Flow<String> = dataStore.data.map {preferences -> preferences[TAGLIST] ?: ""}

    /**
     * An unsaved platform reads as the first entry of R.array.platform_list, so that array must
     * hold at least one item.
     */
    private val platform : Flow<String> = dataStore.data.map {preferences -> preferences[PLATFORM] ?: resources.getStringArray(R.array.platform_list)[0]}

    private val sortBy : Flow<String> = dataStore.data.map {preferences -> preferences[SORTBY] ?: ""}

    override suspend fun getTagList(): String {
        return tagList.first()
    }

    override suspend fun saveTagList(tagList: String) {
        dataStore.edit { preferences ->
            preferences[TAGLIST] = tagList
        }
    }

    override suspend fun getPlatform(): String {
        return platform.first()
    }

    override suspend fun savePlatform(platform: String) {
        dataStore.edit { preferences ->
            preferences[PLATFORM] = platform
        }
    }

    override suspend fun getSortBy(): String {
        return sortBy.first()
    }

    override suspend fun saveSortBy(sortBy: String) {
        dataStore.edit { preferences ->
            preferences[SORTBY] = sortBy
        }
    }

}
