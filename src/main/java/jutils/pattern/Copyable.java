/*
 * Declares copy for types that can duplicate themselves.
 */
package jutils.pattern;

/**
 * An object that makes a copy of itself, of its own type T.
 */
public interface Copyable<T>
{
	T copy();
}
