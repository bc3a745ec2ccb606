/*
 * Gives advisor entries the name they are keyed and looked up by.
 */
package jfa;

/**
 * An advisor entry known by its name: a group, an allocation profile, a model or an alias.
 */
public interface Name {
	String getName();
}
