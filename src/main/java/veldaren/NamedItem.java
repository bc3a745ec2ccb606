/*
 * Type for items that expose a display title through getTitle.
 */
package veldaren;

public interface NamedItem {
    public String getTitle();
}
