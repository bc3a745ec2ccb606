/*
 * Carries the id of the single quote field that changed, fixed when the event is built.
 */
package talrenex;

/** A quote change: the id of the field that changed. */
class QuoteEvent {
	private final long field;

	QuoteEvent( long field) {
		this.field = field;
	}

	long getField() {
		return field;
	}
}
