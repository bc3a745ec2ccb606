/*
 * Abstract, so each exercise page supplies a concrete subclass. The class itself adds only a
 * serial version id.
 */
package trader.exercise;

import javax.swing.JPanel;

/**
 * The panel of the option exercise page: the page locator finds an open exercise page by this
 * class and brings it forward instead of opening another.
 */
public abstract class ExercisePanel extends JPanel
{
  private static final long serialVersionUID = 1L;
}
