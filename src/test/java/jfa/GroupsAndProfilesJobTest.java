/*
 * Exercises the FA groups import and export menus of the running client against a stub server: a
 * group file is written as XML, fed to the import file chooser, the repair message is confirmed,
 * and the exported file is read back. Menu items are clicked with invokeLater because they open
 * modal dialogs, and find then polls all showing windows for the next dialog's component, so each
 * step waits for the dialog the previous click opens. The helpers search component trees depth
 * first, building ActionMenu submenus on demand.
 */
package jfa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import jclient.ClientApp;
import jclient.action.ActionMenu;
import jfa.groups.Group;
import obtator.jclient.RunningProgram;
import stubserver.StubServer;

public class GroupsAndProfilesJobTest {

    private static StubServer server;

    @BeforeClass
    public static void startProgram() throws Exception {
        server = RunningProgram.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /** The menu imports a group from a file (its account unknown to the session is dropped by the repair check, the user's own kept), then exports the groups. */
    @Test
    public void importThenExportGroupsFromTheMenu() throws Exception {
        FAGroupsAndProfiles data = new FAGroupsAndProfiles();
        Group group = new Group("Growth", "EqualQuantity");
        // U999 is an account the session does not know, so the repair check is expected to report
        // it and drop it from the group.
        group.getAccounts().add("U999");
        group.getAccounts().add("demo"); // the stand-in's logon answer names the user's account
        data.getGroups().add(group);
        File in = Files.createTempFile("groups", ".xml").toFile();
        try (FileOutputStream out = new FileOutputStream(in)) {
            FAGroupsAndProfilesFileType.XML.write(out, data);
        }
        click("Import_Groups_And_Profiles...");
        JFileChooser chooser = (JFileChooser) find(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(in); chooser.approveSelection(); });
        JOptionPane repair = (JOptionPane) find(JOptionPane.class);
        // The repair message lists the dropped account under its group name, which shows the check
        // ran on the imported file.
        assertTrue(((javax.swing.JTextArea) search(repair, javax.swing.JTextArea.class)).getText().startsWith("Growth: U999"));
        // Choosing the first option confirms the repair; setting the option pane's value closes
        // its dialog as though that button were pressed.
        SwingUtilities.invokeAndWait(() -> repair.setValue(repair.getOptions()[0]));
        RunningProgram.waitFor(() -> ClientApp.getInstance().getFAController().getFAData().getGroupsList().containsKey("Growth"));
        assertTrue(ClientApp.getInstance().getFAController().getFAData().getGroupsList().containsKey("Growth"));
        // A second message appears once the import is done and is closed with OK.
        JOptionPane done = (JOptionPane) find(JOptionPane.class);
        SwingUtilities.invokeAndWait(() -> done.setValue(JOptionPane.OK_OPTION));

        click("Export_Groups_And_Profiles...");
        File exported = new File(new File(ClientApp.getInstance().getSettingsPath()).getParentFile(), "groups_and_profiles.xml");
        // The export is expected next to the settings file under a fixed name; deleting an earlier
        // copy keeps a stale file from passing the check.
        exported.delete();
        JDialog dialog = (JDialog) find(FAGroupsAndProfilesExporter.ExportDlg.class);
        SwingUtilities.invokeAndWait(() -> button(dialog, "OK").doClick());
        String text = new String(Files.readAllBytes(exported.toPath()));
        // The file text is the failure message, so a failed check shows what was exported; the
        // group and the user's account must be present and the dropped account absent.
        assertTrue(text, text.contains("Growth") && text.contains("demo") && !text.contains("U999"));
    }

    private static void click(String text) throws Exception {
        JMenuBar bar = ClientApp.getMainFrame().getJMenuBar();
        JMenuItem item = null;
        // Stops at the first top-level menu holding an item with the text; assertNotNull fails
        // with that text as message if none does.
        for (int i = 0; i < bar.getMenuCount() && item == null; i++) item = item(bar.getMenu(i), text);
        assertNotNull(text, item);
        // invokeLater rather than invokeAndWait, since the item opens a modal dialog that would
        // block until it closed.
        SwingUtilities.invokeLater(item::doClick);
    }

    private static JMenuItem item(JMenu menu, String text) throws Exception {
        // ActionMenu items exist only once built, so the menu is built on the event thread before
        // it is scanned.
        if (menu instanceof ActionMenu) SwingUtilities.invokeAndWait(((ActionMenu) menu)::ensureBuilt);
        for (java.awt.Component c : menu.getMenuComponents()) {
            // Submenus are searched recursively; a plain item matches only on its exact text.
            JMenuItem r = c instanceof JMenu ? item((JMenu) c, text) : c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()) ? (JMenuItem) c : null;
            if (r != null) return r;
        }
        return null;
    }

    /** The component of the class in a showing dialog (waits for it). */
    private static java.awt.Component find(Class<?> type) throws Exception {
        // A one-element array lets the lambda hand back the match, since it can only capture
        // effectively final locals.
        java.awt.Component[] found = new java.awt.Component[1];
        // anyMatch stops at the first showing window holding a component of the type, leaving that
        // component in found[0].
        RunningProgram.waitFor(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                .anyMatch(w -> (found[0] = search(w, type)) != null));
        assertNotNull(type.getName(), found[0]);
        return found[0];
    }

    private static java.awt.Component search(java.awt.Container c, Class<?> type) {
        // The container itself is tested first, so a wanted type that is a window, such as the
        // export dialog, is returned directly.
        if (type.isInstance(c)) return c;
        for (java.awt.Component k : c.getComponents()) {
            java.awt.Component r = k instanceof java.awt.Container ? search((java.awt.Container) k, type) : null;
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Depth-first search returning the first button in component order whose text matches exactly,
     * or null.
     */
    private static AbstractButton button(java.awt.Container c, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
            AbstractButton r = k instanceof java.awt.Container ? button((java.awt.Container) k, text) : null;
            if (r != null) return r;
        }
        return null;
    }
}
