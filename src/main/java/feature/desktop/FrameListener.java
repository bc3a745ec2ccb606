package feature.desktop;

/**
 * Notified as desktop frames are added to or removed from the desktop, and as they become active
 * or inactive.
 */
public interface FrameListener {

	void frameAdded(DesktopFrame frame);

	void frameRemoved(DesktopFrame frame);		

	/** The frame became the desktop's active frame. */
	void frameActivated(DesktopFrame frame);

	void frameDeactivated(DesktopFrame frame);
	
}
