/*
 * ConstrainedWindow.allocateSlot calls create only when the family already has windows, and only
 * to read the prompt's stored option.
 */
package trader.constrained;

import feature.messages.DesktopMessage;

/**
 * Makes the prompt of a window family that exists only once (e.g. OptionChainFrameOption::create):
 * asked when the family's window is requested again, its option says whether a new window opens.
 */
public interface WindowFactory {
    DesktopMessage create(int returnId);
}
