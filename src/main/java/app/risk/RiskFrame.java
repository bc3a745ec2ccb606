/*
 * Declares a single method, setFrameVisible, which shows or hides the window.
 */
package app.risk;

/** A risk analysis window that is hidden, not disposed, when the user closes it. */
interface RiskFrame {
    void setFrameVisible(boolean visible);
}
