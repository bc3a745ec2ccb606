/*
 * Implementations decide what release frees, and callers invoke it when the hold ends.
 */
package feature.desktop;

/** What a window holds on the desktop while its layout waits (FlushPendingWindowsTask releases it after the layout). */
public interface DesktopHandle {
  void release();
}
