/*
 * Shows the app's Compose UI in its theme on a full-screen Surface, and logs a start line stamped
 * with the time this activity instance was created.
 */
package xyz.mivavel.freegamesdb

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import xyz.mivavel.freegamesdb.ui.FreeGamesDBApp
import xyz.mivavel.freegamesdb.ui.theme.FreeGamesDBTheme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// logging tag for the app
const val TAG = "FreeGamesDBTag"

class MainActivity : ComponentActivity() {

    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    /**
     * Formatted once, when the activity object is constructed, to minute precision; a recreated
     * activity gets a new value.
     */
    val current = formatter.format(Calendar.getInstance().time)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            FreeGamesDBTheme {
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                        // Runs during composition, so it may log again on recomposition, always
                        // with the same timestamp.
                        Log.i(TAG, "---- FreeGamesDBApp started : $current ----")
                        FreeGamesDBApp()
                }
            }
        }
    }
}
