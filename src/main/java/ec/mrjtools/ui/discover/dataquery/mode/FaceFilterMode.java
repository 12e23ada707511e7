/*
 * Builds the KPI and time-dimension choice lists for face queries. Each KPI entry takes its label
 * from AppAsMode.getNameByStaffType and uses the same index as its code, so codes 0 to 5 stay
 * paired with their labels. The dimension list offers codes 3 and 4, the values that DataMode's
 * gender table checks when it picks a time format.
 */
package ec.mrjtools.ui.discover.dataquery.mode;

import android.content.Context;

import ec.mrjtools.constant.AppAsMode;

import java.util.ArrayList;
import java.util.List;

public class FaceFilterMode {
    /**
     * The context is used only to resolve label text. The list position of each entry equals its
     * code.
     */
    public static List<FilterMode> getKpiListByFace(Context context) {
        List<FilterMode> kpiList = new ArrayList<>();
        FilterMode ageRatio = new FilterMode(AppAsMode.getNameByStaffType(context, 0), 0);
        FilterMode sexRatio = new FilterMode(AppAsMode.getNameByStaffType(context, 1), 1);
        FilterMode faceVolume = new FilterMode(AppAsMode.getNameByStaffType(context, 2), 2);
        FilterMode faceRecurrence = new FilterMode(AppAsMode.getNameByStaffType(context, 3), 3);
        FilterMode groupSum = new FilterMode(AppAsMode.getNameByStaffType(context, 4), 4);
        FilterMode drillDetail = new FilterMode(AppAsMode.getNameByStaffType(context, 5), 5);

        kpiList.add(ageRatio);
        kpiList.add(sexRatio);
        kpiList.add(faceVolume);
        kpiList.add(faceRecurrence);
        kpiList.add(groupSum);
        kpiList.add(drillDetail);
        return kpiList;
    }

    /**
     * Holds no code 6, so only the hour and day date lists of DateFilterMode apply to face
     * queries.
     */
    public static List<FilterMode> getDimListByFace() {
        List<FilterMode> dimList = new ArrayList<>();
        FilterMode hour = new FilterMode("小时", 3);
        FilterMode day = new FilterMode("天", 4);
        dimList.add(hour);
        dimList.add(day);
        return dimList;
    }
}
