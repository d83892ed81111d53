/*
 * Keeps one composable lambda per slot key, rebuilding the entry when its stored key or tracked
 * value changes. Value lookups read the cache first and fall back to the provider's content type
 * for the key's index.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

class ComposeLambdaCache(
    val composition: FastComposition,
    val slotTableProvider: ItemProviderSource
) {
    val cache = LambdaCacheMap()

    fun rememberComposableLambda(key: Int, slotKey: Any?, tracked: Any?): (Composer, Int) -> Any? {
        val entry = cache.get(slotKey) as LambdaCacheEntry?
        return if (entry == null || entry.key != key || entry.tracked != tracked) {
            // A mismatch on key or tracked replaces the stored entry under the same slot key.
            val entry = LambdaCacheEntry(this, key, slotKey, tracked)
            cache.put(slotKey, entry)
            entry.lambda ?: composableLambdaInstance(
                818252804,
                true,
                ComposableLambdaBody(this, entry, 6)
            ).also { entry.lambda = it }
        } else {
            // Matching key and tracked reuse the entry, so its lambda is built once and then
            // returned each time.
            entry.lambda ?: composableLambdaInstance(
                818252804,
                true,
                ComposableLambdaBody(entry.owner, entry, 6)
            ).also { entry.lambda = it }
        }
    }

    fun lookupValue(key: Any?): Any? {
        if (key != null) {
            val entry = cache.get(key) as LambdaCacheEntry?
            if (entry != null) {
                // A cached entry answers with its tracked value without asking the provider.
                return entry.tracked
            }
            // Not cached yet: ask the provider for the value at the key's index
            val provider = slotTableProvider.invoke() as ItemProvider
            val index = provider.indexOf(key)
            // -1 means the provider has no item for the key, so null is returned.
            if (index != -1) {
                return provider.contentTypeAt(index)
            }
        }
        return null
    }
}
