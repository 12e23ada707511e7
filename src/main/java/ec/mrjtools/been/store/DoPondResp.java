/*
 * Holds store performance figures: entry and passing counts, a trade count, monetary averages and
 * several rates. All fields start at 0 and the accessors pass values straight through, so no rate
 * or average is derived from the counts here; each figure is only what a caller sets.
 */
package ec.mrjtools.been.store;

import java.io.Serializable;

/**
 * 名称： DoPondResp 类
 */
public class DoPondResp implements Serializable  {

    //  进店量
    private int in=0;
    //     客单价
    private double unitPrice=0;
    //  日均消费额
    private double amount=0;
    //  人均消费
    private double perCustomerTransaction=0;
    //     交易笔数
    private int tradeNum;
    //   进店率
    private double inStoreRate=0;
    //   参与抽奖占比
    private  double joinRate=0;
    //    客流
    private int passing;
    //     转化率
    private  double conversionRate=0;

    /**
     * Leaves every figure at 0, including tradeNum and passing, which have no explicit initialiser
     * but default to 0 as ints.
     */
    public DoPondResp() {
    }

    public void setIn(int in) {
        this.in = in;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Stores any double, including negative values or NaN, with no checks.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPerCustomerTransaction(double perCustomerTransaction) {
        this.perCustomerTransaction = perCustomerTransaction;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public void setInStoreRate(double inStoreRate) {
        this.inStoreRate = inStoreRate;
    }

    public void setJoinRate(double joinRate) {
        this.joinRate = joinRate;
    }

    public void setPassing(int passing) {
        this.passing = passing;
    }

    /**
     * Stored as given; no code here divides tradeNum by in or passing to produce it.
     */
    public void setConversionRate(double conversionRate) {
        this.conversionRate = conversionRate;
    }

    public int getIn() {
        return in;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getAmount() {
        return amount;
    }

    public double getPerCustomerTransaction() {
        return perCustomerTransaction;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public double getInStoreRate() {
        return inStoreRate;
    }

    public double getJoinRate() {
        return joinRate;
    }

    public int getPassing() {
        return passing;
    }

    public double getConversionRate() {
        return conversionRate;
    }
}
