/*
 * Creates the instance by reflection under the object's lock, so concurrent first calls build it
 * only once.
 */
package jutils;

/**
 * Holds an instance of a class that is created, with its no-argument constructor, on the first
 * get().
 */
public class LazyInstance<T>
{
	private final Class<? extends T> type;
	private T instance;

	public LazyInstance( Class<? extends T> type) {
		this.type = type;
	}

	public synchronized T get() {
		if ( instance == null) {
			try {
				instance = type.getDeclaredConstructor().newInstance();
			} catch ( ReflectiveOperationException e) {
				// After a failure instance is still null, so the next get tries again.
				throw new IllegalStateException( "cannot create " + type.getName(), e);
			}
		}
		return instance;
	}
}
