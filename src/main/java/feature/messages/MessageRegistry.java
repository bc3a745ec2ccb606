/*
 * Holder of constants behind a private constructor; ORIGIN_CHANGE is a warning-type DesktopMessage
 * with id 107, so its text is Message_107 and it can be muted.
 */
package feature.messages;

import javax.swing.JOptionPane;

import jclient.ApplicationMode;

/**
 * Messages the order presets ask the user to confirm.
 */
public final class MessageRegistry {
    private MessageRegistry() {
    }

    /** Confirms picking the origin that needs it (jfix.OriginCodes.FIRM) in the order presets. */
    public static final DesktopMessage ORIGIN_CHANGE = new DesktopMessage(107, JOptionPane.WARNING_MESSAGE, ApplicationMode.TRADING);
}
