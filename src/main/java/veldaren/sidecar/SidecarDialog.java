package veldaren.sidecar;

/**
 * Marks a dialog that may be owned by a sidecar window: it is meant to close together with the
 * sidecar.
 */
public interface SidecarDialog {
}
