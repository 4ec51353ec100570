/*
 * Runs both deserializers through a Gson built like the app's on literal JSON, for a normal answer
 * and for the API's status object.
 */
package xyz.mivavel.freegamesdb.data.typeadapter

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import xyz.mivavel.freegamesdb.model.Game
import xyz.mivavel.freegamesdb.model.GameDetail
import xyz.mivavel.freegamesdb.model.MinimumSystemRequirements

class DeserializersTest {
    // Registered as DefaultAppContainer registers them.
    private val gson = GsonBuilder()
        .registerTypeAdapter(List::class.java, GameDeserializer())
        .registerTypeAdapter(GameDetail::class.java, GameDetailDeserializer())
        .create()
    /**
     * Has neither an array nor an id, so it takes the empty-list and id -1 paths.
     */
    private val status = """{"status":0,"status_message":"No games found"}"""

    /**
     * The anonymous TypeToken subclass keeps the List<Game> type argument, which a class literal
     * would lose.
     */
    private fun list(json: String): List<Game> = gson.fromJson(json, object : TypeToken<List<Game>>() {}.type)

    private fun detail(json: String): GameDetail = gson.fromJson(json, GameDetail::class.java)

    @Test
    fun listAnswers() {
        // Members that Game has no field for, such as publisher, are ignored.
        assertEquals(
            listOf(Game(7, "Sky", "http://x/t.png", "Web Browser", "MMORPG")),
            list("""[{"id":7,"title":"Sky","thumbnail":"http://x/t.png","genre":"MMORPG","platform":"Web Browser","publisher":"P"}]""")
        )
        assertEquals(emptyList<Game>(), list(status))
    }

    @Test
    fun detailAnswers() {
        // Object members without their braces, spliced into two answers, one with requirements and
        // one without.
        val game = """"id":5,"title":"Raft","thumbnail":"t","genre":"Survival","platform":"PC (Windows)",
            "publisher":"Pub","developer":"Dev","game_url":"https://g","description":"D""""
        assertEquals(
            GameDetail(5, "Raft", "t", "PC (Windows)", "Survival", "Pub", "Dev", "https://g", "D",
                MinimumSystemRequirements("Win", "CPU", "8 GB", null, "1 GB")),
            detail("""{$game,"minimum_system_requirements":{"os":"Win","processor":"CPU","memory":"8 GB","graphics":null,"storage":"1 GB"}}""")
        )
        // Without the requirements member the requirements are null, as for browser games.
        assertNull(detail("{$game}").minimumSystemRequirements)
        // The status object gives id -1, which marks an answer that held no game.
        assertEquals(-1, detail(status).id)
    }
}
