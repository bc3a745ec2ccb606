/*
 * Carries the RowFilter that a posted contract status update is applied to.
 */
package jalvatra.portfolio;

/** What a contract status update belongs to: the risk feed of one analysed portfolio. */
class JalvaTraOwner {
	final RowFilter session;

	JalvaTraOwner( RowFilter session) { this.session = session; }
}
