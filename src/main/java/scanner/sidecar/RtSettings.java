package scanner.sidecar;

/**
 * Flag read by the scanner's sidecar code; its usual code path runs while it is false.
 */
public final class RtSettings {
    public static boolean disabled;

    private RtSettings() {
    }
}
