/*
 * Lists the KPI and time-dimension choices for sales queries as label/code FilterMode pairs in a
 * fixed order. The dimensions match the passenger-flow set (3, 4, 6), so the same DateFilterMode
 * lists serve both.
 */
package ec.mrjtools.ui.discover.dataquery.mode;

import java.util.ArrayList;
import java.util.List;

public class SalesFilterMode {
    /**
     * The codes run 5, 10, 9, 7, 6, 8, 11 in list order, so the position never equals the code.
     * These values are what a table builder's kpiType receives for the percent check.
     */
    public static List<FilterMode> getKpiListBySales() {
        List<FilterMode> kpiList = new ArrayList<>();
        FilterMode totalAmount = new FilterMode("销售额", 5);
        FilterMode pen = new FilterMode("成交笔数", 10);
        FilterMode prey = new FilterMode("销售件数", 9);
        FilterMode price = new FilterMode("客单价", 7);
        FilterMode transactionRate = new FilterMode("成交率", 6);
        FilterMode unitPrice = new FilterMode("连带率", 8);
        FilterMode salePrice = new FilterMode("件单价", 11);
        kpiList.add(totalAmount);
        kpiList.add(pen);
        kpiList.add(prey);
        kpiList.add(price);
        kpiList.add(transactionRate);
        kpiList.add(unitPrice);
        kpiList.add(salePrice);
        return kpiList;
    }

    public static List<FilterMode> getDimListBySales() {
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
