/*
 * Status-bar button that listens to itself and, on each press, shows an information message built
 * from the running client's user name, host and port.
 */
package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * A status-bar tool button that shows who is logged in and to which server (user, host:port).
 */
class InfoButton extends JButton implements ActionListener {

    InfoButton(Icon icon) {
        super(icon);
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ClientApp app = ClientApp.getInstance();
        // For example user u on host h at port 4001 shows "u @ h:4001".
        ArrayUtils.showInfo(this, app.getUserName() + " @ " + app.getHost() + ":" + app.getPort());
    }
}
