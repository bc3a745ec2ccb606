/*
 * Runnable that calls SidecarTemplateManager.layoutManager().refresh with the host task's template
 * id and shared flag, but only while that template is active.
 */
package scanner.sidecar;

class MetricRefresher implements Runnable {
	final SidecarTemplateRefreshTask host;

	MetricRefresher(SidecarTemplateRefreshTask host) {
		this.host = host;
	}

	@Override
	public void run() {
		if (this.host.template.isActive()) {
			SidecarTemplateManager.layoutManager()
					.refresh(this.host.template.getId().intValue(), this.host.template.isShared());
		}
	}
}
