package xyz.mivavel.freegamesdb

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import xyz.mivavel.freegamesdb.data.AppContainer
import xyz.mivavel.freegamesdb.data.DefaultAppContainer

/**
 * The saved search options: one Preferences DataStore for the whole process.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "search_options")

class FreeGamesDBApplication : Application() {
    /**
     * AppContainer instance used by the rest of classes to obtain dependencies
     */
    lateinit var container: AppContainer

    /**
     * container is lateinit; reading it before this assignment throws
     * UninitializedPropertyAccessException, so it must be set here, before any activity starts.
     */
    override fun onCreate() {
        super.onCreate()
        // passes 'dataStore extension' to the constructor to pass to the [FreeGamesSearchOptionsRepository] constructor
        container = DefaultAppContainer(this.dataStore, this.resources)
    }
}
