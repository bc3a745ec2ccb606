package feature.spreadbuilder.ui;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;
import pelbetec.PageEditCopy;
import pelbetec.ShowHotkeyPopup;

import trader.common.tag.LabelKeys;
import trader.configuration.data.ConfigKeys;

public class OptionSpreadHotkeyMgr extends HotkeyMgr {

  public OptionSpreadHotkeyMgr() {
    super( ConfigKeys.OPTION_SPREAD_HOTKEYS );
  }

  // HotkeyMgr

  @Override public void registerActions() {}

  /**
   * Bindings are stored under the option-spread hotkey key. The two leg hotkeys carry side '2' for
   * sell and '1' for buy.
   */
  @Override public void registerHotkeys() {
    bindKey( 67, 2, PageEditCopy.class );
    bindKey( 72, 2, ShowHotkeyPopup.class );
    addHotkey( new Hotkey( 1, 0, 4, new OptionSpreadHotkeyMgr$LegAction( LabelKeys.SELL_LEG, '2' ) ) );
    addHotkey( new Hotkey( 1, 0, 5, new OptionSpreadHotkeyMgr$LegAction( LabelKeys.BUY_LEG, '1' ) ) );
  }

}
