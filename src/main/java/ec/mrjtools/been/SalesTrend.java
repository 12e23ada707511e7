/*
 * One chart series held as two parallel lists, where axis label i belongs to value i. Nothing here
 * checks that the two lists have the same length.
 */
package ec.mrjtools.been;

import java.math.BigDecimal;
import java.util.List;

/**
 * 销售趋势 / 客流趋势（salesAnalysis/salesTrend、passengerFlowAnalysis/passengTrend），整体转成 JSON 交给图表页
 */
public class SalesTrend {
    private List<String> xAxis;//横轴时间
    /**
     * BigDecimal keeps values exact, so 0.1 plus 0.2 gives exactly 0.3 rather than a nearby
     * double.
     */
    private List<BigDecimal> list;//所选指标的值

    public List<String> getXAxis() {
        return xAxis;
    }

    public void setXAxis(List<String> xAxis) {
        this.xAxis = xAxis;
    }

    public List<BigDecimal> getList() {
        return list;
    }

    public void setList(List<BigDecimal> list) {
        this.list = list;
    }
}
