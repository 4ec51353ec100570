/*
 * Drives the whole app through a Compose rule on MainActivity under Robolectric. One
 * FreeGamesApiStub server serves all the tests of the class. Its base URL goes into a system
 * property before any activity starts. Tests put search options straight into the app's own
 * repository before they open a screen, because the screens read them on opening. Loads are
 * asynchronous, so checks wait on the UI through waitFor. The HTTP traffic is read back from the
 * Android log under TAG, which ShadowLog keeps.
 */
package xyz.mivavel.freegamesdb

import FreeGamesApiStub
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import xyz.mivavel.freegamesdb.ui.games.GameDetailScreen

/**
 * One test for each job of the app, from MainActivity as its manifest starts it, against the API's
 * replacement in stubs/. `mvn test -Dtest=AppJobsTest#start` is the app's start here.
 */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Held in the companion so that one server outlives each test's activity;
     * gamesShowTheErrorScreenAndRetryLoads replaces it.
     */
    companion object {
        private lateinit var stub: FreeGamesApiStub

        // Runs before the Application is created, which reads the base URL.
        @BeforeClass
        @JvmStatic
        fun startStub() {
            // Port 0 takes a free port; baseUrl() includes that port.
            stub = FreeGamesApiStub(0)
            System.setProperty("freegamesdb.baseUrl", stub.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopStub() = stub.stop()
    }

    /**
     * A getter rather than a val, since rule.activity exists only once the rule has launched the
     * activity.
     */
    private val repository get() =
        (rule.activity.application as FreeGamesDBApplication).container.searchOptionsRepository

    /**
     * runBlocking returns only after all three saves finish, so a screen opened next reads them.
     */
    private fun saveOptions(platform: String, sortBy: String, tags: String) = runBlocking {
        repository.savePlatform(platform)
        repository.saveSortBy(sortBy)
        repository.saveTagList(tags)
    }

    /**
     * Ordered platform, sort, tags, the order that the expected lists in the tests use.
     */
    private fun savedOptions() =
        runBlocking { listOf(repository.getPlatform(), repository.getSortBy(), repository.getTagList()) }

    private fun text(id: Int) = rule.activity.getString(id)

    /**
     * Polls the semantics tree for up to 10,000 ms and fails the test if no node with the text
     * shows up.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    private fun back() = rule.onNodeWithContentDescription(text(R.string.back_button)).performClick()

    /**
     * The menu's icon button is the node with the empty content description; its Help entry is
     * then clicked.
     */
    private fun openHelp() {
        rule.onNodeWithContentDescription("").performClick()
        rule.onNodeWithText(text(R.string.help)).performClick()
    }

    private fun openGames(vararg titles: String) {
        rule.onNodeWithText(text(R.string.search_games)).performClick()
        titles.forEach { waitFor(it) }
    }

    @Test
    fun start() {
        rule.onNodeWithText(text(R.string.app_name)).assertExists()
        rule.onNodeWithText(text(R.string.search_options)).assertExists()
        rule.onNodeWithText(text(R.string.search_games)).assertExists()
    }

    @Test
    fun searchOptionsAreSavedAndShownAgain() {
        // An empty sort starts with no sort chip selected; clicking popularity, fantasy and pvp
        // then saves the tags "fantasy.pvp".
        saveOptions("all", "", "")
        rule.onNodeWithText(text(R.string.search_options)).performClick()
        waitFor("all")
        rule.onNodeWithText("all").performClick()
        rule.onNodeWithText("pc").performClick()
        listOf("popularity", "fantasy", "pvp").forEach { click(it) }
        // Saving is asynchronous, so this waits until the repository holds the three values.
        rule.waitUntil(10_000) { savedOptions() == listOf("pc", "popularity", "fantasy.pvp") }

        // Reopening the screen shows what it reads back from the repository, not what the last
        // screen still held.
        back()
        rule.onNodeWithText(text(R.string.search_options)).performClick()
        waitFor("pc")
        listOf("popularity", "fantasy", "pvp").forEach {
            rule.onNodeWithText(it).performScrollTo().assertIsSelected()
        }
        rule.onNodeWithText("alphabetical").assertIsNotSelected()
    }

    @Test
    fun clearAsksAndEmptiesOnlyItsSection() {
        saveOptions("all", "popularity", "fantasy")
        rule.onNodeWithText(text(R.string.search_options)).performClick()
        waitFor("all")
        // Index 1 takes the second Clear all button, the one whose question names the tags
        // section.
        val clearTags = { rule.onAllNodesWithText(text(R.string.clear_all))[1].performScrollTo().performClick() }

        clearTags()
        rule.onNodeWithText(text(R.string.clear_items_question).format(text(R.string.tags))).assertExists()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("fantasy").performScrollTo().assertIsSelected()

        clearTags()
        rule.onNodeWithText("Confirm").performClick()
        rule.onNodeWithText("fantasy").performScrollTo().assertIsNotSelected()
        rule.onNodeWithText("popularity").performScrollTo().assertIsSelected()
        rule.waitUntil(10_000) { savedOptions() == listOf("all", "popularity", "") }
    }

    @Test
    fun gamesMatchTheSavedOptions() {
        saveOptions("all", "alphabetical", "turn-based")
        openGames("Deck of Omens", "Ironroot Tactics")
        // One tag is sent as the category of the games endpoint.
        assertTrue(ShadowLog.getLogsForTag(TAG).any { "api/games?category=turn-based" in it.msg })

        back()
        // Two tags go, joined with a dot, to the filter endpoint, which needs a game to have both.
        saveOptions("browser", "", "fantasy.pvp")
        openGames("Cloud Kingdoms Online", "Deck of Omens")
        rule.onNodeWithText("Arena of Embers").assertDoesNotExist()
        assertTrue(ShadowLog.getLogsForTag(TAG).any { "api/filter?tag=fantasy.pvp" in it.msg })

        back()
        // No game has this tag, so the server answers its status object and the list decodes
        // empty.
        saveOptions("all", "", "zombie")
        openGames(text(R.string.no_games_found))
    }

    @Test
    fun gamesShowTheErrorScreenAndRetryLoads() {
        saveOptions("all", "", "sailing")
        // The new server binds the old port, because the app's base URL was fixed on that port.
        val port = stub.port()
        stub.stop()
        openGames(text(R.string.loading_failed))
        stub = FreeGamesApiStub(port)
        rule.onNodeWithText(text(R.string.retry)).performClick()
        waitFor("Deepwater Drift")
    }

    @Test
    fun gameDetailShowsTheGameAndPlayOpensItsUrl() {
        saveOptions("all", "", "sailing")
        openGames("Deepwater Drift")
        rule.onNodeWithText(text(R.string.view)).performClick()
        waitFor("Publisher: Harbour Lights")
        rule.onNodeWithText("Developer: Saltwind Games").assertExists()
        rule.onNodeWithText("Quad-core 2.4 GHz").assertExists()
        rule.onNodeWithText(text(R.string.unavailable)).assertExists()

        click("Play Game now")
        // Robolectric records each started intent, and this takes the next recorded one.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/play/deepwater-drift", started.dataString)
    }

    @Test
    fun gameDetailOfAnIdWithNoGame() {
        // Sets GameDetailScreen as the activity's whole content, with an id that has no game, so
        // the answer is a status object and the id decodes as -1.
        rule.runOnUiThread { rule.activity.setContent { GameDetailScreen(gameId = "999") } }
        waitFor(text(R.string.no_games_found))
    }

    @Test
    fun helpShowsTheHelpOfTheScreenItWasChosenOn() {
        openHelp()
        rule.onNodeWithText(rule.activity.resources.getStringArray(R.array.start_instructions)[0]).assertExists()
        rule.onNodeWithText(text(R.string.ftg_title), substring = true).assertExists()
        // Help has no menu icon of its own.
        rule.onNodeWithContentDescription("").assertDoesNotExist()
        back()

        rule.onNodeWithText(text(R.string.search_options)).performClick()
        openHelp()
        rule.onNodeWithText(rule.activity.resources.getStringArray(R.array.options_instructions)[0]).assertExists()
        back()
        // The first back leaves help and the second leaves the options screen for Start.
        back()

        saveOptions("all", "", "sailing")
        openGames("Deepwater Drift")
        openHelp()
        rule.onNodeWithText(rule.activity.resources.getStringArray(R.array.games_instructions)[0]).assertExists()
        back()

        rule.onNodeWithText(text(R.string.view)).performClick()
        waitFor("Publisher: Harbour Lights")
        openHelp()
        rule.onNodeWithText(rule.activity.resources.getStringArray(R.array.gamedetail_instructions)[0]).assertExists()
    }

    @Test
    fun backReturnsToThePreviousScreen() {
        // Start is the first screen, so it shows no back button.
        rule.onNodeWithContentDescription(text(R.string.back_button)).assertDoesNotExist()
        rule.onNodeWithText(text(R.string.search_options)).performClick()
        rule.onNodeWithText(text(R.string.platform)).assertExists()
        back()
        rule.onNodeWithText(text(R.string.search_games)).assertExists()
        rule.onNodeWithContentDescription(text(R.string.back_button)).assertDoesNotExist()
    }

    @Test
    fun everyApiCallIsLoggedAtBasicLevel() {
        saveOptions("all", "", "sailing")
        openGames("Deepwater Drift")
        val lines = ShadowLog.getLogsForTag(TAG).map { it.msg }
        // The app logs each call as a request line starting with "--> GET" and an answer line
        // starting with "<-- 200 OK".
        assertTrue(lines.any { it.startsWith("--> GET ${stub.baseUrl()}games") })
        assertTrue(lines.any { it.startsWith("<-- 200 OK ${stub.baseUrl()}games") })
    }
}
