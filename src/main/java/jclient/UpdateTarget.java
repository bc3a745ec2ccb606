/*
 * A single-method interface that can be written as a lambda; update takes and returns nothing, so
 * the target gets its own data.
 */
package jclient;

/**
 * Something that brings itself up to date when asked, typically from a queued task.
 */
public interface UpdateTarget {

    void update();
}
