/*
 * Services a chart gets from whatever hosts it: its context, order entry, indicator source and
 * descriptor, settings and extension support. It can also send one or several HMDS requests that
 * report errors to a disconnect listener, and it offers readiness and activity checks.
 */
package solleza;

import solleza.indicator.ArIndicatorDescriptor;

import java.util.List;

import ixnorel.ExtensionSupport;

import cybezo.histogram.IndicatorSource;

import rallero.DisconnectListener;
import rallero.HmdsRequest;

import belvalio.Settings;

import trader.order.OrderEntry;

public interface ChartHost {

    ChartContext getChartContext();

    OrderEntry getOrderService();

    IndicatorSource getIndicatorSource();

    void sendRequest(HmdsRequest request, DisconnectListener reqErrorListener);

    void sendRequests(List<? extends HmdsRequest> requests, char errorOption, int startId, DisconnectListener reqErrorListener);

    boolean isReady();

    ArIndicatorDescriptor getIndicatorDescriptor();

    Settings getSettings();

    ExtensionSupport getExtensionSupport();

    boolean isChartActive();
}
