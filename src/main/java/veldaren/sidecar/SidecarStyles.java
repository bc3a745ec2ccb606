/*
 * Holds one shared font, chosen once when the class loads from the locale in use at that time.
 */
package veldaren.sidecar;

import java.awt.Font;

import obtator.ji18n.LocaleUtil;

/**
 * Fonts of the sidecar panels; SMALL_FONT is the one the sidecar window's buttons use.
 */
public final class SidecarStyles {

    /**
     * Changing the locale later does not change this font.
     */
    public static final Font SMALL_FONT = LocaleUtil.isCjkLocaleInUse() ? Font.decode("Dialog-11") : Font.decode("Verdana-11");

    private SidecarStyles() {
    }
}
