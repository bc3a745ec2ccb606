package jutils.pattern;

/**
 * An object whose copies can be shared out to other owners; a copy is made with copy().
 */
public interface Replicable<T> extends Copyable<T>
{
}
