/*
 * Lets a warning component tell whether it is collapsed.
 */
package obtator.veldaren;

/**
 * A component that shows a warning and can be collapsed to take no room.
 */
public interface WarningAware {

    boolean isCollapsed();
}
