/*
 * Callback for being told that contracts have arrived; it carries no data.
 */
package app.risk;

public interface ContractsListener {
  void onContractsReceived();
}
