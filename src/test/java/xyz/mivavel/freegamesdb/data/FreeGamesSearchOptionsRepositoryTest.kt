/*
 * Checks what the DataStore-backed repository answers when nothing was ever saved: the platform
 * falls back to the first entry of platform_list, while the tags and the sort are "".
 */
package xyz.mivavel.freegamesdb.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.mivavel.freegamesdb.R

@RunWith(RobolectricTestRunner::class)
class FreeGamesSearchOptionsRepositoryTest {
    @Test
    fun unsetOptionsReadTheDefaults() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The factory takes a lambda that names the file, and no other test writes this file name.
        val dataStore = PreferenceDataStoreFactory.create {
            File(context.filesDir, "unset.preferences_pb")
        }
        // Needs the resources, since the default platform comes from the platform_list array.
        val repository = FreeGamesSearchOptionsRepository(dataStore, context.resources)
        assertEquals(context.resources.getStringArray(R.array.platform_list)[0], repository.getPlatform())
        assertEquals("", repository.getTagList())
        assertEquals("", repository.getSortBy())
    }
}
