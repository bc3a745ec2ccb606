package belvalio;

import feature.font.FontType;
import feature.font.FontTypeData;
import feature.font.FontTypeMap;

import java.util.HashSet;

import jclient.ClientApp;
import jclient.SettingsListener;

import jtoolbar.ToolbarFonts;

import veldaren.FontChooserDialog;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

import obtator.ji18n.LocaleUtil;

public class FontSettings implements DontObfuscate {
    /**
     * The static block runs init after this field is assigned, so DUMMY already has its locale
     * font adjustments.
     */
    public static final FontSettings DUMMY = new FontSettings();
    static { DUMMY.init(); }
    /**
     * map of fonts
     */
    private FontTypeMap m_fontTypeMap = new FontTypeMap();

    private int m_fontSize, m_mosaicFontSize;
    private String m_fontName;
    private boolean m_largeMenuText;
    private boolean m_adjustedToAsianFonts;
    private boolean m_mosaicFontLocked;
    // guess: on unless the user turns it off; a global rescale then also tells the font adjustment listeners
    private boolean m_fontScalingEnabled = true;

    /**
     * The mosaic size trails the global size by 2. For example, 13 gives 11 and, on an Asian
     * locale, 10 gives 8.
     */
    public FontSettings() {
        super();
        m_fontName = LocaleUtil.isAsianLocale() ? ToolbarFonts.DIALOG_FONT_NAME : FontChooserDialog.defaultFontFamily;
        m_fontSize = defaultFontSize();
        m_mosaicFontSize = m_fontSize - 2;
    }

    public boolean isLargeMenuText() {
        return m_largeMenuText;
    }

    public int getFontSize() {
        return m_fontSize;
    }

    public String getFontName() {
        return m_fontName;
    }

    public int getMosaicFontSize() {
        return m_mosaicFontSize;
    }

    public boolean isMosaicFontLocked() {
        return m_mosaicFontLocked;
    }

    public boolean isFontScalingEnabled() {
        return m_fontScalingEnabled;
    }

    public void setFontScalingEnabled(boolean val) {
        m_fontScalingEnabled = val;
    }

    public FontTypeMap getFontTypeMap() {
        return m_fontTypeMap;
    }

    public void setLargeMenuText(boolean val) {
        m_largeMenuText = val;
    }

    public void setFontSize(int val) {
        m_fontSize = val;
    }

    public void setFontName(String val) {
        m_fontName = val;
    }

    private ClientApp getClientInstance() {
        return ClientApp.instance();
    }

    /**
     * adjustForAsianFonts runs first, so initFontTypeMap builds a new map with the sizes it has
     * already settled. initFontTypeMap does nothing when a map is already present.
     */
    public void init() {
        adjustForAsianFonts();
        initFontTypeMap();
    }

    public void initFontTypeMap() {
        if (m_fontTypeMap == null) {
            m_fontTypeMap = new FontTypeMap();
            m_fontTypeMap.put(FontType.GLOBAL, new FontTypeData(m_fontSize));
            m_mosaicFontSize = m_fontSize - 2;
            // The mosaic size is locked only while the global size still equals the locale
            // default.
            m_mosaicFontLocked = m_fontSize == defaultFontSize();
            m_fontTypeMap.put(FontType.MOSAIC, new FontTypeData(m_mosaicFontSize, m_mosaicFontLocked));
        }
    }

    /**
     * Replaces the font type map with one holding the default sizes for the locale.
     */
    public void resetFontTypeMap() {
        // Drops every existing entry, including font types other than the three added here. Mosaic
        // is locked at 2 below global, and trade log is unlocked at the global size.
        m_fontTypeMap = new FontTypeMap();
        boolean isAsianLocale = LocaleUtil.isAsianLocale();
        int defaultFontSize = isAsianLocale ? 1 : 0;
        if (!Settings.s_altFlow) {
            defaultFontSize = isAsianLocale ? 10 : 13;
        }
        m_fontTypeMap.put(FontType.GLOBAL, new FontTypeData(defaultFontSize));
        m_fontTypeMap.put(FontType.MOSAIC, new FontTypeData(defaultFontSize - 2, true));
        m_fontTypeMap.put(FontType.TRADE_LOG, new FontTypeData(defaultFontSize, false));
    }

