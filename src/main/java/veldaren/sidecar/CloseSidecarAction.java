/*
 * Hotkey action, registered under the close-sidecar label for trading mode, that asks the
 * handler's owner to close the sidecar when triggered; the source component is not used.
 */
package veldaren.sidecar;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.LabelKeys;

public class CloseSidecarAction
  extends HotkeyAction
{
  final BaseSidecarHotkeyHandler owner;
  
  protected CloseSidecarAction(BaseSidecarHotkeyHandler owner)
  {
    super(LabelKeys.CLOSE_SIDECAR, ApplicationMode.TRADING);
    this.owner = owner;
  }
  
  @Override
  public void execute(ClientApp app, Component source)
    throws HotkeyException
  {
    BaseSidecarHotkeyHandler.getOwner(owner).closeSidecar();
  }
}
