/*
 * Passes iteration through to the delegate but rejects remove with UnsupportedOperationException.
 */
package jutils.collection;

import java.util.Iterator;

final class ReadOnlyIterator<E> extends DelegatingIterator<E>{
	ReadOnlyIterator(final Iterator<E> delegate) {
		super(delegate);
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
