/*
 * Reports the single application mode an item requires.
 */
package jclient;

/**
 * Something that is offered only in one application mode (a page a search can open).
 */
public interface ModeDependent {

    ApplicationMode requiredMode();
}
