/*
 * Trading-mode desktop message that asks the user to accept or decline a portfolio decision
 * through a MessageDecisionDialog. When the message is inactive or remembered, the stored response
 * is used instead. respond resolves the shared portfolioDecision message, and isShown classifies a
 * response code.
 */
package portfolio;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import feature.messages.DesktopMessage;
import feature.messages.DesktopMessages;

import jclient.ApplicationMode;
import jclient.ClientApp;

public class PortfolioMessageBox extends DesktopMessage
{
    public static final int NO_RESPONSE=-1;
    public static final int ACCEPT=JOptionPane.YES_OPTION;
    public static final int DECLINE=JOptionPane.NO_OPTION;
    /**
     * Five is distinct from JOptionPane's yes (0) and no (1) codes, so a remembered answer can't
     * be mistaken for either.
     */
    public static final int REMEMBER=5;

    private PortfolioMessageBox(int aId)
    {
        super(aId, 3, ApplicationMode.TRADING);
    }

    private int resolveResponse(int delay)
    {
        int rc;
        Window w = ClientApp.activeWindow();
        // The stored response is returned unchanged unless the message is active and not
        // remembered; only then does the dialog's result replace it.
        rc = storedResponse();
        if (isActive()) {
            if (!isRemembered()) {
                // Any active window that isn't a JFrame is passed as a JDialog owner.
                if ( w instanceof JFrame ) {
                    rc=new MessageDecisionDialog((JFrame) w, this, delay).showDialog();
                } else {
                    rc=new MessageDecisionDialog((JDialog) w, this, delay).showDialog();
                }
            }
        }
        return rc;
    }

    public static DesktopMessage create(int aId)
    {
        return new PortfolioMessageBox(aId);
    }

    public static int respond(int a) {
        // Requires portfolioDecision to be an instance made by create here; any other
        // DesktopMessage makes the cast throw.
        return ((PortfolioMessageBox) DesktopMessages.portfolioDecision).resolveResponse(a);
    }

    public static boolean isShown(int a)
    {
        // ACCEPT and REMEMBER count as shown; DECLINE, NO_RESPONSE and any other code give false.
        switch (a) {
            case ACCEPT:
            case REMEMBER:
                return true;
            default:
                break;
        }
        return false;
    }
}
