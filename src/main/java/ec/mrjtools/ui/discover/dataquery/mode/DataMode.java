/*
 * Converts query responses into table rows and chart series for display. The two table builders
 * put a header row made from the caller's column titles ahead of one row per data point, and add a
 * percent sign when the KPI calls for it. The gender table builder does the same for face data and
 * reformats its timestamps by time dimension. The remaining methods map face-query beans into
 * string lists for charts. No state is kept between calls, and each method returns a new list,
 * though the gender builder also inserts into the list it is given.
 */
package ec.mrjtools.ui.discover.dataquery.mode;

import android.content.Context;

import ec.mrjtools.been.query.FaceAgeRatioResp;
import ec.mrjtools.been.query.FaceEchrtsResp;
import ec.mrjtools.been.query.FaceQueryDataResp;
import ec.mrjtools.been.query.FaceSexRatioResp;
import ec.mrjtools.been.query.PassengerFlowQueryDataResp;
import ec.mrjtools.been.query.PassengerFlowTableResp;
import ec.mrjtools.been.query.SalesQueryDataResp;
import ec.mrjtools.been.query.SalesTableResp;
import ec.mrjtools.constant.AgeMode;
import ec.mrjtools.constant.AppAsMode;

import java.util.ArrayList;
import java.util.List;

public class DataMode {

    /**
     * Returns a list one longer than detail's value list: index 0 is the header (xAxisName,
     * valName), and index i pairs the (i-1)th axis label with the (i-1)th value. A null detail
     * gives an empty list. Example: values "5" and "7" with a percentage KPI give header, (x0,
     * "5%"), (x1, "7%").
     */
    public static List<PassengerFlowTableResp> getTableDataList(PassengerFlowQueryDataResp detail, int kpiType, String xAxisName, String valName) {
        List<PassengerFlowTableResp> passengerFlowTableRespList = new ArrayList<>();
        if (detail != null) {
            // The +1 makes room for the header row. getXAxis must hold at least as many entries as
            // getList, or get(i - 1) throws.
            for (int i = 0; i < detail.getList().size() + 1; i++) {
                PassengerFlowTableResp passengerFlowTableResp;
                if (i == 0) {
                    passengerFlowTableResp = new PassengerFlowTableResp(xAxisName, valName);
                } else {
                    passengerFlowTableResp = new PassengerFlowTableResp(detail.getXAxis().get(i - 1), detail.getList().get(i - 1));
                    // Only data rows get the suffix; the header is left exactly as passed in.
                    passengerFlowTableResp.setValue(AppAsMode.isShowPercentageByKpi(kpiType) ? (passengerFlowTableResp.getValue() + "%") : passengerFlowTableResp.getValue());
                }
                passengerFlowTableRespList.add(passengerFlowTableResp);
            }
        }
        return passengerFlowTableRespList;
    }

    /**
     * Uses the same row layout, percent rule and null handling as the passenger-flow version,
     * built from a sales response.
     */
    public static List<SalesTableResp> getTableDataList(SalesQueryDataResp detail, int kpiType, String xAxisName, String valName) {
        List<SalesTableResp> salesTableRespList = new ArrayList<>();
        if (detail != null) {
            for (int i = 0; i < detail.getList().size() + 1; i++) {
                SalesTableResp salesTableResp;
                if (i == 0) {
                    salesTableResp = new SalesTableResp(xAxisName, valName);
                } else {
                    salesTableResp = new SalesTableResp(detail.getXAxis().get(i - 1), detail.getList().get(i - 1));
                    salesTableResp.setValue(AppAsMode.isShowPercentageByKpi(kpiType) ? (salesTableResp.getValue() + "%") : salesTableResp.getValue());
                }
                salesTableRespList.add(salesTableResp);
            }
        }
        return salesTableRespList;
    }

