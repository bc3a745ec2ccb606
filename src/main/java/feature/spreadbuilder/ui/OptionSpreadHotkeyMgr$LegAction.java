package feature.spreadbuilder.ui;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionGroup;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

class OptionSpreadHotkeyMgr$LegAction extends HotkeyAction {

  /**
   * The no-argument form builds an empty-label leg with side '0'.
   */
  private OptionSpreadHotkeyMgr$LegAction() {
    this( LabelKeys.EMPTY, '0' );
  }

  public OptionSpreadHotkeyMgr$LegAction( ActionGroup cg, char side ) {
    super( cg, ApplicationMode.TRADING );

    m_side = side;
  }

  @Override
  public void perform( ClientApp client, Component dp ) throws HotkeyException {
    // If getSelection or dispatch throws, lastSelection is left as it was. It is cleared only
    // after a dispatch that returns normally.
    SelectionGroup contracts = getSelection( (Object) dp );
    SpreadHotkeyListener t = new SpreadHotkeyListener( this, contracts );
    dispatch( dp, t );
    lastSelection = null;
  }

  /**
   * Exposes the side character fixed at construction.
   */
  static char getSide( OptionSpreadHotkeyMgr$LegAction action ) {
    return action.m_side;
  }

  private final char m_side;

  /** The selection the last leg hotkey acted on; cleared once its dispatch returned. */
  private SelectionGroup lastSelection;
}
