/*
 * A named command that runs for an event and can refuse to run by throwing HotkeyException.
 */
package pelbetec;

import java.util.EventObject;

/**
 * A command run by HotkeyHelper.dispatchAction once its trading action validates.
 */
public interface HotkeyCommand {
    String getName();

    void execute(EventObject event) throws HotkeyException;
}
