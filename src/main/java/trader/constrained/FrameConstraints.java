/*
 * An immutable pair of an option and a minimum size.
 */
package trader.constrained;

import java.awt.Dimension;

/**
 * How a constrained frame may be sized: its minimum size, and the option under which the user's
 * choice for such frames is kept.
 */
public class FrameConstraints {

	private final ConstrainedFrameOption option;
	private final Dimension minimumSize;

	public FrameConstraints(ConstrainedFrameOption option, Dimension minimumSize) {
		this.option = option;
		this.minimumSize = minimumSize;
	}

	public ConstrainedFrameOption getOption() {
		return option;
	}

	public Dimension getMinimumSize() {
		// Each call returns a new copy, so changing the result leaves the stored size unchanged. A
		// null size stays null.
		return minimumSize == null ? null : new Dimension(minimumSize);
	}
}
