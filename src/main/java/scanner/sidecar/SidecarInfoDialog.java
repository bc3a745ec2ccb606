/*
 * Modal yes/no dialog that shows an information icon next to a sidecar message. The message is
 * filled with the owner's name and value, which createContent reads through ScannerMessageDialog's
 * static accessors. Choosing yes finishes the dialog with 0 and choosing no finishes it with 1.
 */
package scanner.sidecar;

import feature.messages.DesktopMessage;
import feature.messages.MessageDialog;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jutils.MessageComponent;

import trader.common.FontUtils;
import trader.common.tag.Tag;
import trader.common.tag.Tags;

final class SidecarInfoDialog extends MessageDialog {
   /**
    * The source of the name and value shown in the message text.
    */
   final ScannerMessageDialog owner;

   @Override
   protected Tag getYesTag() {
      return Tags.YES_LABEL;
   }

   @Override
   protected Tag getNoTag() {
      return Tags.NO_LABEL;
   }

   @Override
   protected boolean isModalDialog() {
      return true;
   }

   /**
    * The two constructors differ only in the parent handed to MessageDialog: a Dialog here, a
    * JFrame below.
    */
   public SidecarInfoDialog(ScannerMessageDialog owner, Dialog dialog, DesktopMessage message, String text) {
      super(dialog, message, text);
      this.owner = owner;
   }

   public SidecarInfoDialog(ScannerMessageDialog owner, JFrame frame, DesktopMessage message, String text) {
      super(frame, message, text);
      this.owner = owner;
   }

   @Override
   protected void onYes() {
      this.finish(0);
   }

   @Override
   protected void onNo() {
      this.finish(1);
   }

   @Override
   protected JComponent createContent() {
      JPanel panel = FontUtils.createPanel(2);
      panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      JPanel iconPanel = FontUtils.createPanel(3);
      iconPanel.add(new JLabel(MessageComponent.getIcon(3)));
      // The 10-pixel right border keeps a gap between the icon and the message label.
      iconPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
      panel.add(iconPanel);
      // Message arguments in order: the owner's name, then its value turned into a string.
      panel.add(new JLabel(Tags.SIDECAR_MESSAGE.format(new String[]{ScannerMessageDialog.nameOf(this.owner), String.valueOf(ScannerMessageDialog.valueOf(this.owner))})));
      return panel;
   }

   @Override
   protected Component createSpacer() {
      return Box.createRigidArea(new Dimension(20, 15));
   }
}
