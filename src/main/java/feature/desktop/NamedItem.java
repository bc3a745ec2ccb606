/*
 * Gives items a name that can be shown to the user.
 */
package feature.desktop;

public interface NamedItem {

	String getDisplayName();
}
