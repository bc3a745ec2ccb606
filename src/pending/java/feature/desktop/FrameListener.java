package feature.desktop;

/**
 * Notified as desktop frames are added to or removed from the desktop.
 */
public interface FrameListener {

	void frameAdded(DesktopFrame frame);

	void frameRemoved(DesktopFrame frame);		
	
}
