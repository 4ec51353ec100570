package xyz.mivavel.freegamesdb.data

/**
 * The saved search options. Tags and sort orders are each kept as one dot-joined string.
 */
interface SearchOptionsRepository {
    suspend fun getTagList(): String
    suspend fun saveTagList(tagList: String)
    suspend fun getPlatform(): String
    suspend fun savePlatform(platform: String)
    suspend fun getSortBy(): String
    suspend fun saveSortBy(sortBy: String)
}