    public static FontSettings createFromSettings() {
        FontSettings fs = new FontSettings();
        fs.loadFromSettings();
        return fs;
    }

    /**
     * Does nothing without a ClientApp instance and its settings. Only the name and the menu flag
     * come from Settings, and sizes stay as they are in the map. A missing TRADE_LOG entry takes
     * the GLOBAL size, so GLOBAL must be in the map.
     */
    public void loadFromSettings() {
        if (ClientApp.hasInstance()) {
            if (getClientInstance().getSettings() != null) {
                Settings f = getClientInstance().getSettings();
                m_fontName = f.getFontName();
                m_largeMenuText = f.getDisplayOptions().isLargeMenuText();
                if (m_fontTypeMap == null) {
                    m_fontTypeMap = new FontTypeMap();
                    m_fontTypeMap.put(FontType.GLOBAL, new FontTypeData(m_fontSize));
                    m_fontTypeMap.put(FontType.MOSAIC, new FontTypeData(m_mosaicFontSize, m_mosaicFontLocked));
                }
                if (!m_fontTypeMap.containsKey(FontType.TRADE_LOG)) {
                    int fontSize = m_fontTypeMap.getFontData(FontType.GLOBAL).getFontSize();
                    FontTypeData ftd = new FontTypeData(fontSize, false);
                    m_fontTypeMap.put(FontType.TRADE_LOG, ftd);
                }
            }
        }
    }

    /**
     * On an Asian locale, switches the settings once to the Dialog font at size 10,
     * and later replaces a Verdana font with the Dialog font.
     */
    private void adjustForAsianFonts() {
        // m_adjustedToAsianFonts limits the size reset to 10 to once per object. Later calls only
        // swap Verdana for the Dialog font.
        if (LocaleUtil.isAsianLocale()) {
            if (!m_adjustedToAsianFonts) {
                m_adjustedToAsianFonts = true;
                if (m_fontTypeMap != null) {
                    // every font type present in the map gets the smaller size
                    for (FontType type : new HashSet<>(m_fontTypeMap.keySet())) {
                        m_fontTypeMap.setFontSize(type, 10);
                    }
                }
                m_fontName = ToolbarFonts.DIALOG_FONT_NAME;
            } else {
                if ("Verdana".equals(m_fontName)) {
                    m_fontName = ToolbarFonts.DIALOG_FONT_NAME;
                    ArrayUtils.log("Font is changed from verdana to dialog for Asian language TWS");
                }
            }
        }
    }

    /**
     * Both delegate to the map and throw NullPointerException if m_fontTypeMap is null.
     */
    public void setFontTypeLocked(FontType type, boolean locked) {
        m_fontTypeMap.setLocked(type, locked);
    }

    public boolean isFontLocked(FontType type) {
        FontTypeData data = m_fontTypeMap.getFontData(type);
        return data != null && data.isLocked();
    }

    /** @return true when the type has saved font data of its own */
    public boolean contains(FontType type) {
        return m_fontTypeMap.containsKey(type);
    }

    public void setFontTypeSize(FontType type, int size) {
        m_fontTypeMap.setFontSize(type, size);
    }

    /**
     * The listener is told each font of the type: registered with the session's font manager,
     * which applies the current font at once and every later one it saves.
     */
    /** Same as addListener (the name the windows use). */
    public void addFontListener(FontType type, SettingsListener listener) {
        addListener(type, listener);
    }

    public void removeFontListener(FontType type, SettingsListener listener) {
        removeListener(type, listener);
    }

    public void addListener(FontType type, SettingsListener listener) {
        getClientInstance().getFontManager().addListener(type, listener);
    }

    public void removeListener(FontType type, SettingsListener listener) {
        getClientInstance().getFontManager().removeListener(type, listener);
    }

    /**
     * Returns the default font size depending on the locale.
     *
     * @return the default font size to use
     */
    private static int defaultFontSize() {
        return LocaleUtil.isAsianLocale() ? 10 : 13;
    }
}
