/*
 * Reapplies to the panel the template whose id its proxy holds at run time, not at creation.
 */
package scanner.sidecar;

class TemplateRefreshTask implements Runnable {
    final SidecarScannerPanel owner;

    TemplateRefreshTask(SidecarScannerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SidecarScannerPanel.applyTemplateOf(owner, owner.getModel().getTemplateProxy().getTemplateId());
    }
}
