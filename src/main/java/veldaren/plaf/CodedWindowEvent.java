/*
 * A WindowEvent with an extra fixed integer code set by the sender; the source and id behave as in
 * WindowEvent.
 */
package veldaren.plaf;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * Window event carrying a code that tells why it was sent.
 */
public class CodedWindowEvent extends WindowEvent {
    private final int code;

    public CodedWindowEvent(Window source, int id, int code) {
        super(source, id);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
