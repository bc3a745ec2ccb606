/*
 * Keeps the double that a SeriesAccessor holds at the last assigned index; it is 0 until assign is
 * called.
 */
package solleza.data;

class DoubleValueSink implements ValueSink {
	private double value = 0;

	private DoubleValueSink() {
	}

	public double getValue() {
		return value;
	}

	@Override
	public void assign(int index, SeriesAccessor seriesAccessor) {
		value = seriesAccessor.getDouble(index);
	}

	DoubleValueSink(ValueSinkAccess access) {
		this();
	}
}
