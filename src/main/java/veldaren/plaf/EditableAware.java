/*
 * Lets callers add and remove listeners for events raised by a widget's editor.
 */
package veldaren.plaf;

import java.util.EventListener;

/**
 * A widget with an editor whose own events (keys, text changes) can be heard.
 */
public interface EditableAware {

    void addEditorEventListener(EventListener listener);

    void removeEditorEventListener(EventListener listener);
}
