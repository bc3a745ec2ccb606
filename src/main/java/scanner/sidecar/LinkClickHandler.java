/*
 * Click handler holding one URL: each click passes the mouse event and that URL to
 * PopupSupport.showLink to show the link.
 */
package scanner.sidecar;

import java.awt.event.MouseEvent;

import jcolumn.PopupSupport;

import veldaren.ClickHandler;

final class LinkClickHandler implements ClickHandler {
	final String url;

	LinkClickHandler(String url) {
		this.url = url;
	}

	@Override
	public void onClick(MouseEvent event) {
		PopupSupport.showLink(event, url, "", null, null, false);
	}
}
