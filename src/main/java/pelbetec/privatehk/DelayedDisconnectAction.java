/*
 * Parses the parameters line as a list of server=delay tokens separated by ';'. It asks
 * SimulationMgr.simulateDisconnect to simulate a disconnect of each server type for its delay,
 * with this action's handler. It prints a usage example when the parameters are empty.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;

import jutils.ArrayUtils;

class DelayedDisconnectAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    DelayedDisconnectAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(final ClientApp client, final Component component) {
        // The static flag is read once before the loop; a nonzero value makes the first token
        // return without doing anything.
        int flag = PrivateHotkeyAction.flag;
        String params = this.getParams();
        if(ArrayUtils.isNotEmpty(params)) {
            // For example, "CCP=10;FARM=5" gives the tokens "CCP=10" and "FARM=5", handled in that
            // order.
            StringTokenizer tokenizer = new StringTokenizer(params, ";");
            while(tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                // 61 is the character code of '=', so separator is the position of the first '='
                // in the token.
                int separator = token.indexOf(61);
                String serverType = token.substring(0, separator);
                if(flag != 0) {
                    return;
                }

                if(serverType.equalsIgnoreCase("") || serverType.equalsIgnoreCase("") || serverType.equalsIgnoreCase("FARM") || separator > 0) {
                    // The text after '=' is the delay, for example "10" in "CCP=10", which the
                    // message reports in seconds.
                    String delayText = token.substring(separator + 1);
                    try {
                        int delay = Integer.parseInt(delayText);
                        this.console().print("Disconnect " + serverType + "" + delay + " seconds");
                        // One simulated disconnect is started per token, so several servers can be
                        // scheduled in one press.
                        SimulationMgr.simulateDisconnect(client, serverType, delay, this.getHandler());
                    }
                    catch(NumberFormatException e) {
                        // A delay that is not an integer is reported, and the loop goes on with
                        // the next token.
                        this.console().print("Invalid delay value: " + delayText + ". Error: " + e.getMessage());
                    }
                }
                else {
                    this.console().print("Unknow server type: " + serverType + ". Allowed values are CCP, HMDS, FARM");
                }
            }
            // When the parameters are not empty and the flag is zero, the method returns here, so
            // the example is not printed after processing.
            if(flag == 0) {
                return;
            }
        }

        this.console().print("Example: CCP=10;Farm=10");
    }
}
