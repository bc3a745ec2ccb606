/*
 * Has a single method, so a lambda or method reference can serve as one.
 */
package jutils;

/**
 * Something that answers a yes/no value.
 */
public interface BooleanSource
{
	boolean isSet();
}
