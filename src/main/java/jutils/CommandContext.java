/*
 * Has a single method: a command asks its context for the object to act on.
 */
package jutils;

/**
 * Where a command runs: the target it applies to (tordenex's basket commands hand it to their
 * host's applyFirst/applySecond).
 */
public interface CommandContext
{
	Object getTarget();
}
