package com.ib.chart;

/**
 * Marker type that selects the package-private constructor of
 * {@link ConnectionStateListener}.
 */
class RuntimeFlagsAccess {
}
