/*
 * Declares an empty package-private class with no fields or methods.
 */
package scanner.sidecar.vehicle;

class Spacer {}
