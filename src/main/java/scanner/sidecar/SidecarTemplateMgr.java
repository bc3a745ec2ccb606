/*
 * A holder with no instances for the enum of template store change kinds.
 */
package scanner.sidecar;

/**
 * The changes the template manager makes to the stored scanner templates.
 */
public final class SidecarTemplateMgr {

    /**
     * INSERT, UPDATE and DELETE change the stored templates; AVAILABLE and DEPRIVED report whether
     * the server can scan a template.
     */
    public enum ChangeStateType {
        INSERT,
        UPDATE,
        DELETE,
        /** The server can scan the template now: its windows show fresh content. */
        AVAILABLE,
        /** The server can no longer scan the template: its windows are refreshed later. */
        DEPRIVED
    }

    private SidecarTemplateMgr() {
    }
}
