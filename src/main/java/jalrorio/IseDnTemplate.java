/*
 * Reuses the delta-neutral legs unchanged and differs only in the kind it reports, ISE_DN.
 */
package jalrorio;

/** Delta neutral as the ISE offers it: the same legs, under the ISE delta-neutral kind. */
class IseDnTemplate extends DeltaNeutralTemplate {
	IseDnTemplate(ComboModel model) {
		super(model);
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.ISE_DN;
	}
}
