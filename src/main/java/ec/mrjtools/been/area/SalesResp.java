/*
 * Holds regional sales data for a chart: axis labels, three summary totals and three series of
 * values. The totals are single BigDecimal values while the series are lists, and BigDecimal keeps
 * amounts and rates exact. Nothing here ties the series to the labels or checks their lengths.
 * Code that pairs them by index must guard against lists of different sizes.
 */
package ec.mrjtools.been.area;

import java.math.BigDecimal;
import java.util.List;

/**
 * 区域销售（salesAnalysis/salesShow），整体转成 JSON 交给图表页
 */
public class SalesResp {
    private List<String> xAxis;//横轴
    private BigDecimal sumAmount;//销售额合计
    private BigDecimal sumPerCustomerTransaction;//客单价
    private BigDecimal sumConversionRate;//成交率
    private List<BigDecimal> amount;//销售额
    private List<BigDecimal> perCustomerTransaction;//客单价
    private List<BigDecimal> conversionRate;//成交率

    /**
     * Because the class is converted whole to JSON, renaming a field or accessor can change the
     * key the chart page reads.
     */
    public List<String> getXAxis() {
        return xAxis;
    }

    public void setXAxis(List<String> xAxis) {
        this.xAxis = xAxis;
    }

    public BigDecimal getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(BigDecimal sumAmount) {
        this.sumAmount = sumAmount;
    }

    public BigDecimal getSumPerCustomerTransaction() {
        return sumPerCustomerTransaction;
    }

    public void setSumPerCustomerTransaction(BigDecimal sumPerCustomerTransaction) {
        this.sumPerCustomerTransaction = sumPerCustomerTransaction;
    }

    public BigDecimal getSumConversionRate() {
        return sumConversionRate;
    }

    public void setSumConversionRate(BigDecimal sumConversionRate) {
        this.sumConversionRate = sumConversionRate;
    }

    public List<BigDecimal> getAmount() {
        return amount;
    }

    public void setAmount(List<BigDecimal> amount) {
        this.amount = amount;
    }

    public List<BigDecimal> getPerCustomerTransaction() {
        return perCustomerTransaction;
    }

    public void setPerCustomerTransaction(List<BigDecimal> perCustomerTransaction) {
        this.perCustomerTransaction = perCustomerTransaction;
    }

    public List<BigDecimal> getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(List<BigDecimal> conversionRate) {
        this.conversionRate = conversionRate;
    }
}
