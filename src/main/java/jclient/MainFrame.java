package jclient;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The main frame of the application: its title names the user and the server; the pages of the
 * session are shown in its content area. Closing it exits the application.
 */
public class MainFrame extends MainWindow {

    private final JPanel m_content = new JPanel(new BorderLayout());
    private final JLabel m_status = new JLabel(" ", SwingConstants.LEFT);

    public MainFrame(ClientApp app) {
        super(app.getUserName() + " @ " + app.getHost() + ":" + app.getPort());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_content, BorderLayout.CENTER);
        getContentPane().add(m_status, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(1000, 700));
        pack();
        setLocationRelativeTo(null);
    }

    /** Shows the component as the content of the main window. */
    public void setContent(java.awt.Component component) {
        m_content.removeAll();
        m_content.add(component, BorderLayout.CENTER);
        m_content.revalidate();
        m_content.repaint();
    }

    /** Shows a line in the status bar. */
    public void setStatus(String text) {
        m_status.setText(text);
    }
}
