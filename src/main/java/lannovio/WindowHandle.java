package lannovio;

import feature.group.GroupListener;

import obtator.trader.common.DialogCallback;

/**
 * Handle of a grouped book window; destroyed when the window is closed.
 */
public interface WindowHandle extends GroupListener, DialogCallback
{
}
