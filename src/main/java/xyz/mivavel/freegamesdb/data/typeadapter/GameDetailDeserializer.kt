/*
 * Builds a GameDetail from one JSON object of the game endpoint. Each text member goes through
 * string(), so a missing or JSON-null member becomes "" rather than failing. The requirements
 * member is read only when it is a JSON object, and then each of its five members stays nullable.
 * The API's status object therefore decodes too, with id -1 and empty strings.
 */
package xyz.mivavel.freegamesdb.data.typeadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import xyz.mivavel.freegamesdb.model.GameDetail
import xyz.mivavel.freegamesdb.model.MinimumSystemRequirements

/**
 * Decodes the API's game object. The status object that the API sends when no game has the id
 * holds no id: it gives a GameDetail with id -1.
 */
class GameDetailDeserializer : JsonDeserializer<GameDetail> {
    /**
     * Gson calls this for the GameDetail type once the deserializer is registered for it.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GameDetail {
        // asJsonObject throws IllegalStateException when the answer is an array or a primitive, so
        // only object answers decode.
        val game = json.asJsonObject
        // Browser games come without minimum_system_requirements.
        val requirements = game.get("minimum_system_requirements")
            ?.takeIf { it.isJsonObject }?.asJsonObject
        // The status object has no "id" member, so get returns null and the id falls back to -1;
        // every other text member comes out as "".
        return GameDetail(
            id = game.get("id")?.asInt ?: -1,
            title = game.string("title"),
            thumbNail = game.string("thumbnail"),
            platform = game.string("platform"),
            genre = game.string("genre"),
            publisher = game.string("publisher"),
            developer = game.string("developer"),
            gameUrl = game.string("game_url"),
            description = game.string("description"),
            minimumSystemRequirements = requirements?.let {
                // stringOrNull keeps a missing or JSON-null member as null rather than "", so
                // "graphics":null gives graphics = null.
                MinimumSystemRequirements(
                    os = it.stringOrNull("os"),
                    processor = it.stringOrNull("processor"),
                    memory = it.stringOrNull("memory"),
                    graphics = it.stringOrNull("graphics"),
                    storage = it.stringOrNull("storage"),
                )
            },
        )
    }
}
