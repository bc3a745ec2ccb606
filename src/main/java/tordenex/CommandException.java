/*
 * A checked exception that carries only a message, with no cause attached.
 */
package tordenex;

/** A basket command could not be applied. */
class CommandException extends Exception {
  CommandException(String message) {
    super(message);
  }
}
