/*
 * Declares an empty package-private class with no members.
 */
package rallero;

class UnusedPlaceholder {
}