    /**
     * Inserts a header bean at position 0 of the caller's list, so the passed list grows by one
     * and its first element changes. The returned list is a new list that holds the same bean
     * objects, and each row after the header has its time rewritten in place.
     */
    public static List<FaceQueryDataResp.GenderGroupTimeListBean> getTableDataList(List<FaceQueryDataResp.GenderGroupTimeListBean> genderGroupTimeList, int dim, String xAxisName, String allCountName, String menCountName, String womenCountName) {
        FaceQueryDataResp.GenderGroupTimeListBean genderGroupTimeListBean = new FaceQueryDataResp.GenderGroupTimeListBean();
        genderGroupTimeListBean.setTime(xAxisName);
        genderGroupTimeListBean.setSum(allCountName);
        genderGroupTimeListBean.setMale(menCountName);
        genderGroupTimeListBean.setFemale(womenCountName);
        genderGroupTimeList.add(0, genderGroupTimeListBean);

        List<FaceQueryDataResp.GenderGroupTimeListBean> genderGroupTimeLists = new ArrayList<>();
        for (int i = 0; i < genderGroupTimeList.size(); i++) {
            FaceQueryDataResp.GenderGroupTimeListBean detail = genderGroupTimeList.get(i);
            // Skips index 0 so the header's column title is never parsed as a timestamp. Dim 3
            // formats as HH:mm, and any other dim as MM-dd.
            if (i > 0) {
                detail.setTime(dim == 3 ? AppAsMode.getTimeByTimestamp(detail.getTime(), "HH:mm") : AppAsMode.getTimeByTimestamp(detail.getTime(), "MM-dd"));
            }
            genderGroupTimeLists.add(detail);
        }
        return genderGroupTimeLists;
    }

    /**
     * Adds one x-axis entry and one value per bean in input order, so both lists have equal
     * length. An empty input gives two empty lists.
     */
    public static FaceEchrtsResp getEchrtsDataBean(List<FaceQueryDataResp.DatasBean> datas) {
        FaceEchrtsResp faceEchrtsResp = new FaceEchrtsResp();

        List<String> xAxisList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        for (FaceQueryDataResp.DatasBean datasBean : datas){
            xAxisList.add(datasBean.getTime());
            valueList.add(AppAsMode.getStringByInt(datasBean.getCount()));
        }
        faceEchrtsResp.setXAxis(xAxisList);
        faceEchrtsResp.setList(valueList);
        return faceEchrtsResp;
    }

    /**
     * Each gender bean becomes one name/value pair. The name is resolved through the context from
     * the gender code, and the count is turned into a string.
     */
    public static List<FaceSexRatioResp> getEChartSexDataList(Context context, List<FaceQueryDataResp.GenderSumListBean> genderSumList) {
        List<FaceSexRatioResp> faceSexRatioRespList = new ArrayList<>();
        for (FaceQueryDataResp.GenderSumListBean genderSumListBean : genderSumList) {
            FaceSexRatioResp faceSexRatioResp = new FaceSexRatioResp();
            faceSexRatioResp.setName(AppAsMode.getSex(context, genderSumListBean.getGender()));
            faceSexRatioResp.setValue(AppAsMode.getStringByInt(genderSumListBean.getNum()));
            faceSexRatioRespList.add(faceSexRatioResp);
        }
        return faceSexRatioRespList;
    }

    /**
     * Applies the same mapping to age ranges, naming each range through AgeMode.
     */
    public static List<FaceAgeRatioResp> getEChartAgeDataList(List<FaceQueryDataResp.AgeRangeListBean> ageGroupList) {
        List<FaceAgeRatioResp> faceAgeRatioRespList = new ArrayList<>();
        for (FaceQueryDataResp.AgeRangeListBean ageRangeListBean : ageGroupList) {
            FaceAgeRatioResp faceAgeRatioResp = new FaceAgeRatioResp();
            faceAgeRatioResp.setName(AgeMode.getAgeRangeStr( ageRangeListBean.getAgeRange()));
            faceAgeRatioResp.setValue(AppAsMode.getStringByInt(ageRangeListBean.getNum()));
            faceAgeRatioRespList.add(faceAgeRatioResp);
        }
        return faceAgeRatioRespList;
    }
}
