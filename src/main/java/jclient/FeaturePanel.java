package jclient;

import javax.swing.JPanel;

import trader.common.factory.WindowHandle;

/**
 * The window of a feature shown as a panel (inside a tab or a container rather than a frame of its
 * own): the feature's factory drives it as a WindowHandle.
 */
public abstract class FeaturePanel extends JPanel implements WindowHandle {
}
