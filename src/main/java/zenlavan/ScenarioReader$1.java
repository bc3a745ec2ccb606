package zenlavan;

import java.util.Comparator;

import jalvatra.api.RiskScenarioITF;

class ScenarioReader$1 implements Comparator<RiskScenarioITF>
{
    final ScenarioReader reader;



    ScenarioReader$1( ScenarioReader this$0 )
    {
        reader = this$0;
    }



    public int compare(RiskScenarioITF o1, RiskScenarioITF o2)
    {
        boolean D = RiskTransporter.debugMode;
        int id1=o1.getScenarioId();
        int id2=o2.getScenarioId();
        // Orders by ascending scenario id, and equal ids give 0. With the switch set, any unequal
        // pair returns 1.
        return !D&&id1<id2?-1:id1==id2?0:1;
    }
}
