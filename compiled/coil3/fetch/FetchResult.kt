package coil3.fetch

/**
 * The result of a fetch: either an [ImageFetchResult] or a [SourceFetchResult].
 */
sealed interface FetchResult
