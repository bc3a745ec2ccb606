package trader.extendedentry.attached;

import javax.swing.JPanel;

/**
 * The panel an attached entry shows its content in (inside the attached orders popup); the
 * popup's own content holder is one too.
 */
public class AttachedEntryBase extends JPanel
{
  public AttachedEntryBase()
  {
    super();
  }
}
