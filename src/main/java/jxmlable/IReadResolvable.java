/*
 * One method: readResolve returns the object that takes this one's place.
 */
package jxmlable;

/**
 * A settings object that the XML reader replaces, after reading it, by what readResolve returns.
 */
public interface IReadResolvable
{
	Object readResolve();
}
