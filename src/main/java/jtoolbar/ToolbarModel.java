/*
 * One query decides whether a toolbar action may be shown.
 */
package jtoolbar;

/**
 * The model behind a set of toolbars: says which of their actions can be shown (an action whose
 * feature or permission is missing cannot).
 */
public interface ToolbarModel {

    boolean isAvailable(Object action);
}
