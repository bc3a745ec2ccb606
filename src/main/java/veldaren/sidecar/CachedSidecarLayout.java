/*
 * Wraps another SidecarLayout and memoizes the side location, anchor point, sizes and rectangles
 * it computes, so repeated paint and layout calls don't recompute them. Each caching getter fills
 * its own entry from the delegate on first use and then calls install on the invalidator. The
 * static invalidate empties every entry at once, so the next call of each getter asks the delegate
 * again. Gap, offset, display mode, point adjustment and layoutWithin are not cached and go
 * straight to the delegate.
 */
package veldaren.sidecar;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class CachedSidecarLayout
  implements SidecarLayout
{
  private final SidecarLayout delegate;
  /**
   * One invalidator serves all getters; install runs after every cache fill, so it can be called
   * several times between clears.
   */
  private final LayoutCacheInvalidator invalidator = new LayoutCacheInvalidator(this, null);
  /**
   * null marks an empty entry, so if the delegate returns null it is asked again on every call.
   */
  private SidecarSideLocation cachedSideLocation;
  private Point cachedPoint;
  private Dimension cachedDimension;
  private Rectangle cachedRect;
  private Rectangle cachedScreenRect;
  private Dimension cachedMinimumSize;
  private int cachedWidth = Integer.MAX_VALUE;
  
  public CachedSidecarLayout(SidecarLayout delegate)
  {
    this.delegate = delegate;
  }
  
  /**
   * Resets each entry to its empty marker: null for objects, Integer.MAX_VALUE for the width.
   */
  private void clearCache()
  {
    cachedSideLocation = null;
    cachedPoint = null;
    cachedDimension = null;
    cachedRect = null;
    cachedScreenRect = null;
    cachedMinimumSize = null;
    cachedWidth = Integer.MAX_VALUE;
  }
  
  @Override
  public SidecarSideLocation getSideLocation(SidecarWindow2 window)
  {
    if ((!SidecarWindow2.skipChecks) && (cachedSideLocation == null))
    {
      cachedSideLocation = delegate.getSideLocation(window);
      invalidator.install();
    }
    return cachedSideLocation;
  }
  
  /**
   * Returns the cached Point object itself, so a caller that changes it changes what later callers
   * get until the next clear.
   */
  @Override
  public Point getAnchorPoint(SidecarWindow2 window)
  {
    if ((!SidecarWindow2.skipChecks) && (cachedPoint == null))
    {
      cachedPoint = delegate.getAnchorPoint(window);
      invalidator.install();
    }
    return cachedPoint;
  }
  
  @Override
  public Dimension getSidecarSize(SidecarWindow2 window)
  {
    if ((!SidecarWindow2.skipChecks) && (cachedDimension == null))
    {
      cachedDimension = delegate.getSidecarSize(window);
      invalidator.install();
    }
    return cachedDimension;
  }
  
  @Override
  public Rectangle getRect()
  {
    if ((!SidecarWindow2.skipChecks) && (cachedRect == null))
    {
      cachedRect = delegate.getRect();
      invalidator.install();
    }
    return cachedRect;
  }
  
  @Override
  public Rectangle getScreenBounds()
  {
    if ((!SidecarWindow2.skipChecks) && (cachedScreenRect == null))
    {
      cachedScreenRect = delegate.getScreenBounds();
      invalidator.install();
    }
    return cachedScreenRect;
  }
  
  // Integer.MAX_VALUE marks an empty cache entry
  @Override
  public int getSidecarWidth(SidecarWindow2 window)
  {
    // A real delegate width of exactly Integer.MAX_VALUE can't be told apart from an empty entry,
    // so it is fetched again on every call.
    if ((!SidecarWindow2.skipChecks) && (cachedWidth == Integer.MAX_VALUE))
    {
      cachedWidth = delegate.getSidecarWidth(window);
      invalidator.install();
    }
    return cachedWidth;
  }
  
  @Override
  public Dimension getMinimumSize(SidecarWindow2 window)
  {
    if ((!SidecarWindow2.skipChecks) && (cachedMinimumSize == null))
    {
      cachedMinimumSize = delegate.getMinimumSize(window);
      invalidator.install();
    }
    return cachedMinimumSize;
  }
  
  @Override
  public int getGap()
  {
    return delegate.getGap();
  }
  
  @Override
  public int getOffset()
  {
    return delegate.getOffset();
  }
  
  @Override
  public SidecarDisplayMode getDisplayMode()
  {
    return delegate.getDisplayMode();
  }
  
  @Override
  public Point adjustPoint(SidecarWindow2 window, Point point)
  {
    return delegate.adjustPoint(window, point);
  }
  
  @Override
  public void layoutWithin(SidecarWindow2 window, Container content, SidecarFooterPanel footer)
  {
    delegate.layoutWithin(window, content, footer);
  }
  
  /**
   * Gives other classes in the package a way to clear the cache; after it, every caching getter
   * goes back to the delegate on its next call.
   */
  static void invalidate(CachedSidecarLayout layout)
  {
    layout.clearCache();
  }
}
