/*
 * Adds nothing to StraddlePanel; the model is passed straight through.
 */
package jalrorio;

/** Straddle: the call and the put of one expiry and strike (the straddle leg editor, StraddlePanel). */
class StraddleTemplate extends StraddlePanel {
	StraddleTemplate(ComboModel model) {
		super(model);
	}
}
