/*
 * A single shared instance caches, per class, a FieldRef array built from getDeclaredFields, so
 * reflection runs once per class, even across threads.
 */
package jutils.opt;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists the fields a class declares, once per class.
 */
public final class FieldScanner
{
	private static final FieldScanner INSTANCE = new FieldScanner();

	private final Map<Class<?>, FieldRef[]> fieldsByClass = new ConcurrentHashMap<>();

	private FieldScanner() {
	}

	public static FieldScanner getInstance() {
		return INSTANCE;
	}

	/** The fields the class declares, in the order the JVM lists them. */
	public FieldRef[] getFields( Class<?> type) {
		// Every caller gets the same cached array, so writing into it changes what later callers
		// see. Inherited fields are not included.
		return fieldsByClass.computeIfAbsent( type, t -> {
			Field[] fields = t.getDeclaredFields();
			FieldRef[] refs = new FieldRef[fields.length];
			for ( int i = 0; i < fields.length; i++)
				refs[i] = new FieldRef( fields[i]);
			return refs;
		});
	}
}
