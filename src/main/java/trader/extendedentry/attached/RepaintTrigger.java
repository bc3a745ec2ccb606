/*
 * Wraps another attached source so that a component is repainted each time that source is
 * activated. isReady and prepare are passed on unchanged.
 */
package trader.extendedentry.attached;

import java.awt.Component;

import qmor.additionalparams.AttachedSource;

/**
 * An attached source that repaints a component of the popup: it passes the popup's calls on to
 * the source it wraps, and repaints the component once that source is active.
 */
public class RepaintTrigger implements AttachedSource
{
  private final Component component;
  private final AttachedSource source;

  public RepaintTrigger(Component component, AttachedSource source)
  {
    this.component = component;
    this.source = source;
  }

  @Override
  public boolean isReady()
  {
    return source.isReady();
  }

  @Override
  public void prepare()
  {
    source.prepare();
  }

  @Override
  public void activate()
  {
    source.activate();
    // The repaint follows activate so the component is painted with the state the source has just
    // put in place.
    component.repaint();
  }
}
