/*
 * Checks that modify-price hotkey settings survive an XML round trip through XmlGenerator and
 * XmlParser. It also checks that MenuThemeUtil.applyTheme sets the theme key of menu items at any
 * depth. Preset holds just the two settings fields, and Item records the key it is given.
 */
package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Test;

import jxmlable.DontObfuscate;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;
import veldaren.plaf.ThemeAware;

public class HotkeySettingsTest {

    /** Settings of a modify-price hotkey, as the XML settings hold them. */
    public static class Preset implements DontObfuscate {
        ModifyPriceType m_price;
        ModifyPriceOffsetType m_offset;
    }

    private static Preset read(String xml) {
        return (Preset) XmlParser.parse(xml, new Preset());
    }

    /** Saved modify-price presets read back as the shared constants; an unknown id reads as LAST / AMOUNT. */
    @Test
    public void savedTypesReadBackAsTheConstants() {
        Preset preset = new Preset();
        preset.m_price = ModifyPriceType.MORE_AGGRESSIVE;
        preset.m_offset = ModifyPriceOffsetType.TICKS;
        String xml = XmlGenerator.SUPERIOR_INSTANCE.generate(preset);
        Preset restored = read(xml);
        // assertSame: reading must resolve to the shared constants, not to new equal objects.
        assertSame(ModifyPriceType.MORE_AGGRESSIVE, restored.m_price);
        assertSame(ModifyPriceOffsetType.TICKS, restored.m_offset);
        assertEquals(-1, restored.m_price.getPriceInstruction());

        // Rewrites both stored m_id values to ids that no constant has; reading then falls back to
        // LAST and AMOUNT instead of failing.
        Preset unknown = read(xml.replace("m_id\">7<", "m_id\">42<").replace("m_id\">1<", "m_id\">9<"));
        assertSame(ModifyPriceType.LAST, unknown.m_price);
        assertSame(ModifyPriceOffsetType.AMOUNT, unknown.m_offset);
    }

    /** Item with a theme key, as the themed menus' items are. */
    private static class Item extends JMenuItem implements ThemeAware {
        /**
         * Empty until a theme is applied, so an item the theme missed fails the assertEquals.
         */
        private String key = "";

        public String getThemeKey() {
            return key;
        }

        public void setThemeKey(String key) {
            this.key = key;
        }
    }

    /** Order button and spread builder menus: a menu's theme reaches every item, also items added later. */
    @Test
    public void themeReachesAllMenuItems() {
        JPopupMenu popup = new JPopupMenu();
        JMenu submenu = new JMenu("more");
        Item first = new Item();
        submenu.add(first);
        popup.add(submenu);
        // Applied once to the popup, and it must still reach the item nested in the submenu.
        MenuThemeUtil.applyTheme(popup, "dark");
        assertEquals("dark", first.getThemeKey());

        Item later = new Item();
        submenu.add(later);
        Item direct = new Item();
        popup.add(direct);
        // Items added after applyTheme, in the submenu or directly in the popup, get the key as
        // well.
        assertEquals("dark", later.getThemeKey());
        assertEquals("dark", direct.getThemeKey());
    }
}
