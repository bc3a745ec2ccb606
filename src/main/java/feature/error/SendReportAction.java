/*
 * Button action that, when pressed, copies the report file into the uploads folder under the
 * settings directory, writes a UTF-8 note beside it with the same timestamp prefix, and then
 * disposes the dialog. The folder is created if needed. An IOException from the copy or the note
 * is logged, and the dialog still closes.
 */
package feature.error;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import jclient.ClientApp;

import jutils.ArrayUtils;

import obtator.trader.action.ButtonAction;

/**
 * Sends the error report: the report file goes to the upload folder of the settings directory
 * ("uploads"), together with a note of the upload information and whether the report option was
 * checked. Then the dialog closes.
 */
class SendReportAction extends ButtonAction {

  static final String UPLOAD_FOLDER = "uploads";

  final ErrorReportDialog dialog;
  final File reportFile;
  final String uploadInfo;

  SendReportAction(ErrorReportDialog dialog, String label, File reportFile, String uploadInfo) {
    super(label);
    this.dialog = dialog;
    this.reportFile = reportFile;
    this.uploadInfo = uploadInfo;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      File folder = new File(ClientApp.getInstance().getSettingsDirectory(), UPLOAD_FOLDER);
      folder.mkdirs();
      // One millisecond timestamp names both files, so a copy and its note pair up: a file
      // crash.log gives report_<ms>_crash.log and report_<ms>.txt.
      String name = "report_" + System.currentTimeMillis();
      // A null or missing report file skips the copy, but the note is still written, with an empty
      // report name when the file is null.
      if (reportFile != null && reportFile.exists()) {
        Files.copy(reportFile.toPath(), new File(folder, name + "_" + reportFile.getName()).toPath(),
            StandardCopyOption.REPLACE_EXISTING);
      }
      try (PrintWriter note = new PrintWriter(new File(folder, name + ".txt"), "UTF-8")) {
        note.println("report=" + (reportFile == null ? "" : reportFile.getName()));
        note.println("info=" + ArrayUtils.nullToEmpty(uploadInfo));
        // The option box is read from the dialog at send time, so the note records its state when
        // the button was pressed.
        note.println("option=" + ErrorReportDialog.getOptionCheckBox(dialog).isSelected());
      }
      ArrayUtils.log("Error report sent to " + folder);
    } catch (IOException ex) {
      ArrayUtils.logException(ex);
    }
    // Outside the try, so the dialog closes even after a failed copy or note.
    dialog.dispose();
  }
}
