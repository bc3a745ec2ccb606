/*
 * A mutable map from conid to schedule: put replaces any schedule stored earlier for that conid,
 * and get gives null for an unknown one.
 */
package com.ib.jolt.ref.dividend;

import java.util.HashMap;
import java.util.Map;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The dividend schedules of several contracts, by conid.
 */
public final class Dividends {

    private final Map<ContractID, DividendSchedule> schedules = new HashMap<>();

    public void put(ContractID conid, DividendSchedule schedule) {
        schedules.put(conid, schedule);
    }

    /** @return the schedule of the contract; null when none is known */
    public DividendSchedule get(ContractID conid) {
        return schedules.get(conid);
    }
}
