/*
 * Builds ErrorReportDialog directly on the event thread with a temporary report file and presses
 * one of its two buttons. Send must leave a copy of the report in the uploads folder under the
 * settings directory, together with a note that holds the info text and the option flag, and then
 * dispose the dialog. Don't Send must delete the file and also dispose the dialog. The stub server
 * runs for the whole class, as in the other client tests.
 */
package feature.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ji18n.Language;
import jclient.ClientApp;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

/** The error report dialog's two answers: send keeps the report in the uploads folder, don't send deletes it. */
public class ErrorReportDialogTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    @Test
    public void sendCopiesTheReportAndItsNoteToUploads() throws Exception {
        File report = File.createTempFile("crash", ".log");
        Files.write(report.toPath(), "stack of the failure".getBytes());
        // A one-element array lets the lambda on the event thread hand back the dialog it builds.
        ErrorReportDialog[] dialog = new ErrorReportDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new ErrorReportDialog("NullPointerException", report, "user demo"));
        SwingUtilities.invokeAndWait(() -> {
            // Ticks the option box before sending, so the note must record option=true.
            ErrorReportDialog.getOptionCheckBox(dialog[0]).setSelected(true);
            button(dialog[0], Language.get("Send_Error_Report")).doClick();
        });
        File uploads = new File(ClientApp.getInstance().getSettingsDirectory(), SendReportAction.UPLOAD_FOLDER);
        // Copies are matched by "_" plus the temp file's name, which createTempFile makes unique,
        // so exactly one match is expected.
        File[] copies = uploads.listFiles((d, n) -> n.endsWith("_" + report.getName()));
        // Any .txt file in the folder counts as a note; notes[0] is the first one listed.
        File[] notes = uploads.listFiles((d, n) -> n.endsWith(".txt"));
        assertNotNull(copies);
        assertEquals(1, copies.length);
        assertEquals("stack of the failure", new String(Files.readAllBytes(copies[0].toPath())));
        String note = new String(Files.readAllBytes(notes[0].toPath()));
        // The note text is the assertion message, so a failed check prints what the note held.
        assertTrue(note, note.contains("info=user demo") && note.contains("option=true"));
        // isDisplayable false means the dialog was disposed, not just hidden.
        assertFalse(dialog[0].isDisplayable());
    }

    @Test
    public void dontSendDeletesTheReport() throws Exception {
        File report = File.createTempFile("crash", ".log");
        ErrorReportDialog[] dialog = new ErrorReportDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new ErrorReportDialog("OutOfMemoryError", report, null));
        SwingUtilities.invokeAndWait(() -> button(dialog[0], Language.get("Dont_Send")).doClick());
        // The report was created empty; only its deletion is checked here.
        assertFalse(report.exists());
        assertFalse(dialog[0].isDisplayable());
    }

    /**
     * Depth-first search for a JButton with exactly this text. Only the children are tested, never
     * c itself, and null means no match.
     */
    private static JButton button(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && text.equals(((JButton) k).getText())) return (JButton) k;
            JButton b = k instanceof Container ? button((Container) k, text) : null;
            if (b != null) return b;
        }
        return null;
    }
}
