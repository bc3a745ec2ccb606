/*
 * A toggle button that follows one frame through a property change listener and acts on it through
 * its own action listener; release detaches both listeners.
 */
package feature.desktop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;

/**
 * A tab of the desktop's tab bar: it shows its frame's title, is pressed while the frame is
 * selected, and selects the frame when clicked.
 */
class TabButton extends JToggleButton implements ActionListener, PropertyChangeListener {

  final TabBarPanel bar;
  final DesktopFrame frame;

  TabButton(TabBarPanel bar, DesktopFrame frame) {
    super(frame.getTitle(), frame.isSelected());
    this.bar = bar;
    this.frame = frame;
    // Not focusable, so clicking a tab leaves keyboard focus where it was.
    setFocusable(false);
    addActionListener(this);
    frame.addPropertyChangeListener(this);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Brings the frame to the front first, then selects it with notify so that listeners hear the
    // activation.
    frame.moveToFront();
    frame.updateSelection(true, true);
  }

  @Override
  public void propertyChange(PropertyChangeEvent e) {
    if (JInternalFrame.IS_SELECTED_PROPERTY.equals(e.getPropertyName())) {
      // Reads the frame's current state rather than the event's value.
      setSelected(frame.isSelected());
    } else if (JInternalFrame.TITLE_PROPERTY.equals(e.getPropertyName())) {
      setText(frame.getTitle());
    }
  }

  /** Stops following the frame. */
  void release() {
    frame.removePropertyChangeListener(this);
    removeActionListener(this);
  }
}
