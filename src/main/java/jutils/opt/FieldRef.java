/*
 * Wraps one reflected Field and passes modifier, accessibility and value requests straight to it.
 */
package jutils.opt;

import java.lang.reflect.Field;

/**
 * A field of a class, read by reflection.
 */
public class FieldRef
{
	private final Field field;

	public FieldRef( Field field) {
		this.field = field;
	}

	public int getModifiers() {
		return field.getModifiers();
	}

	/** Lets get() read the field even when it is not public. */
	public void makeAccessible() {
		field.setAccessible( true);
	}

	/** The field's value in the object (null for a static field). */
	public Object get( Object target) throws IllegalAccessException {
		// Throws IllegalAccessException when the field is not accessible and makeAccessible has
		// not been called.
		return field.get( target);
	}
}
