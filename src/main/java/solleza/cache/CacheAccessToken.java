package solleza.cache;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach the private
 * constructors of the cache classes.
 */
final class CacheAccessToken {
}
