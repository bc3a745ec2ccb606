/*
 * An empty class: a no-argument constructor, with no state or methods.
 */
package feature.company;

/**
 * The company board component of the session.
 */
public class CompanyBoard {

	public CompanyBoard() {
	}
}
