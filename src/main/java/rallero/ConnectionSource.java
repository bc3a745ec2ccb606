/*
 * Supplies a client socket connection to whoever needs one.
 */
package rallero;

public interface ConnectionSource {
	public jconnection.service.ClientSocket getConnection();
}
