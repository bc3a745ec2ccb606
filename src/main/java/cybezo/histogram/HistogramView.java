/*
 * Histogram display: supplies its range model and Swing component, accepts a scan histogram
 * response, and can be cleared.
 */
package cybezo.histogram;

import javax.swing.JComponent;

import scanner.histogram.ScanHistogramResponse;
import scanner.sidecar.vehicle.RangeModel;

public interface HistogramView {

    public RangeModel getModel();

    public JComponent getComponent();

    public void setResponse(ScanHistogramResponse response);

    public void clear();

}
