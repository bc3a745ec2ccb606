/*
 * Tests ModelOrganizer built over a RefStore set to a fixed calendar day. One test adds three
 * options on one index, checks how the organizer groups them into underlying and right models,
 * then removes them again. The other renders the model image XML and parses it with the JDK DOM
 * parser to read the BaseTime date attribute. The option helper fixes strike, style, exercise and
 * premium, so the grouping the first test sees depends only on conid, expiry, right and
 * underlying.
 */
package com.ib.nia.model.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.Test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.RefStore;

/** The option price model tree: an underlying node per underlying, a right node per strike and right, emptied nodes dropped. */
public class ModelOrganizerJobTest {

    @Test
    public void optionsBuildAndLeaveTheTree() {
        // GregorianCalendar months count from zero, so 11 is the twelfth month and the 0 used for
        // the expiry is the first.
        GregorianCalendar today = new GregorianCalendar(2026, 11, 13);
        ModelOrganizer organizer = new ModelOrganizer(new RefStore(today));
        IndexContract index = new IndexContract(new ContractID(1003), Currency.DEFAULT, false);
        Expiry expiry = new Expiry(new GregorianCalendar(2027, 0, 15));
        OptionContract call = option(11, expiry, OptionContract.Right.CALL, index);
        OptionContract call2 = option(12, expiry, OptionContract.Right.CALL, index);
        OptionContract put = option(13, expiry, OptionContract.Right.PUT, index);
        organizer.addContract(call);
        organizer.addContract(call2);
        organizer.addContract(put);
        assertEquals(1, organizer.getUnderlyingModels().size());
        assertSame(index, organizer.getUnderlyingModel(index).getUnderlying());
        // call and call2 differ only in conid, sharing strike, expiry and right, so they are
        // expected in one right model; put differs only in right and must get its own.
        assertSame(organizer.getRightModel(call), organizer.getRightModel(call2));
        assertNotSame(organizer.getRightModel(call), organizer.getRightModel(put));
        // After all three removals the test expects no underlying model left, so emptied right
        // nodes and then their underlying node must be dropped.
        organizer.removeContract(call);
        organizer.removeContract(call2);
        organizer.removeContract(put);
        assertTrue(organizer.getUnderlyingModels().isEmpty());
    }

    /** The model image XML parses, its base time a date as the curves write theirs (YYYYMMDD). */
    @Test
    public void modelImageWritesBaseDate() throws Exception {
        String xml = new ModelOrganizer(new RefStore(new GregorianCalendar(2026, 11, 13))).toXml(XmlValidation.XmlType.MODEL_IMAGE);
        org.w3c.dom.Document doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
        // Only the format is checked, exactly eight digits, not which day it names.
        assertTrue(((org.w3c.dom.Element) doc.getElementsByTagName("BaseTime").item(0)).getAttribute("date").matches("\\d{8}"));
    }

    /**
     * The same index is passed in both underlying positions; only conid, expiry and right vary
     * between calls.
     */
    private static OptionContract option(int conid, Expiry expiry, OptionContract.Right right, IndexContract underlying) {
        return new OptionContract(new ContractID(conid), Currency.DEFAULT, expiry, new BigDecimal("4000"), right,
                OptionContract.OptStyle.STANDARD, OptionContract.ExStyle.EUROPEAN, OptionContract.PremiumType.UPFRONT, underlying, underlying);
    }
}
