/*
 * Hotkey manager for the given scope whose only hotkey closes the sidecar through a
 * CloseSidecarAction; updateHotkeys leaves the hotkeys unchanged.
 */
package veldaren.sidecar;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyScope;

class SidecarHotkeyMgr
  extends HotkeyMgr
{
  final BaseSidecarHotkeyHandler owner;
  
  SidecarHotkeyMgr(BaseSidecarHotkeyHandler owner, HotkeyScope scope)
  {
    super(scope);
    this.owner = owner;
  }
  
  // 27 is the Escape key code
  @Override
  public void createHotkeys()
  {
    addHotkey(new Hotkey(27, 0, new CloseSidecarAction(owner)));
  }
  
  @Override
  public void updateHotkeys() {}
}
