package feature.activitymonitor.ui;

/** The advanced-mode delegate of the orders panel. */
class OrdersPanelDelegate extends ActivityPanelDelegate {
}
