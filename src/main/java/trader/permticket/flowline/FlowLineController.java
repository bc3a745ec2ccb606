/*
 * Holds a flow line's edited order, open flag and hint, and announces changes to listeners.
 * setSelection fires ORDER, setHint fires MESSAGE and refresh fires ORDER_ATTRIBUTES; setActive
 * fires nothing. fireEvent calls the listeners on the calling thread, in the order they were
 * added, and is public, so other classes fire their own types through it.
 */
package trader.permticket.flowline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.SelectionModel;

/**
 * State of a flow line: the order it edits, whether its order editor is open, and the hint shown
 * in place of the line (null while the line itself is shown). Listeners hear of each change.
 */
public class FlowLineController
{
  /**
   * Copy-on-write, so a listener may add or remove listeners during delivery; the running loop
   * keeps the list as it was when it started.
   */
  private final List<FlowLineListener> listeners = new CopyOnWriteArrayList<FlowLineListener>();
  /**
   * Never null: it starts as EMPTY and setSelection maps null to EMPTY.
   */
  private SelectionModel selection = SelectionModel.EMPTY;
  private boolean active;
  private String hint;

  public SelectionModel getSelection()
  {
    return selection;
  }

  /**
   * Edits another order; listeners get an ORDER event.
   */
  public void setSelection(SelectionModel selection)
  {
    // Compared by identity before null is mapped, so setSelection(null) while EMPTY still fires
    // ORDER.
    if (this.selection == selection) return;
    this.selection = selection == null ? SelectionModel.EMPTY : selection;
    fireEvent(FlowLineOrderEditorEvent.Type.ORDER);
  }

  /**
   * True while the order editor of the line is open.
   */
  public boolean isActive()
  {
    return active;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public String getHint()
  {
    return hint;
  }

  /**
   * Shows the hint in place of the line, or the line again for null; listeners get a MESSAGE
   * event.
   */
  public void setHint(String hint)
  {
    this.hint = hint;
    fireEvent(FlowLineOrderEditorEvent.Type.MESSAGE);
  }

  public void addListener(FlowLineListener listener)
  {
    listeners.add(listener);
  }

  public void removeListener(FlowLineListener listener)
  {
    listeners.remove(listener);
  }

  public void fireEvent(FlowLineOrderEditorEvent.Type type)
  {
    FlowLineOrderEditorEvent event = new FlowLineOrderEditorEvent(this, type);
    for (FlowLineListener listener : listeners) {
      listener.onFlowLineEvent(event);
    }
  }

  /**
   * The attributes of the edited order changed; listeners get an ORDER_ATTRIBUTES event.
   */
  public void refresh()
  {
    fireEvent(FlowLineOrderEditorEvent.Type.ORDER_ATTRIBUTES);
  }

  /**
   * What refreshes the line when its order is updated: the controller itself.
   */
  static FlowLineController getRefresher(FlowLineController controller)
  {
    return controller;
  }
}
