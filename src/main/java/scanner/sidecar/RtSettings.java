/*
 * Holds a static flag and reports whether sorting of scanner results is enabled.
 */
package scanner.sidecar;

/**
 * Flag read by the scanner's sidecar code; its usual code path runs while it is false.
 */
public final class RtSettings {
    public static boolean disabled;

    /** Whether the user may sort the sidecar scanners' results (the "scannerSort" feature of the session). */
    public static boolean isSortingEnabled() {
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        // Returns false when no application instance exists; the feature is looked up on every
        // call.
        return app != null && app.getFeatures().isEnabled("scannerSort");
    }

    private RtSettings() {
    }
}
