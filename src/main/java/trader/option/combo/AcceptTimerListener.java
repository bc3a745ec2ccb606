/*
 * Reaches its panel only through ComboPanel's static accessors. The disposed check comes first, so
 * a tick that fires after disposal never touches the header.
 */
package trader.option.combo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The tick of the combo panel's accept timer (every 250 ms while a combo is shown): the quote
 * header shows the combo's current bid, ask and sizes again. Nothing happens once the panel is
 * disposed.
 */
class AcceptTimerListener implements ActionListener
{
  final ComboPanel owner;

  AcceptTimerListener(ComboPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (ComboPanel.isDisposed(owner)) return;
    ComboPanel.getHeaderPanel(owner).refresh();
  }
}
