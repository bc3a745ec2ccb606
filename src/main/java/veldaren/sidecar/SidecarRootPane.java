/*
 * Serves as the root pane of the side window. It installs the UI from createRootPaneUI, a
 * SidecarRootLayout, and a title bar obtained from the window's createFooter. The title height is
 * derived from the window's font type. The static accessors give the layout the window, the title
 * bar and JRootPane's protected content pane.
 */
package veldaren.sidecar;

import java.awt.Container;

import javax.swing.JRootPane;
import javax.swing.plaf.basic.BasicRootPaneUI;

import feature.font.FontManager;

import trader.extendedentry.attached.FontResolver;

public class SidecarRootPane extends JRootPane {
    public static final int BORDER_INSET = 3;
    public static final int CONTENT_INSET = 7;
    private static final int titleFontSize = 30;
    private final SidecarWindow2 sidecar;
    private final SidecarFooterPanel titleBar;
    private final int titleHeight;

    public SidecarFooterPanel getTitleBar() {
        return this.titleBar;
    }

    public SidecarWindow2 getSidecar() {
        return this.sidecar;
    }

    public SidecarRootPane(SidecarWindow2 sidecar) {
        this.sidecar = sidecar;
        setUI(createRootPaneUI(sidecar));
        // The layout is installed before titleBar and titleHeight are assigned. A layout pass in
        // between would find a null title bar, which layoutContainer checks for, and a title
        // height of zero.
        setLayout(new SidecarRootLayout(this, null));
        this.titleBar = sidecar.createFooter();
        add(this.titleBar);
        // Computed once by FontManager.scaleWidth from 30 and the font for the window's font type;
        // the final field does not follow later changes.
        this.titleHeight = FontManager.scaleWidth(titleFontSize, FontResolver.fontFor(getSidecar().getFontType()));
    }

    public int getTitleHeight() {
        return this.titleHeight;
    }

    /**
     * Distance of the content pane from the top: the inset plus the title bar.
     */
    public int getContentOffset() {
        return CONTENT_INSET + this.titleHeight;
    }

    /**
     * Swing's root layout, reachable here because this class is a JRootPane.
     */
    class BaseRootLayout extends RootLayout {
    }

    /**
     * Called from the constructor before a subclass's fields are set, so overrides must not rely
     * on them.
     */
    protected BasicRootPaneUI createRootPaneUI(SidecarWindow2 sidecar) {
        return new SidecarRootPaneUI(sidecar);
    }

    static SidecarWindow2 sidecarOf(SidecarRootPane rootPane) {
        return rootPane.sidecar;
    }

    static SidecarFooterPanel titleBarOf(SidecarRootPane rootPane) {
        return rootPane.titleBar;
    }

    static Container getContentPaneForLayout(SidecarRootPane rootPane) {
        return rootPane.contentPane;
    }

    static Container getContentPaneForBounds(SidecarRootPane rootPane) {
        return rootPane.contentPane;
    }

    static Container getContentPaneForSize(SidecarRootPane rootPane) {
        return rootPane.contentPane;
    }

    static Container getContentPaneForPreferred(SidecarRootPane rootPane) {
        return rootPane.contentPane;
    }
}
