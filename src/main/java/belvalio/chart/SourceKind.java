/*
 * Names which part of the session a source covers. matches checks for null and then compares
 * identity, so matches(null, EXTENDED_HOURS) is false.
 */
package belvalio.chart;

/**
 * What part of the trading day a graph's source covers. A chart row whose source kind is
 * EXTENDED_HOURS is drawn outside regular trading hours too.
 */
public enum SourceKind {
    EXTENDED_HOURS;

    /** @return whether kind is the expected kind; a missing kind matches nothing */
    public static boolean matches(SourceKind kind, SourceKind expected) {
        return kind != null && kind == expected;
    }
}
