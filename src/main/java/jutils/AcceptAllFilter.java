/*
 * A string filter whose accepts method returns true for every value, including null.
 */
package jutils;

final class AcceptAllFilter implements StringFilter{
    @Override
	public boolean accepts(String strValue) {
        return true;
    }
}
