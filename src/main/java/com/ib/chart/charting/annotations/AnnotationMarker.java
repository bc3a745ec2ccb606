/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.ib.chart.charting.annotations;

public interface AnnotationMarker {
}
