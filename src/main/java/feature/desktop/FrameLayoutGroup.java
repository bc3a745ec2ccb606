/*
 * Keeps the frames that sit to the right of and below one frame. When that frame's bounds change,
 * it moves them to its new edges. Frames are registered through the static addRightFrame and
 * addBelowFrame, and layoutFrames is then called with the frame whose bounds changed.
 */
package feature.desktop;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

class FrameLayoutGroup {

	FrameLayoutGroup() {
		this.rightFrames = new LinkedHashSet<DesktopFrame>();
		this.belowFrames = new LinkedHashSet<DesktopFrame>();
	}
	/**
	 * LinkedHashSet keeps the frames in the order they were added and ignores a frame that is
	 * added twice.
	 */
	private final Set<DesktopFrame> rightFrames ;
	private final Set<DesktopFrame> belowFrames;
	
	private void addRight(DesktopFrame eventFrame) {
		rightFrames.add(eventFrame);
	}
	
	private void addBelow(DesktopFrame eventFrame) {
		belowFrames.add(eventFrame);
	}
	
	/**
	 * With the flag off, returns false only when both sets are empty, and true otherwise.
	 */
	public boolean hasFrames() {
		boolean b = DesktopContainer.flowFlag;
		boolean empty = this.rightFrames.isEmpty();
		if(!b) {
			if(empty) {
				empty = this.belowFrames.isEmpty();
				if(b) {
					return empty;
				}
				if(empty) {
					return false;
				}
			}
			empty = true;
		}

		return empty;
	}
	
	public void layoutFrames(DesktopFrame eventFrame) {
		boolean enabled = DesktopContainer.flowFlag;
		IntegerBoundsRectangle bnds = eventFrame.getLayoutBounds();
		// The right and bottom edges of the changed frame become the new left edge and new top
		// edge of its neighbours.
		double x = bnds.x + bnds.width;
		double y = bnds.y + bnds.height;
	
		Iterator<DesktopFrame> iterator = rightFrames.iterator();

		// frames on the right start at the new right edge and keep their own right edge
		while(true) {
			if(!iterator.hasNext()) {
				iterator = belowFrames.iterator();
				break;
			}
			DesktopFrame frame = iterator.next();		
			IntegerBoundsRectangle nextBounds = frame.getLayoutBounds();			
			// Example: a neighbour at x=300 with width 200 (right edge 500), with the new edge at
			// 320, gives deltaX=-20, x=320 and width=180, so the right edge stays at 500.
			double deltaX = nextBounds.x - x;
			nextBounds.setLocation( x, nextBounds.y );
			nextBounds.setSize( nextBounds.width + deltaX, nextBounds.height );
			frame.setLayoutBounds(nextBounds);
			if(enabled) {
				break;
			}
		}

		// frames below start at the new bottom edge and keep their own bottom edge
		while(iterator.hasNext()) {
			DesktopFrame frame = iterator.next();		
			IntegerBoundsRectangle nextBounds = frame.getLayoutBounds();			
			// The same as for the right frames, done vertically: y moves to the new bottom edge
			// and the height changes by the same amount in the opposite direction, so the bottom
			// edge stays fixed.
			double deltaY = nextBounds.y - y;
			nextBounds.setLocation( nextBounds.x, y );
			nextBounds.setSize( nextBounds.width, nextBounds.height + deltaY );
			frame.setLayoutBounds(nextBounds);
			if(enabled) {
				break;
			}
		}
	}


	FrameLayoutGroup(FrameStateHandler stateChangeHandler) {
		this();
	}

	static void addRightFrame(FrameLayoutGroup frameLayoutGroup, DesktopFrame frame) {
		frameLayoutGroup.addRight( frame );
	}

	static void addBelowFrame(FrameLayoutGroup frameLayoutGroup, DesktopFrame frame) {
		frameLayoutGroup.addBelow( frame );
	}

}
