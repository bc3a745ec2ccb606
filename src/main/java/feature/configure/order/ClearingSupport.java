/*
 * Forwards to ClearingRule.isSupportedType, so the supported types have one definition; the class
 * cannot be instantiated.
 */
package feature.configure.order;

import jfix.SecType;

/**
 * Which security types the clearing fields of a preset are shown for: those ClearingRule supports.
 */
final class ClearingSupport {
    private ClearingSupport() {
    }

    static boolean isSupported(SecType secType) {
        return ClearingRule.isSupportedType(secType);
    }
}
