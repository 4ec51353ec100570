package xyz.mivavel.freegamesdb.data

import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import xyz.mivavel.freegamesdb.data.typeadapter.GameDeserializer
import xyz.mivavel.freegamesdb.data.typeadapter.GameDetailDeserializer
import xyz.mivavel.freegamesdb.model.GameDetail
import xyz.mivavel.freegamesdb.network.FreeGamesDBApiService

/**
 * [AppContainer] implementation that provides the [FreeGamesDBRepository] and [SearchOptionsRepository]
 */
class DefaultAppContainer(dataStore: DataStore<Preferences>, resources: Resources) : AppContainer {
    /**
     * Retrofit rejects a base URL that does not end in '/'; relative endpoint paths resolve
     * against it. The JVM system property freegamesdb.baseUrl replaces it, to point a run on this
     * machine at the API's replacement in stubs/.
     */
    private val baseUrl = System.getProperty("freegamesdb.baseUrl") ?: "https://www.freetogame.com/api/"

    // Create the logging interceptor
    private val interceptor = HttpLoggingInterceptor(MyLogger()).apply {
        // can be changed to different settings: NONE, BASIC, HEADERS, BODY
        level = HttpLoggingInterceptor.Level.BASIC
    }

    // Add the interceptor to the OkHttpClient
    private val client = OkHttpClient.Builder().apply {
        // An application interceptor logs each call once as the app made it. With BASIC, only the
        // request line and the response code and size are logged, not headers or bodies.
        addInterceptor(interceptor)
    }.build()

    /**
     *  Build a retrofit instance using the Builder & call the Builder along with creating a GsonBuilder for the [Game] and [GameDetail] classes
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .client(client)
        .baseUrl(baseUrl) // https://www.freetogame.com/api/
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().run {
            // Raw List::class also matches every parameterized List, so every list this Gson
            // decodes goes through GameDeserializer.
            registerTypeAdapter(List::class.java, GameDeserializer())
            registerTypeAdapter(GameDetail::class.java, GameDetailDeserializer())
            create()
        }))
        .build()

    /**
     * Initiates creation of the retrofit.create(proxy interface) call lazily (when required)
     */
    private val retrofitService: FreeGamesDBApiService by lazy {
        // Deferring create() means no proxy is built until the repository first needs one.
        retrofit.create(FreeGamesDBApiService::class.java)
    }

    /**
     * Dependency Injection: Implementation for [FreeGamesDBRepository] that lazily injects required dependencies
     */
    override val freeGamesDBRepository: FreeGamesDBRepository by lazy {
        // The default lazy is synchronized, so each container shares one repository instance.
        NetworkFreeGamesDBRepository(retrofitService)
    }

    /**
     * Dependency Injection: Implementation for [SearchOptionsRepository]
     */
    override val searchOptionsRepository: SearchOptionsRepository by lazy {
        FreeGamesSearchOptionsRepository(dataStore, resources)
    }
}
