package scanner.sidecar;

/**
 * The changes the template manager makes to the stored scanner templates.
 */
public final class SidecarTemplateMgr {

    public enum ChangeStateType {
        INSERT,
        UPDATE,
        DELETE
    }

    private SidecarTemplateMgr() {
    }
}
