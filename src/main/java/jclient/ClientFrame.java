package jclient;

import javax.swing.JFrame;

/**
 * A top-level window of the application. Closing it only hides it, so the application decides
 * when it goes away.
 */
public class ClientFrame extends JFrame {

    public ClientFrame(String title) {
        super(title);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }
}
