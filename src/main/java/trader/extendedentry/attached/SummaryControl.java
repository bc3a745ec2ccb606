/*
 * Makes the panel's header link: the kind's label text in the link colour and label font, running
 * the toggle action on a click.
 */
package trader.extendedentry.attached;

import jutils.UiColors;

import trader.action.TradeAction;

/**
 * The header of an attached entry panel: the kind's label as a link that opens or closes the
 * kind's attachment of the entry (the toggle action, which reads the entry and kind itself).
 */
class SummaryControl extends HyperlinkLabel
{
  private static final long serialVersionUID = 1L;

  SummaryControl(TradeAction toggleAction, EntryContext entry, AttachmentKind kind)
  {
    // The text is read once here, so a later change of the label is not shown.
    super(kind.getLabel().getText(), UiColors.LINK, toggleAction);
    setOpaque(false);
    setFont(AppFonts.getLabelFont());
  }
}
