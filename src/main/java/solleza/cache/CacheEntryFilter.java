/*
 * Predicate that QueryCache.removeMatchingOf uses to choose which entries to drop.
 */
package solleza.cache;

/**
 * Picks the cache entries to remove.
 */
interface CacheEntryFilter {
    boolean matches(CacheManager manager);
}
