/*
 * Loads a scanner response from a file and hands it to the scanner's response handler as if the
 * server had sent it. The file name comes from the action's label, not from its parameters, and
 * the file text is parsed into a fresh ScanResponse before it is delivered.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.ByteArrayInputStream;

import jclient.ClientApp;

import jutils.ArrayUtils;

import jxmlable.XmlParser;

import scanner.ScanResponse;

/**
 * Reads a scanner response from the XML file named in the parameters line and hands it to the
 * scanner as if the server had sent it, as the histogram and parameters simulations do.
 */
class ScannerResponseLoadAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ScannerResponseLoadAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // A null result means the file could not be read; the action reports it and stops before
        // any parsing.
        String contents = SimulationMgr.loadFileContents(getLabel());
        if (contents == null) {
            output().println("Can not load scanner response from " + getLabel());
            return;
        }
        ArrayUtils.log("SIMULATE SCAN RESPONSE: [" + contents + "]");
        try {
            ScanResponse response = new ScanResponse();
            // The text is turned into bytes with the platform default charset and parsed into the
            // empty response object.
            XmlParser.parse(response, new ByteArrayInputStream(contents.getBytes()));
            app.getScannerManager().getResponseHandler().handle(response);
            output().println("Scanner response loaded from " + getLabel());
        } catch (Exception e) {
            ArrayUtils.logStackTrace(e);
            output().println("Can not load scanner response from " + getLabel() + ": " + e.getMessage());
        }
    }
}
