/*
 * Lets callers read the rows beneath any part of the tree as an array.
 */
package feature.description;

/**
 * A part of a description tree that has rows under it.
 */
public interface DescriptionNode {

	Description[] getChildren();
}
