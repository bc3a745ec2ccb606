/*
 * A type that can never be instantiated, because its only constructor is private and never called.
 * The only value of it ever passed is null.
 */
package solleza.data;

/**
 * Empty type, passed as a constructor argument (null is accepted) to reach BarReplacer's
 * constructor.
 */
final class BarReplacerAccess {

    private BarReplacerAccess() {
    }
}
