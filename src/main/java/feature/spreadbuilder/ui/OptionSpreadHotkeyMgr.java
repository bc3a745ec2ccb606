/*
 * Hotkey manager stored under the option-spread hotkey configuration key. It registers no actions
 * of its own and binds four hotkeys: two to shared copy and hotkey-popup commands, and two to leg
 * actions. A leg action takes the selection of the component it fires on, wraps it together with
 * itself in a SpreadHotkeyListener, and dispatches that listener to the component.
 */
package feature.spreadbuilder.ui;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.PageEditCopy;
import pelbetec.ShowHotkeyPopup;
import pelbetec.selection.SelectionGroup;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;
import trader.configuration.data.ConfigKeys;

public class OptionSpreadHotkeyMgr extends HotkeyMgr {

  public OptionSpreadHotkeyMgr() {
    super( ConfigKeys.OPTION_SPREAD_HOTKEYS );
  }

  // HotkeyMgr

  @Override public void registerActions() {}

  @Override public void registerHotkeys() {
    bindKey( 67, 2, PageEditCopy.class );
    bindKey( 72, 2, ShowHotkeyPopup.class );
    // Both leg hotkeys share their first two Hotkey arguments and differ only in the third, the
    // label and the side character: '2' for the sell leg, '1' for the buy leg.
    addHotkey( new Hotkey( 1, 0, 4, new LegAction( LabelKeys.SELL_LEG, '2' ) ) );
    addHotkey( new Hotkey( 1, 0, 5, new LegAction( LabelKeys.BUY_LEG, '1' ) ) );
  }

  static class LegAction extends HotkeyAction {

    /**
     * With no arguments, the action gets an empty label and side '0'.
     */
    private LegAction() {
      this( LabelKeys.EMPTY, '0' );
    }

    public LegAction( ActionGroup cg, char side ) {
      super( cg, ApplicationMode.TRADING );

      m_side = side;
    }

    @Override
    public void perform( ClientApp client, Component dp ) throws HotkeyException {
      SelectionGroup contracts = getSelection( (Object) dp );
      SpreadHotkeyListener t = new SpreadHotkeyListener( this, contracts );
      dispatch( dp, t );
      lastSelection = null;
    }

    /**
     * Static accessor so code outside the nested class can read the side, such as '1' for a buy
     * leg.
     */
    static char getSide( LegAction action ) {
      return action.m_side;
    }

    private final char m_side;

    /** The selection the last leg hotkey acted on; cleared once its dispatch returned. */
    private SelectionGroup lastSelection;
  }
}
