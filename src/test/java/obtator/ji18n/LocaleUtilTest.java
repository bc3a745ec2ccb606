/*
 * Checks LocaleUtil's name lookup and the locale and font it picks from the locale_to_use system
 * property. The second test changes that property and restores it in finally, so later tests see
 * the earlier setting.
 */
package obtator.ji18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class LocaleUtilTest {

    /** Locale names are looked up case-insensitively among the supported ones; an unknown name is a bare language. */
    @Test
    public void namesResolveToSupportedLocales() {
        // A constant name, a language code and a mixed-case tag all resolve to supported Locales.
        // sv comes back as a language-only Locale.
        assertEquals(Locale.GERMANY, LocaleUtil.localeFromName("GERMANY"));
        assertEquals(Locale.GERMANY, LocaleUtil.localeFromName("de"));
        assertEquals(Locale.TRADITIONAL_CHINESE, LocaleUtil.localeFromName("ZH_tw"));
        assertEquals(new Locale("sv"), LocaleUtil.localeFromName("sv"));
        assertFalse(LocaleUtil.isUsLocale("fr"));
        // A name that matches no supported locale is treated as US.
        assertTrue(LocaleUtil.isUsLocale("xx"));
        // Simplified Chinese keeps its country in the key, while Japanese gives only the language.
        assertEquals("zh_CN", LocaleUtil.getLanguageKey(Locale.SIMPLIFIED_CHINESE));
        assertEquals("ja", LocaleUtil.getLanguageKey(Locale.JAPAN));
    }

    /** The locale in use comes from locale_to_use (US by default); Chinese and Japanese get the Dialog font. */
    @Test
    public void localeInUseChoosesTheFont() {
        String old = System.getProperty(LocaleUtil.LOCALE_PROPERTY);
        try {
            System.clearProperty(LocaleUtil.LOCALE_PROPERTY);
            assertTrue(LocaleUtil.isUsLocaleInUse());
            assertFalse(LocaleUtil.isAsianLocale());
            // jp, not the code ja, is the name that selects Japan here.
            System.setProperty(LocaleUtil.LOCALE_PROPERTY, "jp");
            assertEquals(Locale.JAPAN, LocaleUtil.getLocaleToUse());
            assertTrue(LocaleUtil.isAsianLocale());
            assertEquals("Dialog", LocaleUtil.fontFamilyFor(Locale.TRADITIONAL_CHINESE));
            assertEquals("Verdana", LocaleUtil.fontFamilyFor(Locale.GERMANY));
        } finally {
            if (old == null) {
                System.clearProperty(LocaleUtil.LOCALE_PROPERTY);
            } else {
                System.setProperty(LocaleUtil.LOCALE_PROPERTY, old);
            }
        }
    }
}
