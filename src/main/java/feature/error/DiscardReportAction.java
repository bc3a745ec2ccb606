/*
 * Button action that, when pressed, deletes the given report file (skipped when it is null) and
 * then disposes the dialog, so the dialog closes whatever the delete does.
 */
package feature.error;

import java.awt.event.ActionEvent;
import java.io.File;

import obtator.trader.action.ButtonAction;

/**
 * Does not send the report: the report file is deleted and the dialog closes.
 */
class DiscardReportAction extends ButtonAction {

  final ErrorReportDialog dialog;
  final File reportFile;

  DiscardReportAction(ErrorReportDialog dialog, String label, File reportFile) {
    super(label);
    this.dialog = dialog;
    this.reportFile = reportFile;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (reportFile != null) {
      reportFile.delete();
    }
    dialog.dispose();
  }
}
