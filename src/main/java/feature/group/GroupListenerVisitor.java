/*
 * Lets callers end a walk over group listeners early.
 */
package feature.group;

/**
 * Offered each group listener of a window in turn; returning true stops the walk.
 */
public interface GroupListenerVisitor {
  boolean visit(GroupListener listener);
}
