/*
 * Passes quote updates to a field writer, but only for contracts the settings accept for the
 * writer's target and only for fields they accept.
 */
package talrenex;

import feature.optionhedger.write.FieldWriter;

import jclient.Contract2;

class OptionWriteListener implements QuoteListener {
	final Settings cfg;
	final FieldWriter writer;
	final OptionPanel owner;

	OptionWriteListener( OptionPanel owner, Settings cfg, FieldWriter writer) {
		this.owner = owner;
		this.cfg = cfg;
		this.writer = writer;
	}

	@Override
	public void onQuote( Contract2 contract, QuoteEvent data) {
		// Quotes without a contract are ignored.
		if ( contract != null) {
			if ( !Settings.accepts( cfg, contract, writer.getTarget())) {
				return;
			}
			// The field is cast to int before it is checked, so the check and the write both use
			// the truncated value.
			int f = (int) data.getField();
			if ( !Settings.isValidField( cfg, f)) {
				return;
			}
			writer.writeField( f);
		}
	}
}
