/*
 * Finds a field by name anywhere up a class hierarchy and makes it accessible for reflective reads
 * and writes.
 */
package obtator.jutils;

import java.lang.reflect.Field;

/**
 * Reflection helpers.
 */
public final class ReflectionUtil
{
	private ReflectionUtil() {
	}

	/** The field of the name declared by the class or a superclass, made accessible; null if none. */
	public static Field findField( Class<?> c, String name) {
		// Walks from the given class up to Object; the nearest declaration wins, so a subclass
		// field hides a same-named one in a superclass.
		for ( Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField( name);
				f.setAccessible( true);
				return f;
			} catch ( NoSuchFieldException e) {
				// look in the superclass
			} catch ( RuntimeException e) {
				// A runtime failure, such as a refused setAccessible, ends the search with null
				// instead of trying the superclasses.
				return null;
			}
		}
		return null;
	}
}
