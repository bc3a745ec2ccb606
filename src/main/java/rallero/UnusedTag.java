package rallero;

/**
 * Marker type for package-level constructors.
 */
class UnusedTag {
}
