/*
 * Runnable that replays all reports from TradeDaysMgr, passing true only with the last one, then
 * calls onSetEnd; an empty list yields only the onSetEnd call.
 */
package jalrotor.trades;

import java.util.List;

import talrenex.ExecReport;
import talrenex.ExecReportObserver;

/** Gives a trade view that was not ready the reports of the selected days, then the end of the set. */
class ObserverNotifier implements Runnable {
    final ExecReportObserver observer;

    ObserverNotifier(ExecReportObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        List<ExecReport> reports = TradeDaysMgr.getAllReports();
        for (int i = 0; i < reports.size(); i++)
            observer.onReport(reports.get(i), i == reports.size() - 1);
        observer.onSetEnd();
    }
}
