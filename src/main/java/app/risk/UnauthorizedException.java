/*
 * Checked exception with a fixed message for an unauthorized HTTP connection.
 */
package app.risk;

class UnauthorizedException extends Exception {
  public UnauthorizedException() {
    super("Unauthorized http connection");
  }
}
