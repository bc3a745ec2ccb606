/*
 * Declares no members, so implementing it adds only the type.
 */
package cybezo.settings;

public interface EmptyMarker
{
}
