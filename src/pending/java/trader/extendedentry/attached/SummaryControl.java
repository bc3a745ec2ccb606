package trader.extendedentry.attached;

import jutils.UiColors;

import trader.action.TradeAction;

/**
 * The header of an attached entry panel: the kind's label as a link that opens or closes the
 * kind's attachment of the entry (the toggle action).
 */
class SummaryControl extends HyperlinkLabel
{
  private static final long serialVersionUID = 1L;

  final EntryContext entry;
  final AttachmentKind kind;

  SummaryControl(TradeAction toggleAction, EntryContext entry, AttachmentKind kind)
  {
    super(kind.getLabel().getText(), UiColors.LINK, toggleAction);
    this.entry = entry;
    this.kind = kind;
    setOpaque(false);
    setFont(AppFonts.getLabelFont());
  }
}
