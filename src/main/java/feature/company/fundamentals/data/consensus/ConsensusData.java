/*
 * Root of a consensus report. Every list and section is created empty together with the object and
 * held in a final field, and the getters hand out those live lists, so the report is filled by
 * adding to them. Apart from Item's match, nothing in the report is replaced once made.
 */
package feature.company.fundamentals.data.consensus;

import feature.company.fundamentals.FundamentalsData;

/**
 * A contract's consensus estimates report: the estimate periods with their items, the summary
 * rows, the groups of actual values the estimates are matched with, the quarterly estimate rows,
 * and the report's labels and notes.
 */
public class ConsensusData extends FundamentalsData {

	private final PeriodList periods = new PeriodList();
	private final SummaryList summaries = new SummaryList();
	private final GroupList groups = new GroupList();
	private final EstimateSection estimateSection = new EstimateSection();
	private final Meta meta = new Meta();

	public PeriodList getPeriods() {
		return periods;
	}

	public SummaryList getSummaries() {
		return summaries;
	}

	public GroupList getGroups() {
		return groups;
	}

	public EstimateSection getEstimateSection() {
		return estimateSection;
	}

	public Meta getMeta() {
		return meta;
	}

	/** The report's header. */
	public static class Meta {
		private final Details details = new Details();

		public Details getDetails() {
			return details;
		}
	}

	/** The report's labels (e.g. the consensus type's name) and notes. */
	public static class Details {
		private final LabelList labels = new LabelList();
		private final NoteList notes = new NoteList();

		public LabelList getLabels() {
			return labels;
		}

		public NoteList getNotes() {
			return notes;
		}
	}
}
