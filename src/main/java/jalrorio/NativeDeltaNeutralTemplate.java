/*
 * Keeps all of DeltaNeutralTemplate's legs and only reports NATIVE_DELTA_NEUTRAL as its kind.
 */
package jalrorio;

/** Delta neutral sent as the exchange's own (native) delta-neutral combo: the same legs. */
class NativeDeltaNeutralTemplate extends DeltaNeutralTemplate {
	NativeDeltaNeutralTemplate(ComboModel model) {
		super(model);
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.NATIVE_DELTA_NEUTRAL;
	}
}
