/*
 * Renders the financials section of a fundamentals model as HTML tables through an HtmlBuilder,
 * plus a detail note for a single column. renderSection reads the period and scope from the
 * section context and writes a header row with one column per period entry. It then writes one row
 * for each group that has a non-zero value, styled by the rule registered for that group's id. The
 * header adds an info image, addressed "<type code>_<column index>", to columns whose entry has an
 * alert note. renderEstimateNote parses that address back to the same entry and writes its detail
 * and note.
 */
package feature.company.fundamentals.ui;

import java.util.List;

import feature.company.fundamentals.data.Alert;
import feature.company.fundamentals.data.Cell;
import feature.company.fundamentals.data.Entry;
import feature.company.fundamentals.data.EntryInfo;
import feature.company.fundamentals.data.Group;
import feature.company.fundamentals.data.Period;
import feature.company.fundamentals.data.RowSet;
import feature.company.fundamentals.data.Scope;
import feature.company.fundamentals.data.SectionData;
import feature.company.fundamentals.logic.SectionInfo;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.types.PeriodKey;
import feature.company.fundamentals.types.ScopeKey;
import feature.company.fundamentals.types.SectionType;
import jclient.TopView;
import trader.common.tag.LabelKeys;

public class FundamentalsHtmlBuilder implements ConsensusSectionRenderer {

    private static final String UPDATE_TYPE = "UPD";
    private static final String CLASS_TYPE = "CLA";
    private static final String CSP_TYPE = "CSP";
    private static final String RESOURCE_TYPE = "RES";
    /**
     * A trimmed value equal to this counts as empty when deciding whether a group gets a row. The
     * test compares text, so "0.00" still counts as a value.
     */
    private static final String ZERO_VALUE = "0";
    /**
     * Maps group ids to a RowRule; registerRules fills it and renderRows reads it once for each
     * row it writes.
     */
    private final RuleMap ruleMap = new RuleMap();

    public FundamentalsHtmlBuilder() {
        registerRules();
    }

    /**
     * Marks group ids as total, subtotal or emphasis rows; renderRows turns these rules into bold
     * text, rule lines and resets of the row banding.
     */
    private void registerRules() {
        ruleMap.add("RTLR", RowRule.TOTAL);
        ruleMap.add("SGRP", RowRule.TOTAL);
        ruleMap.add("ETOE", RowRule.TOTAL);
        ruleMap.add("SOPI", RowRule.TOTAL);
        ruleMap.add("EIBT", RowRule.TOTAL);
        ruleMap.add("TIAT", RowRule.TOTAL);
        ruleMap.add("NIBX", RowRule.TOTAL);
        ruleMap.add("NINC", RowRule.TOTAL);
        ruleMap.add("CIAC", RowRule.EMPHASIS);
        ruleMap.add("XNIC", RowRule.TOTAL);
        ruleMap.add("SDWS", RowRule.EMPHASIS);
        ruleMap.add("SDBF", RowRule.TOTAL);
        ruleMap.add("ATOT", RowRule.TOTAL);
        ruleMap.add("LTCL", RowRule.SUBTOTAL);
        ruleMap.add("LTDD", RowRule.SUBTOTAL);
        ruleMap.add("STLD", RowRule.SUBTOTAL);
        ruleMap.add("LTLL", RowRule.TOTAL);
        ruleMap.add("QTLE", RowRule.SUBTOTAL);
        ruleMap.add("QTEL", RowRule.TOTAL);
        ruleMap.add("QTCO", RowRule.SUBTOTAL);
        ruleMap.add("OTLO", RowRule.TOTAL);
        ruleMap.add("ITLI", RowRule.TOTAL);
        ruleMap.add("FTLF", RowRule.TOTAL);
        ruleMap.add("SNCC", RowRule.TOTAL);
    }

    /**
     * Writes nothing when the context lacks a period or a scope key; otherwise it draws the
     * financials data for that period and scope.
     */
    @Override
    public void renderSection(HtmlBuilder sb, FundamentalsModel dto, SectionInfo ctx, TopView tv) {
        registerRules();
        SectionData detailData = (SectionData)dto.getData().get(SectionType.FINANCIALS);
        PeriodKey periodKey = (PeriodKey)ctx.get(PeriodKey.KEY);
        ScopeKey scopeKey = (ScopeKey)ctx.get(ScopeKey.KEY);
        if (periodKey == null || scopeKey == null) {
            return;
        }
        renderSection(sb, detailData, periodKey.period(), scopeKey.scope());
    }

