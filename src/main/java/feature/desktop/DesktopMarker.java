/*
 * An interface with no methods, so implementing it adds no behaviour.
 */
package feature.desktop;

public interface DesktopMarker {

}
