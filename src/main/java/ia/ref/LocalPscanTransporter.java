/*
 * Hands the session the single shared PscanTransporterStub instance as its price-scan transporter;
 * this class cannot itself be instantiated.
 */
package ia.ref;

import zentalix.PscanTransporterITF;

/**
 * The price-scan transporter of a session that has no price-scan server (ClientApp.usesLocalPscan()):
 * the local PscanTransporterStub.
 */
public final class LocalPscanTransporter {

    private LocalPscanTransporter() {
    }

    public static PscanTransporterITF createTransporter() {
        return PscanTransporterStub.getInstance();
    }
}
