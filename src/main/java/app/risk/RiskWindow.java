/*
 * A Swing frame that maps each portfolio to its analysis frame and tracks two volatile flags. The
 * open flag is set true on construction and changed only through the static setWindowOpen.
 * windowVisible is kept in step with Swing visibility by setFrameVisible. A WindowStateListener2
 * registered in the constructor receives the window's events.
 */
package app.risk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JFrame;

import calvarel.risknav.PortfolioAnalysisFrameIf;

/**
 * The analytics workspace window: the analysis frame of each open portfolio, and whether the
 * window is open and shown (the risk feed works only while it is).
 */
public class RiskWindow extends JFrame implements RiskFrame, TableHost {
    /**
     * Keyed by the portfolio object that PortfolioAnalyzer.getPortfolio returns, so a lookup finds
     * a frame only under that same key.
     */
    private final Map<Object, PortfolioAnalysisFrameIf> analysisFrames = new ConcurrentHashMap<Object, PortfolioAnalysisFrameIf>();
    /** The window shows one analysis frame (tab) per portfolio: it is its own tab set. */
    final RiskWindow tabs = this;
    /**
     * Volatile, so threads other than the one that wrote the flag see its latest value without
     * locking.
     */
    private volatile boolean open;
    private volatile boolean windowVisible;

    public RiskWindow() {
        super("Portfolio Analysis");
        addWindowListener(new WindowStateListener2(this));
        open = true;
    }

    public boolean isWindowOpen() { return open; }
    public boolean isWindowVisible() { return windowVisible; }
    public void setWindowVisible(boolean visible) { windowVisible = visible; }

    /** Closing hides the window: the analysis goes on. */
    @Override
    public void setFrameVisible(boolean visible) {
        setWindowVisible(visible);
        setVisible(visible);
    }

    /** The frame showing the analyzer's portfolio; null when the window has none for it. */
    PortfolioAnalysisFrameIf getPanelFor(PortfolioAnalyzer analyzer) {
        // A null analyzer gives null without touching the map.
        return analyzer == null ? null : analysisFrames.get(analyzer.getPortfolio());
    }

    /**
     * Static accessors give package code the live frame map and the open flag, and changes made
     * through them affect this window directly.
     */
    static Map<Object, PortfolioAnalysisFrameIf> getAnalysisFrames(RiskWindow w) { return w.analysisFrames; }
    static void setWindowOpen(RiskWindow w, boolean open) { w.open = open; }
}
