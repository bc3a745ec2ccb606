/*
 * Keeps the last assigned index itself rather than a series value; it is -1 until assign is
 * called.
 */
package solleza.data;

class IntValueSink implements ValueSink {
	private int value = -1;

	private IntValueSink() {
	}
	
	public int getValue() {
		return value;
	}
	@Override
	public void assign(int index, SeriesAccessor accessor) {
		value = index;
	}

	IntValueSink(ValueSinkAccess access) {
		this();
	}
}
