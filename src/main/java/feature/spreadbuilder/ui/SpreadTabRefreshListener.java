package feature.spreadbuilder.ui;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

import trader.tab.TabModel;

class SpreadTabRefreshListener implements WintabStatusListener {
	final SpreadBuilderTab tab;
	
	SpreadTabRefreshListener(SpreadBuilderTab tab) {
		this.tab = tab;
	}

	@Override
	public void onStatusChange(WintabStatus status) {
		TabModel mine = this.tab.getFrame();
		if (mine == null)
			return;
		mine.setFlashing(false);
		// the fade needs the tab host of the program's own root pane look (none under another look and feel)
		if (mine.getTabHost() == null)
			return;
		if (this.tab.chainController == null) 
			this.tab.chainController = new BackgroundFadeTask(this.tab, mine.getTabHost(), null);
		this.tab.chainController.stop();
		this.tab.chainController.start();
	}
}
