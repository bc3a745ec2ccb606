package jclient;

/**
 * The model of a window hosted on the desktop (feature.desktop.FrameHost.getWindowModel()): what
 * the window shows, apart from its frame.
 */
public interface WindowModel {
}
