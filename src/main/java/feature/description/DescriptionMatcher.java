/*
 * A predicate over description rows; DescriptionRoot.find passes it only rows whose tag is set.
 */
package feature.description;

/**
 * Picks rows of a description.
 */
interface DescriptionMatcher {

	boolean matches(Description data);
}