    @Override
    public void renderEstimateNote(HtmlBuilder sb, FundamentalsModel dto, SectionInfo ctx, String addr) {
        // The address has the form "<entry type>_<column index>".
        if (!jutils.ArrayUtils.hasText(addr) || addr.indexOf("_") <= 0) {
            // An address with no underscore, or with the underscore as its first character, has no
            // type part and is ignored.
            return;
        }
        SectionData detailData = (SectionData)dto.getData().get(SectionType.FINANCIALS);
        PeriodKey periodKey = (PeriodKey)ctx.get(PeriodKey.KEY);
        ScopeKey scopeKey = (ScopeKey)ctx.get(ScopeKey.KEY);
        // renderHeader builds the address from the same row set, so the index points at the column
        // that showed the info image.
        RowSet rowSet2 = detailData.rowsFor(periodKey.period(), scopeKey.scope());
        // Takes the text after the first underscore: "CLA_2" gives "2", which is column 2. A
        // non-numeric suffix makes parseInt throw NumberFormatException.
        String rowId = addr.substring(addr.indexOf("_") + 1);
        int idx = Integer.parseInt(rowId);
        if (idx < 0 || idx >= rowSet2.size()) {
            return;
        }
        Entry entry = rowSet2.get(idx);
        if (entry == null) {
            return;
        }
        // Class, CSP and resource entries get a labelled detail line with their value; any other
        // type code gets none, so the table may hold only the note row or be empty.
        String entryTypeId = entry.kind().typeCode();
        String miscText = null;
        if (CLASS_TYPE.equals(entryTypeId)) {
            miscText = LabelKeys.CLA_DETAIL.decorate(" " + entry.getValue());
        } else if (CSP_TYPE.equals(entryTypeId)) {
            miscText = LabelKeys.CSP_DETAIL.decorate(" " + entry.getValue());
        } else if (RESOURCE_TYPE.equals(entryTypeId)) {
            miscText = LabelKeys.RES_DETAIL.decorate(" " + entry.getValue());
        }
        sb.appendText("<table>");
        if (jutils.ArrayUtils.hasText(miscText)) {
            sb.appendText("<tr><td>");
            sb.appendText(miscText);
            sb.appendText("</td></tr>");
        }
        // The note row appears under the same condition as the header's info image: the entry has
        // note text and an alert with message text.
        if (jutils.ArrayUtils.hasText(entry.getNote())) {
            Alert alert = entry.getAlert();
            if (alert != null && jutils.ArrayUtils.hasText(alert.message())) {
                sb.appendText("<tr><td>");
                sb.appendText(LabelKeys.NOTE_LABEL.text());
                sb.appendText(": ");
                sb.appendText("<span style=\"font-weight:normal;color:red\">");
                sb.appendText(entry.getNote());
                sb.appendText(" ");
                sb.appendText(entry.getAlert().describe());
                sb.appendText("</span>");
                sb.appendText("</td></tr>");
            }
        }
        sb.appendText("</table>");
    }

    private void renderSection(HtmlBuilder sb, SectionData detailData, Period period, Scope scope) {
        // When there are no groups, or no rows for this period and scope, nothing is written; an
        // empty row set also writes no table.
        RowSet rowSet = detailData.rowsFor(period, scope);
        if (detailData.groups() == null || rowSet == null) {
            return;
        }
        if (rowSet.size() > 0) {
            sb.beginTable();
            renderHeader(sb, rowSet, detailData.title());
            renderRows(sb, detailData, period, scope, rowSet);
            sb.endTable();
        }
    }

