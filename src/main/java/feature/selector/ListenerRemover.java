/*
 * A single-method callback, usable as a lambda, that undoes one listener registration.
 */
package feature.selector;

/** Takes back a listener that was added. */
public interface ListenerRemover {
  void remove();
}
