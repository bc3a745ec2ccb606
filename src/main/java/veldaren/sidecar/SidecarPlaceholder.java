/*
 * Declares an empty package-private class with no fields or methods.
 */
package veldaren.sidecar;

class SidecarPlaceholder {
}
