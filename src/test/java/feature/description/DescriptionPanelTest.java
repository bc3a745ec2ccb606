package feature.description;

import static org.junit.Assert.assertEquals;

import java.awt.Insets;

import org.junit.Test;

import jclient.Contract2;
import jfix.SecType;
import trader.common.tag.ActionGroup;

public class DescriptionPanelTest {

	/** A filtered row shows only while the contract last dispatched to it is one its filter accepts. */
	@Test
	public void filteredRowShowsOnlyForAContractItAccepts() {
		Description d = new Description(new DescriptionContext(true));
		d.add(new GcStateFilter(new ActionGroup("GC")));
		d.dispatch(new Contract2(1001, "ABC", SecType.STK, "SMART", "USD"));
		assertEquals(0, new DescriptionPanel(d, new Insets(0, 0, 0, 0)).getComponentCount());
		d.dispatch(new Contract2(-1001, "ABC", SecType.STK, "SMART", "USD"));
		assertEquals(2, new DescriptionPanel(d, new Insets(0, 0, 0, 0)).getComponentCount());
	}
}
