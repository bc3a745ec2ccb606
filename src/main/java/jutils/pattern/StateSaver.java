package jutils.pattern;

/**
 * Takes a copy of an object's state and puts it back later.
 */
public interface StateSaver<T>
{
	/** Remembers the state of the object. */
	void capture( T object);

	/** Gives the object back the state remembered. */
	void restore( T object);
}