    /**
     * The first header cell holds the section title. Each non-null entry then adds a cell with its
     * optional localized label, its heading name, and a nested table with its code and, when it
     * has an alert note, an info image.
     */
    private void renderHeader(HtmlBuilder sb, RowSet rowSet, String title) {
        sb.beginRow();
        String cellStyle = sb.getStyles().indentStyle() + sb.getStyles().spacing();
        sb.writeHeader(sb.alignRightNoWrap() + cellStyle, LabelKeys.SECTION_TITLE.join(new String[]{title}));
        String cellStyle2 = sb.columnHeaderPrefix() + cellStyle;
        for (int i = 0; i < rowSet.size(); ++i) {
            Entry entry = rowSet.get(i);
            if (entry == null) continue;
            sb.indentHeader(cellStyle2);
            sb.beginHeader(cellStyle2);
            EntryInfo info = entry.info();
            if (jutils.ArrayUtils.hasText(info.label())) {
                sb.appendText(sb.localize(info.label()));
                sb.appendText(" ");
            }
            sb.appendText(entry.info().heading().displayName());
            sb.appendText(sb.lineBreak());
            sb.beginTable();
            sb.beginRow();
            sb.writeCell(cellStyle2, info.code());
            if (jutils.ArrayUtils.hasText(entry.getNote())) {
                Alert alert = entry.getAlert();
                if (alert != null && jutils.ArrayUtils.hasText(alert.message())) {
                    String infoCellClass = sb.getStyles().indentStyle();
                    // i is the entry's position in the row set, with skipped nulls counted, which
                    // is the index renderEstimateNote parses back.
                    sb.writeImageCell(infoCellClass, "info", entry.kind().typeCode() + "_" + i);
                }
            }
            sb.endRow();
            sb.endTable();
            sb.endHeader();
        }
        sb.endRow();
    }

    private void renderRows(HtmlBuilder sb, SectionData detailData, Period period, Scope scope, RowSet rowSet) {
        // Records whether the previous written row ended with a rule line, so a row that wants a
        // line above it doesn't draw a second one directly below.
        boolean hasRule = false;
        List groups = detailData.groups().select(scope);
        int numGroups = groups.size();
        int numPeriods = rowSet.size();
        // One caption column plus an indent cell and a value cell per period: 4 periods give 9
        // columns. Null entries are skipped when writing cells but are still counted here.
        int hrCols = numPeriods * 2 + 1;
        // Counts consecutive normal rows since the last non-normal row. Rows with an odd count get
        // extra padding, so normal rows alternate styles.
        int count = 0;
        for (int g = 0; g < numGroups; ++g) {
            Group group = (Group)groups.get(g);
            // Only groups with a non-zero value in some column get a row.
            boolean hasCell = false;
            for (int i = 0; i < numPeriods; ++i) {
                Entry entry = rowSet.get(i);
                if (entry == null) continue;
                Cell cell = detailData.cell(group, period, i);
                if (cell == null) continue;
                // The value is looked up through the cell's key in the group's values and trimmed
                // before the empty and zero checks.
                String value = group.values().get(cell.key()).trim();
                if (jutils.ArrayUtils.hasText(value) && !ZERO_VALUE.equals(value)) {
                    hasCell = true;
                    break;
                }
            }
            if (!hasCell) continue;
            String cellStyle2 = sb.noWrap() + sb.getStyles().spacing();
            RowRule rowRule = ruleMap.get(group.id());
            // Bold rows reset count to 0 before the padding check, so a bold row itself is never
            // padded.
            if (rowRule.isBold()) {
                cellStyle2 = cellStyle2 + " style=\"font-weight:bold\"";
                count = 0;
            }
            // Example: after a total row, the following normal rows get counts 0, 1 and 2, so only
            // the second of them is padded.
            if (count % 2 == 1) {
                cellStyle2 = cellStyle2 + sb.getStyles().padding();
            }
            if (rowRule.hasRule() && !hasRule) {
                sb.horizontalRule(hrCols);
            }
            sb.beginRow();
            sb.writeCell(sb.alignLeft() + cellStyle2, group.caption());
            String valueStyle = sb.alignRight() + cellStyle2;
            for (int i = 0; i < numPeriods; ++i) {
                Entry entry = rowSet.get(i);
                if (entry == null) continue;
                sb.indentCell(cellStyle2);
                Cell cell = detailData.cell(group, period, i);
                // A group with no cell for this column shows a dash, which keeps the columns
                // aligned.
                if (cell == null) {
                    sb.writeDashCell(valueStyle);
                    continue;
                }
                sb.writeStyledCell(valueStyle, group.values().get(cell.key()).trim());
            }
            sb.endRow();
            // A row whose rule asks for space is followed by a full-width line, and hasRule
            // remembers this for the next row.
            if (rowRule.hasSpace()) {
                sb.horizontalRule(hrCols);
                hasRule = true;
            } else {
                hasRule = false;
            }
            count = rowRule == RowRule.NORMAL ? count + 1 : 0;
        }
    }
}
