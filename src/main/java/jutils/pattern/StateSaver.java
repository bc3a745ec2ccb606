/*
 * Defines a save-then-restore contract on one object, with default aliases that delegate to those
 * two methods.
 */
package jutils.pattern;

/**
 * Takes a copy of an object's state and puts it back later. Implementers give save and restore;
 * capture and store are other names of save, load of restore.
 */
public interface StateSaver<T>
{
	/** Remembers the state of the object. */
	void save( T object);

	/** Gives the object back the state remembered. */
	void restore( T object);

	/**
	 * Overriding save changes capture and store as well; overriding an alias changes only that
	 * alias.
	 */
	default void capture( T object) {
		save( object);
	}

	default void store( T object) {
		save( object);
	}

	default void load( T object) {
		restore( object);
	}
}
