/*
 * A list of metric names whose getElementClass reports String, so its elements are plain strings.
 */
package scanner;

import java.util.ArrayList;

import jxmlable.ListOfXmlables;

/**
 * Names of the metrics a scan asks the server to send with its rows (for gradients and the sort
 * column).
 */
public class MetricReqList extends ArrayList<String> implements ListOfXmlables<String> {

    @Override
    public Class<String> getElementClass() {
        return String.class;
    }
}
