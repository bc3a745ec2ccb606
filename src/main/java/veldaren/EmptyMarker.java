/*
 * Declares an empty package-private class with no fields or methods.
 */
package veldaren;

class EmptyMarker {}
