/*
 * A single-method handle, usable as a lambda, that ends one registration.
 */
package feature.selector;

/** A registration with the selector manager; release() ends it. */
public interface SelectorHandle {
  void release();
}
