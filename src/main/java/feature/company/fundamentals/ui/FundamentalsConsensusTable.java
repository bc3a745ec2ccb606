/*
 * Renders consensus estimate data as HTML through an HtmlBuilder, in one of three layouts picked
 * by the section type stored in the SectionInfo. The first layout shows per-period high, low,
 * mean, median, std-dev and count statistics plus a matched estimate column. The second shows mean
 * values across trailing averaging periods. The quarterly layout lists estimate rows by averaging
 * period. Period items are first filtered against the current date, and averaging-period columns
 * are kept only when some data cell carries their key. The first two layouts put an info icon in
 * the title when a general note exists, and renderEstimateNote renders those notes for that icon's
 * action key.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.company.fundamentals.data.ValueFormat;
import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.data.consensus.EstimateRow;
import feature.company.fundamentals.data.consensus.EstimateRows;
import feature.company.fundamentals.data.consensus.EstimateSection;
import feature.company.fundamentals.data.consensus.Group;
import feature.company.fundamentals.data.consensus.GroupList;
import feature.company.fundamentals.data.consensus.Item;
import feature.company.fundamentals.data.consensus.ItemList;
import feature.company.fundamentals.data.consensus.Label;
import feature.company.fundamentals.data.consensus.LabelList;
import feature.company.fundamentals.data.consensus.MatchedEstimate;
import feature.company.fundamentals.data.consensus.Note;
import feature.company.fundamentals.data.consensus.NoteList;
import feature.company.fundamentals.data.consensus.Period;
import feature.company.fundamentals.data.consensus.PeriodList;
import feature.company.fundamentals.data.consensus.RowGroups;
import feature.company.fundamentals.data.consensus.StatCell;
import feature.company.fundamentals.data.consensus.StatCells;
import feature.company.fundamentals.data.consensus.StatRow;
import feature.company.fundamentals.data.consensus.StatTable;
import feature.company.fundamentals.data.consensus.SummaryList;
import feature.company.fundamentals.data.consensus.SummaryRow;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.SectionInfo;
import feature.company.fundamentals.types.DataKeys;
import feature.company.fundamentals.types.SectionType;

import jclient.TopView;

import ji18n.Language;

import jutils.CommonUtils;
import jutils.DateTime;

import trader.common.tag.LabelKeys;

public class FundamentalsConsensusTable
  implements ConsensusSectionRenderer
{
	private static final int MAX_COLUMNS = 15 - 8;
	private static final int PERIOD_COLUMN_COUNT = 4;
	/**
	 * Prefix for Language lookups of year labels in formatPeriodLabel, so year "2024" is looked up
	 * as "E_2024".
	 */
	private static final String ESTIMATE_KEY_PREFIX = "E_";
	/**
	 * Prefix for Language lookups of estimate row labels in formatRowLabel.
	 */
	private static final String OTHER_KEY_PREFIX = "O_";

	private static final int MONTHS_IN_YEAR = 12;
	private static final String GENERAL_NOTE = "General Note";
	/**
	 * Item type codes: "A" marks actual items and "Q" marks quarterly items; findItemsFor drops
	 * items of any other type.
	 */
	private static final String ACTUAL_FLAG = "A";
	private static final String QUARTERLY_FLAG = "Q";

	/**
	 * Codes found in a period's month field: "M" selects the MEASURE format and a measure suffix,
	 * and "P" adds a percent suffix to the label.
	 */
	private static final String PERCENT_FLAG = "P";
	private static final String MEASURE_MARK = "M";
	private static final String CONSENSUS_TYPE = "CONSENSUS";
	private static final String MEAN_RATING = "MeanRating";
	private static final String CURRENT_PERIOD = "CURR";
	private static final String WEIGHTED_AVG_SUFFIX = "WA";
	private static final String MOVING_AVG_SUFFIX = "MA";

	private static final String HIGH_LABEL = "High";
	private static final String LOW_LABEL = "Low";
	private static final String MEAN_LABEL = "Mean";
	private static final String MEDIAN_LABEL = "Median";
	private static final String STD_DEV_LABEL = "StdDev";
	private static final String NUM_ESTIMATES_LABEL = "NumOfEst";
	
	private static final String ESTIMATE_NOTE_KEY = "estimate_note";
	private static final String MEAN_TEXT = "Mean";

	/**
	 * Candidate columns for the selected-periods table, in display order; collectPeriodKeys
	 * removes those with no mean data but keeps this order.
	 */
	private static final List<String> ALL_PERIODS = Arrays.asList("CURR", "1WA", "1MA",
		"2MA", "6MA", "12MA");
	/**
	 * Candidate columns for the quarterly table; unlike ALL_PERIODS it has no "6MA" key.
	 */
	private static final List<String> SHORT_PERIODS = Arrays.asList("CURR", "1WA", "1MA",
		"2MA", "12MA");


	/**
	 * The three checks are independent, so exactly one table is rendered for CONSENSUS, SELECTED
	 * or QUARTERLY, and any other section type renders nothing.
	 */
	@Override
	public void renderSection(HtmlBuilder htmlBuilder, FundamentalsModel model,
		SectionInfo sectionInfo, TopView topView)
	{
		boolean show;

		ConsensusData consensusData = (ConsensusData)model.getData().get(DataKeys.CONSENSUS);
		SectionType currentSection = (SectionType)sectionInfo.get(SectionType.KEY);

		show = currentSection == SectionType.CONSENSUS;
		if (show)
			renderConsensusPeriods(htmlBuilder, consensusData);

		show = currentSection == SectionType.SELECTED;
		if (show)
			renderSelectedPeriods(htmlBuilder, consensusData);

		show = currentSection == SectionType.QUARTERLY;
		if (show)
			renderQuarterlyTable(htmlBuilder, consensusData);
	}


	/**
	 * Only the "estimate_note" action is handled, which is the action key renderTitle attaches to
	 * the info icon; other actions write nothing.
	 */
	@Override
	public void renderEstimateNote(HtmlBuilder htmlBuilder, FundamentalsModel model,
		SectionInfo sectionInfo, String action)
	{
		ConsensusData consensusData;

		if (ESTIMATE_NOTE_KEY.equals(action))
		{
			consensusData = (ConsensusData)model.getData().get(DataKeys.CONSENSUS);
			renderGeneralNotes(htmlBuilder, consensusData);
		}
	}


	/**
	 * Renders the first section (consensus periods).
	 */
	private void renderConsensusPeriods(HtmlBuilder builder, ConsensusData data)
	{
		String noWrapStyle;
		String rightStyle;
		String rightAlternateStyle;
		Period period;
		Item item;
		SummaryRow summaryRow;
		ItemList itemList;
		SummaryList summaries;
		PeriodList periods;
		String bgStyle;
		MatchedEstimate matchedEstimate;
		StatColumns columns;
		
		int x;
		int y;
		int periodItemCount;
		int p;
		int p2;
		
		builder.beginTable();
		
		renderColumnHeaders(builder, data);

		// Used as the table's full column count: the period title row spans it as one label cell
		// plus a cell with colspan 14, and the separator row gets the same count.
		y = 15;
		noWrapStyle = builder.noWrap() + builder.getStyles().getLabelStyle();
		rightStyle = builder.alignRight();
		rightAlternateStyle = rightStyle + builder.getStyles().getAlternateStyle();
		// A single StatColumns is reused for every row; setTable points it at the current row's
		// stats before the values are read.
		columns = new StatColumns(null);

		// Display period data.
		x = 0;
		periods = data.getPeriods();
		for (p2 = 0; p2 < periods.size(); p2++)
		{
			period = periods.get(p2);
			itemList = findItemsFor(period.getItems());
			periodItemCount = itemList.size();
			if (periodItemCount == 0)
				continue;

			// Add a partial row that contains a title for the current period.
			builder.beginRow();
			builder.addCell(noWrapStyle, "<b>" + formatPeriodLabel(period.getYear(), period.getMonth()) + "</b>");
			builder.addCell(noWrapStyle + " colspan=" + (y - 1), "");
			builder.endRow();

			// Add rows for the current period data.
			x = 0;
			// x restarts at 0 for each period so the alternating background stripe begins afresh
			// under every period title.
			for (p = 0; p < itemList.size(); p++)
			{
				item = itemList.get(p);
				
				ValueFormat measureUnit = toMeasureUnit(period.getMonth());

				builder.addCell(builder.noWrap() + ((x % 2 == 1) ? builder.getStyles().getAlternateStyle() : ""), formatQualifierLabel(item));

				// Check which style to use for this row.
				bgStyle = x % 2 == 1 ? rightAlternateStyle : rightStyle;
				columns.setTable(item.getStats());

				// Only items that isCurrentOrPastPeriod accepts look up an estimate; for all
				// others the estimate column is rendered empty.
				if (isCurrentOrPastPeriod(item))
					matchedEstimate = findMatchingEstimate(data, period, item);
				else
					matchedEstimate = null;

				renderRowValues(builder, columns, bgStyle, measureUnit, matchedEstimate);
				builder.endRow();

				x++;
			}
			
			builder.addSeparatorRow(y);
		}

		// Display summary data.
		x = 0;
		summaries = data.getSummaries();
		// Summary rows have no item to match, so a null estimate is passed and their estimate
		// column is always empty.
		for (p2 = 0; p2 < summaries.size(); p2++)
		{
			summaryRow = summaries.get(p2);
			builder.beginRow();
			builder.addCell(builder.noWrap() + ((x % 2 == 1) ? builder.getStyles().getAlternateStyle() : ""), "<b>" + formatPeriodLabel(summaryRow.getYear(), summaryRow.getMonth()) + "</b>");

			// Check which style to use for this row.
			bgStyle = x % 2 == 1 ? rightAlternateStyle : rightStyle;
			ValueFormat measureUnit = toMeasureUnit(summaryRow.getMonth());
			
			columns.setTable(summaryRow.getStats());
			renderRowValues(builder, columns, bgStyle, measureUnit, null);
			builder.endRow();

			x++;
		}

		builder.endTable();
	}
	

	/**
	 * Finds the estimate that matches the given period and item. Only the first
	 * group of the period's year is searched. Returns null if no match is found.
	 */
	private MatchedEstimate findMatchingEstimate(ConsensusData data, Period period,
		Item item)
	{
		GroupList groups;
		Group group;
		ItemList currentItems;
		Item currentItem;

		groups = data.getGroups();

		for (int p2 = 0; p2 < groups.size(); p2++)
		{
			group = groups.get(p2);

			if (!CommonUtils.equalsSafe(group.getKey(), period.getYear()))
				continue;

			// Check sub-items only for the given matching period.
			currentItems = group.getItems();
			for (int p = 0; p < currentItems.size(); p++)
			{
				currentItem = currentItems.get(p);

				if (!CommonUtils.equalsSafe(currentItem.getCode(), item.getCode()))
					continue;

				if (!(CommonUtils.equalsSafe(currentItem.getType(),
					item.getType()) && CommonUtils.equalsSafe(currentItem.getMonth(), item.getMonth())))
				{
					continue;
				}

				return currentItem.getMatch();
			}

			// Reached when the first group with a matching year holds no matching item; later
			// groups with the same key are not searched.
			return null;
		}

		return null;
	}


	/**
	 * The seven headers match, in order, the seven cells that renderRowValues emits for each row.
	 */
	private void renderColumnHeaders(HtmlBuilder builder, ConsensusData data)
	{
		String titleStyle = builder.getStyles().getSectionStyle();

		renderTitle(builder, titleStyle, data);

		String rowHeaderStyle = builder.columnHeaderStyle() + titleStyle;

		builder.addColumnHeader(rowHeaderStyle, LabelKeys.HIGH_ROW.get());
		builder.addColumnHeader(rowHeaderStyle, LabelKeys.LOW_ROW.get());
		builder.addColumnHeader(rowHeaderStyle, LabelKeys.MEAN_ROW.get());
		builder.addColumnHeader(rowHeaderStyle, LabelKeys.MEDIAN_ROW.get());
		builder.addColumnHeader(rowHeaderStyle, LabelKeys.STD_DEV_ROW.get());
		builder.addColumnHeader(rowHeaderStyle, LabelKeys.NUM_ESTIMATES_ROW.get());
		builder.addColumnHeader(rowHeaderStyle, LabelKeys.ESTIMATE_ROW.get());
	}

	/**
	 * Emits exactly seven value cells per row, matching the seven headers. The estimate cell shows
	 * the matched estimate's value when there is one, and a no-value marker otherwise.
	 */
	private void renderRowValues(HtmlBuilder builder, StatColumns columns, String bgStyle,
		ValueFormat measureUnit, MatchedEstimate matchedEstimate)
	{
		renderStatCell(builder, columns.getHigh(), bgStyle, ValueFormat.TEXT);
		renderStatCell(builder, columns.getLow(), bgStyle, measureUnit);
		renderStatCell(builder, columns.getMean(), bgStyle, measureUnit);
		renderStatCell(builder, columns.getMedian(), bgStyle, measureUnit);
		renderStatCell(builder, columns.getStdDev(), bgStyle, measureUnit);
		renderStatCell(builder, columns.getNumOfEst(), bgStyle, measureUnit);

		if (matchedEstimate != null)
		{
			builder.beginValueCell(bgStyle);
			builder.addValue(bgStyle, measureUnit.format(matchedEstimate.getValue()));
			return;
		}

		builder.beginValueCell(bgStyle);
		builder.addNoValue(bgStyle);
	}


	/**
	 * Shows only the row's first cell, and only when that cell's key is "CURR". A null row, a row
	 * without cells, or a first cell for another period all give an empty value. One value cell is
	 * begun in every case, so the column count stays fixed.
	 */
	private void renderStatCell(HtmlBuilder builder, StatRow data, String bgStyle,
		ValueFormat measureUnit)
	{
		builder.beginValueCell(bgStyle);

		if ((data == null) || (data.getCells().size() <= 0)
			|| !CURRENT_PERIOD.equals(data.getCells().get(0).getKey()))
		{
			builder.addEmptyValue(bgStyle);
		}
		else
		{
			builder.addValue(bgStyle, measureUnit.format(data.getCells().get(0).getValue()));
		}
	}


	private void renderSelectedPeriods(HtmlBuilder builder, ConsensusData data)
	{
		String noWrapStyle;
		String rightStyle;
		String rightAlternateStyle;
		Period period;
		SummaryRow summaryRow;
		String bgStyle;
		ItemList itemList;
		SummaryList summaries;
		PeriodList periods;

		int x;
		int y;
		int p;
		int periodItemCount;
		int i;
		
		builder.beginTable();

		// The keys are computed before the header so the header and every data row use the same
		// column list and order.
		List<String> periodKeys = collectPeriodKeys(data);

		renderPeriodHeader(builder, data, periodKeys);

		y = 15;
		noWrapStyle = builder.noWrap() + builder.getStyles().getLabelStyle();
		rightStyle = builder.alignRight();
		rightAlternateStyle = rightStyle
			+ builder.getStyles().getAlternateStyle();

		// Display period data.
		x = 0;
		periods = data.getPeriods();
		for (p = 0; p < periods.size(); p++)
		{
			period = periods.get(p);
			itemList = findItemsFor(period.getItems());
			periodItemCount = itemList.size();
			if (periodItemCount == 0)
				continue;

			// Add a partial row that contains a title for the current period.
			builder.beginRow();
			builder.addCell(noWrapStyle, "<b>" + formatPeriodLabel(period.getYear(), period.getMonth()) + "</b>");
			builder.addCell(noWrapStyle + " colspan=" + (y - 1), "");
			builder.endRow();

			// Add rows for the current period data.
			x = 0;
			for (i = 0; i < itemList.size(); i++)
			{
				Item item = itemList.get(i);
				ValueFormat measureUnit = toMeasureUnit(period.getMonth());

				builder.addCell(builder.noWrap() + ((x % 2 == 1) ? builder.getStyles().getAlternateStyle() : ""), formatQualifierLabel(item));

				bgStyle = x % 2 == 1 ? rightAlternateStyle : rightStyle;
				renderMeanRows(builder, item.getStats(), bgStyle, measureUnit,
					periodKeys);
				builder.endRow();

				x++;
			}
			
			builder.addSeparatorRow(y);
		}

		// Display summary data.
		x = 0;
		summaries = data.getSummaries();
		for (i = 0; i < summaries.size(); i++)
		{
			summaryRow = summaries.get(i);
			builder.beginRow();
			String year = formatPeriodLabel(summaryRow.getYear(), summaryRow.getMonth());
			builder.addCell(builder.noWrap() + ((x % 2 == 1) ? builder.getStyles().getAlternateStyle() : ""), "<b>" + year + "</b>");

			bgStyle = x % 2 == 1 ? rightAlternateStyle : rightStyle;
			ValueFormat measureUnit = toMeasureUnit(summaryRow.getMonth());
			renderMeanRows(builder, summaryRow.getStats(), bgStyle, measureUnit,
				periodKeys);
			builder.endRow();

			x++;
		}

		builder.endTable();
	}

	
	/**
	 * Writes the title and then one column header per key in periodKeys. Each header is named by
	 * formatPeriodName, so "CURR" gets the current label and "12MA" the one-year label.
	 */
	private void renderPeriodHeader(HtmlBuilder builder, ConsensusData data,
		List<String> periodKeys)
	{
		String titleStyle = builder.getStyles().getSectionStyle();
		
		renderTitle(builder, titleStyle, data);

		String rowHeaderStyle = builder.columnHeaderStyle() + titleStyle;

		for(int i = 0; i < periodKeys.size(); i++)
		{
			builder.addColumnHeader(rowHeaderStyle, formatPeriodName(periodKeys.get(i)));
		}
	}

	
	/**
	 * Returns the periods for which at least one mean value exists.
	 */
	private List<String> collectPeriodKeys(ConsensusData data)
	{
		PeriodList periods;
		Period period;
		ItemList itemList;
		SummaryList summaries;
		
		// Starts with every candidate key and strikes each one seen in a Mean row. Once no key is
		// left unseen the full list returns early. For example, if no Mean cell ever has key
		// "6MA", the result is CURR, 1WA, 1MA, 2MA, 12MA. Only items that pass findItemsFor are
		// scanned.
		List<String> result = new ArrayList<String>(ALL_PERIODS);
		Set<String> periodsToFilterOut = new HashSet<String>(result);

		periods = data.getPeriods();
		for (int p2 = 0; p2 < periods.size(); p2++)
		{
			period = periods.get(p2);
			itemList = findItemsFor(period.getItems());
			int periodItemCount = itemList.size();
			if (periodItemCount == 0)
				continue;

			int p;
			for (p = 0; p < itemList.size(); p++)
			{
				removeCoveredPeriods(itemList.get(p).getStats(),
					periodsToFilterOut);
				if (periodsToFilterOut.size() == 0)
					return result;
			}
		}

		summaries = data.getSummaries();
		for (int re = 0; re < summaries.size(); re++)
		{
			removeCoveredPeriods(summaries.get(re).getStats(),
				periodsToFilterOut);
			if (periodsToFilterOut.size() == 0)
				return result;
		}

		result.removeAll(periodsToFilterOut);

		return result;
	}


	/**
	 * Removes from the set each key found in the table's first row named "Mean"; any later Mean
	 * rows in the same table are not examined.
	 */
	private void removeCoveredPeriods(StatTable table,
		Set<String> periodsToFilterOut)
	{
		StatRow statRow;
		StatCells cells;
		int i;
		
		for (int i2 = 0; i2 < table.size(); i2++)
		{
			statRow = table.get(i2);
			if (!MEAN_LABEL.equals(statRow.getName()))
				continue;

			cells = statRow.getCells();
			for (i = 0; i < cells.size(); i++)
			{
				periodsToFilterOut.remove(cells.get(i).getKey());
				if (periodsToFilterOut.size() == 0)
					return;
			}

			// Only the first Mean row counts, so the scan stops here even when its cells did not
			// cover every key.
			return;
		}
	}


	/**
	 * Renders the mean rows of the given stat table.
	 */
	private void renderMeanRows(HtmlBuilder builder, StatTable table, String bgStyle,
		ValueFormat measureUnit, List<String> periodKeys)
	{
		boolean found;
		StatRow data;
		StatCells cells;
		StatCell cell;
		String value;

		for (int p2 = 0; p2 < table.size(); p2++)
		{
			data = table.get(p2);
			if (!MEAN_LABEL.equals(data.getName())) 
			{
				continue;
			}

			cells = data.getCells();
			Map<String, String> row = new HashMap<String, String>();
			for (int p = 0; p < cells.size(); p++)
			{
				cell = cells.get(p);
				found = periodKeys.contains(cell.getKey());

				if (!found)
					continue;

				row.put(cell.getKey(), measureUnit.format(cell.getValue()));
			}

			for (int i = 0; i < periodKeys.size(); i++)
			{
				value = row.get(periodKeys.get(i));
				builder.beginValueCell(bgStyle);

				if (value != null)
				{
					builder.addValue(bgStyle, value);
				}
				else
				{
					builder.addEmptyValue(bgStyle);
				}
			}
		}
	}


	/**
	 * Renders the quarterly section.
	 */
	private void renderQuarterlyTable(HtmlBuilder builder, ConsensusData data)
	{
		String rightStyle;
		String rightAlternateStyle;
		ValueFormat ratingStyle;
		String rowTitle;

		int x;
		int p2;

		// Heading above the table.
		builder.addHeading(LabelKeys.QUARTERLY_HEADING.get());
		builder.append(builder.lineBreak());

		builder.beginTable();

		// Keys are collected from the estimate section so only averaging periods present in some
		// row group become columns.
		List<String> quarterKeys = collectQuarterKeys(data.getEstimateSection());
		renderQuarterHeader(builder, data, quarterKeys);

		rightStyle = "align=right";
		rightAlternateStyle = rightStyle
			+ builder.getStyles().getAlternateStyle();

		// Display the details for each estimate row.
		x = 0;
		EstimateSection section = data.getEstimateSection();
		EstimateRows rows = section.getRows();
		for (p2 = 0; p2 < rows.size(); p2++)
		{
			EstimateRow estimateRow = rows.get(p2);
			builder.beginRow();
			 
			rowTitle = formatRowLabel(estimateRow);
			builder.addCell(builder.noWrap() + ((x % 2 == 1) ? builder.getStyles().getAlternateStyle() : ""), "<b>" + rowTitle + "</b>");

			String bgStyle = x % 2 == 1 ? rightAlternateStyle : rightStyle;

			// Rows whose first group is keyed "MeanRating" use DECIMAL formatting; all others use
			// NUMBER.
			ratingStyle = ValueFormat.NUMBER;
			if ((estimateRow.getRowGroups().size() > 0)
				&& MEAN_RATING.equals(estimateRow.getRowGroups().get(0).getKey()))
			{
				ratingStyle = ValueFormat.DECIMAL;
			}

			renderEstimateRows(builder, estimateRow, bgStyle, ratingStyle,
				quarterKeys);
			builder.endRow();

			x++;
		}

		builder.endTable();
	}

	
	/**
	 * Same pruning as collectPeriodKeys but over every cell of every row group, whatever the row's
	 * name, starting from SHORT_PERIODS. It returns the full list as soon as all keys have been
	 * seen.
	 */
	private List<String> collectQuarterKeys(EstimateSection section)
	{
		List<String> result;
		EstimateRows rows;
		String cellKey;
		Set<String> remaining;
		
		result = new ArrayList<String>(SHORT_PERIODS);
		remaining = new HashSet<String>(result);
		
		rows = section.getRows();
		for (int i = 0; i < rows.size(); i++)
		{
			RowGroups groups = rows.get(i).getRowGroups();
			
			for (int g = 0; g < groups.size(); g++)
			{
				StatCells cells = groups.get(g).getCells();
				
				for (int n = 0; n < cells.size(); n++)
				{
					cellKey = cells.get(n).getKey();
					remaining.remove(cellKey);

					if (remaining.size() == 0)
					return result;
				}
			}
		}

		result.removeAll(remaining);
		return result;
	}

	
	/**
	 * Renders the headers for the quarters.
	 */
	private void renderQuarterHeader(HtmlBuilder builder, ConsensusData data, List<String> quarterKeys)
	{
		int column;
		
		String titleStyle = builder.getStyles().getSectionStyle();
		builder.addTitleCell(builder.titleCellStyle() + titleStyle,
			LabelKeys.TITLE_FORMAT.format(new String[]{findConsensusLabel(data)}));
		String rowHeaderStyle = builder.columnHeaderStyle() + titleStyle;

		for (column = 0; column < quarterKeys.size(); column++)
		{
			String key = quarterKeys.get(column);
			builder.addColumnHeader(rowHeaderStyle, formatPeriodName(key));
		}
	}

	
	/**
	 * Each row group emits one cell per quarter key, in key order, empty where the group lacks
	 * that key. A row with two groups therefore emits twice as many value cells as there are
	 * headers.
	 */
	private void renderEstimateRows(HtmlBuilder builder, EstimateRow row, String bgStyle,
		ValueFormat format, List<String> quarterKeys)
	{
		String value;
		
		int x2;
		int x;
		int n;
		
		RowGroups rowGroups = row.getRowGroups();
		for (x2 = 0; x2 < rowGroups.size(); x2++)
		{
			StatCells cells = rowGroups.get(x2).getCells();
			Map<String, String> row2 = new HashMap<String, String>();
			for (x = 0; x < cells.size(); x++)
			{
				StatCell cell = cells.get(x);
				boolean found = quarterKeys.contains(cell.getKey());

				if (!found)
					continue;

				row2.put(cell.getKey(), format.format(cell.getValue()));
			}

			for (n = 0; n < quarterKeys.size(); n++)
			{
				value = row2.get(quarterKeys.get(n));
				builder.beginValueCell(bgStyle);

				if (value != null)
				{
					builder.addCell(bgStyle, value);
				}
				else
				{
					builder.addEmptyValue(bgStyle);
				}
			}
		}

	}
	
	/**
	 * Returns the value of the first label whose key equals "CONSENSUS" ignoring case, or an empty
	 * string when none does; the result fills the title format.
	 */
	private String findConsensusLabel(ConsensusData consensusData)
	{
		Label label;

		LabelList labels = consensusData.getMeta().getDetails().getLabels();
		for (int p2 = 0; p2 < labels.size(); p2++)
		{
			label = labels.get(p2);

			if (CONSENSUS_TYPE.equalsIgnoreCase(label.getKey()))
				return label.getValue();
		}

		return "";
	}
	
	

	/**
	 * Keeps actual items of the last 3 years and at most 4 current or upcoming
	 * quarter items. All other items are dropped.
	 */
	private ItemList findItemsFor(ItemList items)
	{
		boolean b;
		int yearInt;
		int monthInt;

		// Items are kept in input order, so the quarter cap keeps the first four qualifying
		// quarters in list order.
		ItemList filteredItems = new ItemList();

		DateTime now = DateTime.now();
		int nowYear = now.get(Calendar.YEAR);
		int nowMonth = now.get(Calendar.MONTH);
		// Encodes the current month as yyyymm; Calendar.MONTH is zero-based, hence the +1. For
		// example, June 2024 gives 202406.
		int nowYearMonth = (nowYear * 100) + (nowMonth + 1);

		int qtrCount = 0;

		for (int p = 0; p < items.size(); p++)
		{
			Item item = items.get(p);

			// A year or month that does not parse, or any other exception, is logged and that item
			// is skipped; the remaining items are still processed.
			try
			{
				yearInt = Integer.parseInt(item.getYear());
				b = ACTUAL_FLAG.equals(item.getType());

				if (b)
				{
					// Check the year.
					if ((nowYear - 3) > yearInt)
						continue;
				}
				else
				{
					b = QUARTERLY_FLAG.equals(item.getType());
					if (!b)
						continue;

					// Check the quarter date.
					monthInt = Integer.parseInt(item.getMonth());

					// A quarter whose yyyymm is earlier than now is dropped. In June 2024, a 2024
					// item with month 3 gives 202403 and is dropped, while month 9 gives 202409
					// and is kept.
					if (nowYearMonth > ((yearInt * 100) + monthInt))
						continue;

					// The counter rises before the check, so the fifth and later qualifying
					// quarters are skipped.
					qtrCount++;
					if (qtrCount > 4) // Allow max 4 quarters.
						continue;
				}

				filteredItems.add(item);
			}
			catch (Exception err)
			{
				CommonUtils.logError(err);
			}
		}

		return filteredItems;
	}


	/**
	 * Checks whether the given quarter item lies in a past month of the current
	 * year, or the given actual item in a past year.
	 */
	private boolean isCurrentOrPastPeriod(Item item)
	{
		boolean b = false;
		int month;
		int year;

		int itemMonth;
		int itemYear;

		try
		{
			itemYear = Integer.parseInt(item.getYear());
			itemMonth = Integer.parseInt(item.getMonth());

			// Year and month are read from the clock here, separately from findItemsFor. Month is
			// one-based, so June is 6.
			DateTime now = DateTime.now();
			year = now.get(Calendar.YEAR);
			month = now.get(Calendar.MONTH) + 1;

			if (QUARTERLY_FLAG.equals(item.getType()))
			{
				if (year != itemYear)
					return false;

				// For example, in June of the item's year, a quarter with month 3 gives true and
				// one with month 6 gives false.
				return month > itemMonth;
			}
			else
			{
				b = ACTUAL_FLAG.equals(item.getType());

				if (!b)
					return false;

				// An actual item counts only when its year is strictly before the current year.
				if (year <= itemYear)
					return false;
			}

			return true;
		}
		catch (Exception e)
		{
			CommonUtils.logError(e);
		}

		// Reached only after a parse or other exception, which is logged; the item is then treated
		// as not current or past.
		return false;
	}


	/**
	 * Formats the given period as a string.
	 */
	private String formatPeriodLabel(String year, String period)
	{
		boolean b;
		
		// The year label is localized when Language has an entry for "E_" plus the year; otherwise
		// the raw year is shown. The second argument is the period's month code, and only "M" and
		// "P" add a suffix.
		String yearLabelKey = ESTIMATE_KEY_PREFIX + year;
		
		String yearLabel = Language.getString(yearLabelKey);
		if (yearLabel == null)
			yearLabel = year;

		String resultInvariant = yearLabel;

		b = MEASURE_MARK.equals(period);
		if (b)
			resultInvariant += " (" + LabelKeys.MEASURE_SUFFIX.get() + ")";

		b = PERCENT_FLAG.equals(period);
		if (b)
			resultInvariant += " (%)";

		return resultInvariant;
	}

	/**
	 * Formats the given item qualifier as a string.
	 */
	private String formatQualifierLabel(Item item)
	{
		String result = "";
		boolean b;
		
		// Quarterly items give the quarter prefix, quarter and code, such as prefix + "2:" + code.
		// Actual items give the actual prefix, ":" and the code. Any other type returns the raw
		// type string.
		b = QUARTERLY_FLAG.equals(item.getType());
		if (b)
			return LabelKeys.QUARTER_PREFIX.get() + item.getQuarter() + ":" + item.getCode();

		b = ACTUAL_FLAG.equals(item.getType());
		if (b)
			return LabelKeys.ACTUAL_PREFIX.get() + ":" + item.getCode();

		return item.getType();
	}

	/**
	 * Formats the given period code as a human readable string.
	 */
	private String formatPeriodName(String keyCode)
	{
		String result;

		boolean b;
		b = CURRENT_PERIOD.equals(keyCode);
		if (b)
		{
			result = LabelKeys.CURRENT_LABEL.get();
			return result;
		}

		// For a key such as "3WA", the number before "WA" chooses the label: 1 gives the
		// one-period label, anything else the N-periods format. A non-numeric prefix is logged and
		// handling falls through to the later checks.
		b = keyCode.endsWith(WEIGHTED_AVG_SUFFIX);
		if (b)
		{
			try
			{
				int p = Integer.parseInt(keyCode.substring(0, keyCode.indexOf(WEIGHTED_AVG_SUFFIX)));
				if (p == 1)
					result = LabelKeys.ONE_PERIOD.get();
				else
					result = LabelKeys.N_PERIODS.format(new String[]{"" + p});
				
				return result;
			}
			catch (Exception err)
			{
				CommonUtils.logError(err);
			}
		}

		b = keyCode.endsWith(MOVING_AVG_SUFFIX);
		if (b)
		{
			try
			{
				// For a key such as "6MA": 1 gives the one-month label, 12 the one-year label, and
				// any other number the N-months format. A key that matches neither suffix, or does
				// not parse, is returned unchanged.
				int p = Integer.parseInt(keyCode.substring(0, keyCode.indexOf(MOVING_AVG_SUFFIX)));
				if ((p == 1))
					result = LabelKeys.ONE_MONTH.get();
				else if (p == MONTHS_IN_YEAR)
					result = LabelKeys.ONE_YEAR.get();
				else
					result = LabelKeys.N_MONTHS.format(new String[]{"" + p});

				return result;
			}
			catch (Exception err)
			{
				CommonUtils.logError(err);
			}
		}

		return keyCode;
	}


	/**
	 * Formats the given stat category as a string.
	 */
	private String formatRowLabel(EstimateRow row)
	{
		String estimateLabelKey = "";
		String res = "";

		// The row's own label wins; otherwise the first row group's key is used. The key is
		// localized under the "O_" prefix with the raw key as fallback, and is empty when neither
		// source has one.
		if (CommonUtils.isNotEmpty(row.getLabel()))
		{
			estimateLabelKey = row.getLabel();
		}
		else if ((row.getRowGroups().size() > 0))
		{
			estimateLabelKey = row.getRowGroups().get(0).getKey();
		}

		if (CommonUtils.isNotEmpty(estimateLabelKey))
		{
			res = Language.getString(OTHER_KEY_PREFIX + estimateLabelKey);
			if (res == null)
				res = estimateLabelKey;
		}

		return res;
	}


	/**
	 * Only the month code "M" selects MEASURE formatting; every other value, null included, gives
	 * DECIMAL.
	 */
	private ValueFormat toMeasureUnit(String value)
	{
		return MEASURE_MARK.equals(value) ? ValueFormat.MEASURE : ValueFormat.DECIMAL;
	}


	/**
	 * Writes every note titled "General Note" in bold, one after another. The regex "\\|" matches
	 * a literal pipe, so each pipe in the text becomes a line break.
	 */
	private void renderGeneralNotes(HtmlBuilder builder, ConsensusData consensusData)
	{
		Note note;
		
		NoteList notes = consensusData.getMeta().getDetails().getNotes();
		
		for (int i = 0; i < notes.size(); i++)
		{
			
			note = notes.get(i);
			if (GENERAL_NOTE.equals(note.getTitle()))
			{
				builder.append("<b>");
				builder.append(note.getText().replaceAll("\\|", builder.lineBreak()));
				builder.append("</b>");
				builder.append(builder.lineBreak());
			}
		}
	}
	
	/**
	 * Uses the same title test as renderGeneralNotes, so the info icon appears only when that
	 * method would write something.
	 */
	private boolean hasGeneralNote(ConsensusData consensusData)
	{
		Note note;
				
		NoteList notes = consensusData.getMeta().getDetails().getNotes();
		
		for (int i = 0; i < notes.size(); i++)
		{	
			note = notes.get(i);
			if (GENERAL_NOTE.equals(note.getTitle()))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Puts the consensus title and an optional info icon into a small nested table. beginHeader is
	 * called last so the column headers that the caller adds next follow the title.
	 */
	private void renderTitle(HtmlBuilder builder, String titleStyle,
		ConsensusData data)
	{
		builder.beginTitle(titleStyle);

		builder.beginTable();
		builder.beginRow();
		builder.addCell(builder.titleCellStyle() + titleStyle,
			"<b>" + LabelKeys.TITLE_FORMAT.format(new String[]{findConsensusLabel(data)}) + "</b>");

		if (hasGeneralNote(data))
		{
			// The action key set here is the one renderEstimateNote checks, linking the icon to
			// the general notes.
			builder.addActionIcon(titleStyle, "info", ESTIMATE_NOTE_KEY);
		}

		builder.endRow();
		builder.endTable();
		builder.beginHeader();
	}
}
