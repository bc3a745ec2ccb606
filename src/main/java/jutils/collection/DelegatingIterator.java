package jutils.collection;

import java.util.Iterator;

/**
 * Forwards every call unchanged; subclasses override single methods, as ReadOnlyIterator does for
 * remove.
 */
public abstract class DelegatingIterator<E> implements Iterator<E> {
	
	/** The iterator delegated to. */
	private final Iterator<E> delegate;
	
	/**
	 * Constructor.
	 * @param delegate The iterator this iterator delegates to.
	 */
	public DelegatingIterator(final Iterator<E> delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean hasNext() {
		return delegate.hasNext();
	}

	@Override
	public E next() {
		return delegate.next();
	}

	@Override
	public void remove() {
		delegate.remove();
	}
}
