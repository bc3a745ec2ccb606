/*
 * Sends request encoding through writeTo: both encodeTo overloads reach writeTo rather than
 * getBody, so fields put with set are not part of a request's body.
 */
package jfix;

/**
 * A request the program sends: a user message (35=U) whose body the request writes in writeTo
 * (or appendFields), starting with its kind in tag 6040.
 */
public abstract class FixRequest extends FixMessage {

	protected FixRequest() {
	}

	/** The buffer the body is written into; a StringBuilder makes encode call appendFields(StringBuilder). */
	protected Appendable createBuffer() {
		return new StringBuffer(128);
	}

	@Override
	protected Appendable createBuilder() {
		// Subclasses choose the buffer by overriding createBuffer.
		return createBuffer();
	}

	/** Writes the request's fields. */
	public void writeTo(StringBuffer buffer) {
		appendFields(buffer);
	}

	@Override
	public void encodeTo(StringBuffer buffer) {
		writeTo(buffer);
	}

	@Override
	public void encodeTo(StringBuilder builder) {
		appendFields(builder);
	}

	/**
	 * An overload of appendFields, not an override: it runs writeTo on a temporary StringBuffer
	 * and copies the text into the builder.
	 */
	public void appendFields(StringBuilder builder) {
		StringBuffer sb = new StringBuffer();
		writeTo(sb);
		builder.append(sb);
	}

	protected static void appendInt(StringBuffer buffer, int tag, int value) {
		appendField(buffer, tag, value);
	}

	protected static void appendString(StringBuffer buffer, int tag, String value) {
		appendField(buffer, tag, value);
	}
}
