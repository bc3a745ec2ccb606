/*
 * Callback interface for one historical data request: data answers, per-query errors, completion
 * and general errors, the last three each tied to a chart context.
 */
package com.ib.chart;

import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;

/**
 * Receives the answers of one historical data request.
 */
interface DataResponseListener
{
    void onDataResponse(Query request, ResultSet data);

    void onQueryError(ChartContext info, Query request, QueryError error);

    void onComplete(ChartContext info);

    void onError(ChartContext info, QueryError error, String message);
}
