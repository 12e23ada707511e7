/*
 * Holds passenger-flow chart data as axis labels and values, both lists of strings. Nothing checks
 * that their lengths match, and the values need parsing before any arithmetic.
 */
package ec.mrjtools.been.query;

import java.util.List;

/**
 * 数据查询：客流
 */
public class PassengerFlowQueryDataResp {
    private List<String> xAxis;
    private List<String> list;

    public List<String> getXAxis() {
        return xAxis;
    }

    public void setXAxis(List<String> xAxis) {
        this.xAxis = xAxis;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
