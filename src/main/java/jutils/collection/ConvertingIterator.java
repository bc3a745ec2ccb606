package jutils.collection;

import java.util.Iterator;

import jutils.pattern.functor.UnaryFunction;

/**
 * An Iterator that converts entries of another iterator before they are returned.
 * 
 * @param <TSource> Type of the input elements.
 * @param <TTarget> Type of the output elements.
 */
public class ConvertingIterator<TSource, TTarget> implements Iterator<TTarget> {
	private final Iterator<TSource> source;
	private final UnaryFunction<TSource, TTarget> converter;
	
	public <TConverter extends UnaryFunction<TSource, TTarget>> ConvertingIterator(
			final Iterator<TSource> source,
			final TConverter converter) {
		this.source = source;
		this.converter = converter;
	}
	
	@Override
	public boolean hasNext() {
		return source.hasNext();
	}

	@Override
	public TTarget next() {
		// Converts lazily, one element per next call; a converter exception propagates from next.
		return converter.apply( source.next() );
	}

	@Override
	public void remove() {
		// Removes the last source element, so the source's remove rules apply.
		source.remove();
	}
}
