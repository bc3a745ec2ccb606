/*
 * Marker type with no instances, since its only constructor is private.
 */
package veldaren.sidecar;

/**
 * Marks package-internal constructors that are reached through this package's helpers.
 */
final class SidecarAccessMarker {
    private SidecarAccessMarker() {
    }
}
