/*
 * Lets a shown item report whether it is still within a given delay of its creation.
 */
package scanner.sidecar;

/**
 * Something shown for a while: it stops counting as recent once a delay since it was made has
 * passed.
 */
public interface Expirable {
    boolean isRecent(long delay);
}
