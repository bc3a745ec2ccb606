/*
 * Reads and changes the key of the theme an object follows.
 */
package veldaren.plaf;

/**
 * A component or look that follows a named theme, such as "Classic".
 */
public interface ThemeAware {

    String getThemeKey();

    void setThemeKey(String themeKey);
}
