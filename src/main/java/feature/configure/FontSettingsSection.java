package feature.configure;

/**
 * A page section that reads its font sizes from the font manager and writes them back.
 */
public interface FontSettingsSection {
    void loadFonts();

    void applyFonts();
}
