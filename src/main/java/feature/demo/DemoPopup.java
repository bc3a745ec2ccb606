/*
 * Kinds of demonstration notes; only the market depth window is listed.
 */
package feature.demo;

/**
 * The notes a demonstration session shows where a window needs the live service, e.g. over a
 * market depth window.
 */
public enum DemoPopup {
    MARKET_DEPTH
}
