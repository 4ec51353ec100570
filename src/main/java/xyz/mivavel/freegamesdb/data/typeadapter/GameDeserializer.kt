package xyz.mivavel.freegamesdb.data.typeadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import xyz.mivavel.freegamesdb.model.Game

/**
 * Decodes the API's array of games. When nothing matches, the API answers its status object
 * ({"status":0,"status_message":"..."}) in place of the array, which gives an empty list.
 */
class GameDeserializer : JsonDeserializer<List<Game>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<Game> {
        if (!json.isJsonArray) return emptyList()
        return json.asJsonArray.map { element ->
            val game = element.asJsonObject
            Game(
                id = game.get("id").asInt,
                title = game.string("title"),
                thumbNail = game.string("thumbnail"),
                platform = game.string("platform"),
                genre = game.string("genre"),
            )
        }
    }
}

/**
 * The named member as a string, or null where it is absent or JSON null.
 */
internal fun JsonObject.stringOrNull(name: String): String? =
    get(name)?.takeUnless { it.isJsonNull }?.asString

internal fun JsonObject.string(name: String): String = stringOrNull(name).orEmpty()
