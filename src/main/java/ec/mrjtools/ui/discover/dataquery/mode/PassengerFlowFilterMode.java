/*
 * Lists the KPI and time-dimension choices for passenger-flow queries as label/code FilterMode
 * pairs in a fixed order. The dimension codes 3, 4 and 6 are the keys that
 * DateFilterMode.getDatePopList accepts.
 */
package ec.mrjtools.ui.discover.dataquery.mode;

import java.util.ArrayList;
import java.util.List;

public class PassengerFlowFilterMode {

    /**
     * KPI codes do not follow list order (13, 1, 2, 14, 3, 4), so callers must read the code
     * rather than the position. For example, position 0 carries code 13.
     */
    public static List<FilterMode> getKpiListByPassengerFlow() {
        List<FilterMode> kpiList = new ArrayList<>();
        FilterMode passengerVolume = new FilterMode("过客量", 13);
        FilterMode goIn = new FilterMode("进店量", 1);
        FilterMode goOut = new FilterMode("出店量", 2);
        FilterMode goInRate = new FilterMode("进店率", 14);
        FilterMode queue = new FilterMode("进批次", 3);
        FilterMode queueOut = new FilterMode("出批次", 4);
        kpiList.add(passengerVolume);
        kpiList.add(goIn);
        kpiList.add(goOut);
        kpiList.add(goInRate);
        kpiList.add(queue);
        kpiList.add(queueOut);
        return kpiList;
    }

    public static List<FilterMode> getDimListByPassengerFlow() {
        List<FilterMode> dimList = new ArrayList<>();
        FilterMode hour = new FilterMode("小时", 3);
        FilterMode day = new FilterMode("天", 4);
        FilterMode month = new FilterMode("月", 6);
        dimList.add(hour);
        dimList.add(day);
        dimList.add(month);
        return dimList;
    }
}
