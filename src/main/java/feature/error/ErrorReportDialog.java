/*
 * Builds and shows a frame offering to send or discard an error report, with a localized header,
 * body text, an option check box and two buttons. The constructor does all the work: it fills the
 * North, Center and South areas, wires a send action and a discard action that both get the report
 * file, then sizes, centers and shows the frame before returning. The ManagedFrame overrides mark
 * the frame as not on top, not restorable and not dockable, with no state key or desktop view.
 * Each instance is identified by its counter value.
 */
package feature.error;

import java.awt.BorderLayout;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;

import jclient.ClientApp;
import jclient.ClientApp2;

import ji18n.Language;

import veldaren.ButtonPanel;

import jutils.ArrayUtils;

import trader.common.FontUtils;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;
import trader.common.tag.TagCheckBox;
import trader.configuration.gui.HeaderLabel;

import obtator.desktop.DesktopView;
import obtator.jclient.ManagedFrame;
import obtator.jutils.DebugFlags;

public class ErrorReportDialog extends ManagedFrame {
   private static final String DIALOG_TITLE = "Uploader Dialog";
   /**
    * Shared by all dialogs; each constructor takes the next value, so frame ids run 0, 1, 2 and on
    * within one run.
    */
   private static AtomicInteger instanceCounter = new AtomicInteger();
   private final TagCheckBox optionCheckBox;
   /**
    * Decimal text of the counter value taken at construction, returned as the frame id.
    */
   private final String instanceId;

   @Override
   public boolean onTop() {
      return false;
   }

   @Override
   public boolean isRestorable() {
      return false;
   }

   @Override
   public String getStateKey() {
      return null;
   }

   @Override
   public DesktopView getDesktopView() {
      return null;
   }

   @Override
   public String getFrameName() {
      return "Uploader Dialog";
   }

   @Override
   public final int getFrameState() {
      // Returns the plain Frame state, while isIconified reads the extended state.
      return this.getState();
   }

   @Override
   public final boolean isIconified() {
      // bit 1 of the extended state is the iconified flag
      boolean iconified = (this.getExtendedState() & 1) == 1;
      return iconified;
   }

   @Override
   public boolean isDockable() {
      return false;
   }

   @Override
   public String getFrameId() {
      return this.instanceId;
   }

   /**
    * A report the user asks for, with no cause and no report file, placed over the owner.
    */
   public ErrorReportDialog(JFrame owner) {
      // Chains to the full constructor with an empty cause, so the header tooltip reads just
      // "Cause: ", and with no report file or upload info. That constructor already centers and
      // shows the frame, so placing it relative to the owner moves a window that is already
      // visible.
      this("", null, null);
      this.setLocationRelativeTo(owner);
   }

   public ErrorReportDialog(String cause, File reportFile, String uploadInfo) {
      // The title, header and body are each a localized pattern filled with one argument from the
      // client application, so ClientApp.getInstance must be available before any dialog is built.
      super(ArrayUtils.format(Language.get("Error_Reporting_Title"), new String[]{ClientApp.getInstance().getTitleArgument()}));
      this.optionCheckBox = new TagCheckBox(LabelKeys.REPORT_OPTION);
      this.instanceId = String.valueOf(instanceCounter.getAndIncrement());
      int flagState = ErrorFlags.state;
      String header = ArrayUtils.format(Language.get("Error_Reporting_Header"), new String[]{ClientApp.getInstance().getHeaderArgument()});
      String body = ArrayUtils.format(Language.get("Error_Reporting_Body"), new String[]{ClientApp.getInstance().getBodyArgument()});
      HeaderLabel headerLabel = new HeaderLabel(header);
      // The cause is shown only as a tooltip on the header, not in the visible text.
      headerLabel.setToolTipText(ArrayUtils.toHtml(new String[]{"Cause: " + cause}));
      this.getContentPane().add(headerLabel, "North");
      JPanel centerPanel = new JPanel();
      centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.PAGE_AXIS));
      centerPanel.add(FontUtils.createSeparator());
      centerPanel.add(FontUtils.createSpacer());
      centerPanel.add(new JLabel(body));
      centerPanel.add(Box.createVerticalGlue());
      centerPanel.add(FontUtils.createSeparator());
      centerPanel.add(FontUtils.createSpacer());
      this.getContentPane().add(centerPanel, "Center");
      JPanel southPanel = new JPanel();
      southPanel.setLayout(new BorderLayout());
      // Both actions get this frame and the same report file; only the send action also gets the
      // upload info.
      JButton sendButton = (new SendReportAction(this, Language.get("Send_Error_Report"), reportFile, uploadInfo)).createButton();
      JButton dontSendButton = (new DiscardReportAction(this, Language.get("Dont_Send"), reportFile)).createButton();
      ButtonPanel buttonPanel = new ButtonPanel();
      buttonPanel.add(sendButton);
      buttonPanel.add(dontSendButton);
      buttonPanel.alignButtons();
      // The option starts cleared for each dialog; getOptionCheckBox lets code in this package
      // read it later.
      this.optionCheckBox.setSelected(false);
      southPanel.add(this.optionCheckBox, "West");
      southPanel.add(buttonPanel, "East");
      this.getContentPane().add(southPanel, "South");
      this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      this.setSize(500, 250);
      FontUtils.installKeyBindings((RootPaneContainer)this);
      ClientApp2.setFrameIcon(this, IconResources.ERROR_REPORT);
      ArrayUtils.center(this);
      // The frame becomes visible inside the constructor, so callers receive a window that is
      // already displayed.
      this.setVisible(true);
      if (flagState != 0) {
         DebugFlags.active = !DebugFlags.active;
      }

   }

   /**
    * Package-level accessor that gives code in this package the private check box.
    */
   static TagCheckBox getOptionCheckBox(ErrorReportDialog dialog) {
      return dialog.optionCheckBox;
   }
}
