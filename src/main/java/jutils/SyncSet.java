/*
 * CopyOnWriteArraySet under another name: each change copies the array, so iterators never throw
 * ConcurrentModificationException.
 */
package jutils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set that several threads may change and walk at the same time.
 */
public class SyncSet<E> extends CopyOnWriteArraySet<E>
{
	private static final long serialVersionUID = 1L;
}
