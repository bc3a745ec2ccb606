/*
 * Indexed read access to a series; the value sinks read a double or a long at one index through
 * it.
 */
package solleza.data;

public interface SeriesAccessor {
	Object getRaw();

	double getDouble(int index);

	long getLong(int index);

	int size();
	
}
