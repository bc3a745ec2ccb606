/*
 * Empty type whose only use is to select a constructor, as in GraphParameters.
 */
package solleza;

class ConstructorMarker {
}
