/*
 * A type whose only constructor is private, so no instance is ever made.
 */
package obtator.trader.common.url;

/**
 * Marks the package's own way into a private constructor (NoOpConnectionListener): only this
 * package can name the type, and callers pass null.
 */
final class AccessTag {
    private AccessTag() {
    }
}
