package ec.mrjtools.been;

/**
 * Plain data holder of nine int metrics with getters and setters and no logic. Unlike its
 * Serializable neighbors, it cannot be put into a Bundle as a Serializable.
 */
public class DuPont {

    /**
     * Every metric is an int, so prices, amounts and rates hold only whole numbers; a value such
     * as 12.5 cannot be stored, and a field that was never set reads as 0.
     */
    private int unitPrice;
    private int amount;
    private int perCustomerTransaction;
    private int tradeNum;
    /**
     * The rate fields are kept as given and are never derived here from count fields such as in or
     * passing.
     */
    private int in;
    private int inStoreRate;
    private int joinRate;
    private int passing;
    private int conversionRate;

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPerCustomerTransaction() {
        return perCustomerTransaction;
    }

    public void setPerCustomerTransaction(int perCustomerTransaction) {
        this.perCustomerTransaction = perCustomerTransaction;
    }

    public int getIn() {
        return in;
    }

    public void setIn(int in) {
        this.in = in;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public int getInStoreRate() {
        return inStoreRate;
    }

    public void setInStoreRate(int inStoreRate) {
        this.inStoreRate = inStoreRate;
    }

    public int getJoinRate() {
        return joinRate;
    }

    public void setJoinRate(int joinRate) {
        this.joinRate = joinRate;
    }

    public int getPassing() {
        return passing;
    }

    public void setPassing(int passing) {
        this.passing = passing;
    }

    public int getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(int conversionRate) {
        this.conversionRate = conversionRate;
    }
}
