/*
 * Holds funnel-style store traffic figures as plain properties: integer counts for passing, in,
 * fitting and trades, plus double rates. Every accessor reads or writes its field directly, with
 * no computation or validation, so each rate is only what a caller set and stays 0.0 until then.
 */
package ec.mrjtools.been.area;

public  class FunnelResp {
    private int in;
    private double dressingrate;//着装率
    private int tradenum;//交易笔数
    private int passing;//经过
    private double conversionrate;//转化率
    private int fitting;//试衣
    /**
     * Rate stored as given; no code here derives it from passing or in, so it can disagree with
     * those counts.
     */
    private double instorerate;

    public int getIn() {
        return in;
    }

    public void setIn(int in) {
        this.in = in;
    }

    public double getDressingrate() {
        return dressingrate;
    }

    public void setDressingrate(double dressingrate) {
        this.dressingrate = dressingrate;
    }

    public int getTradenum() {
        return tradenum;
    }

    public void setTradenum(int tradenum) {
        this.tradenum = tradenum;
    }

    public int getPassing() {
        return passing;
    }

    public void setPassing(int passing) {
        this.passing = passing;
    }

    public double getConversionrate() {
        return conversionrate;
    }

    public void setConversionrate(double conversionrate) {
        this.conversionrate = conversionrate;
    }

    public int getFitting() {
        return fitting;
    }

    public void setFitting(int fitting) {
        this.fitting = fitting;
    }

    public double getInstorerate() {
        return instorerate;
    }

    public void setInstorerate(double instorerate) {
        this.instorerate = instorerate;
    }
}
