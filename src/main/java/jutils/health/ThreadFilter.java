/*
 * Lets callers decide which live threads to keep.
 */
package jutils.health;

/** Picks threads out of all live threads. */
interface ThreadFilter{
  boolean accept(Thread aThread);
}
