/*
 * Keeps the long that a SeriesAccessor holds at the last assigned index; it is Long.MAX_VALUE
 * until assign is called.
 */
package solleza.data;

class LongValueSink implements ValueSink {
	private long value = Long.MAX_VALUE;

	private LongValueSink() {
	}

	public long getValue() {
		return value;
	}

	@Override
	public void assign(int index, SeriesAccessor seriesAccessor) {
		value = seriesAccessor.getLong(index);
	}

	LongValueSink(ValueSinkAccess access) {
		this();
	}
	
}
