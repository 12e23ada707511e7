/*
 * Exposes a chart's color config, data and three series names to a WebView page through annotated
 * getters, with native code filling them by setters. GraphicColorBean is a nested holder of start
 * and end colors for three series. This class keeps graphicColor only as a string, and nothing
 * here converts between the bean and that string.
 */
package ec.mrjtools.jsbridge;

import android.webkit.JavascriptInterface;

public class PassengerFlowBridge {
    /**
     * Only graphicColor starts empty; data and the three name fields return null until their
     * setters run.
     */
    private String graphicColor = "";
    private String data;
    private String amountName;
    private String priceName;
    private String buyRateName;

    @JavascriptInterface
    public String getGraphicColor(){
        return graphicColor;
    }
    @JavascriptInterface
    public String getData() {
        return data;
    }
    @JavascriptInterface
    public String getAmountName() {
        return amountName;
    }
    @JavascriptInterface
    public String getPriceName() {
        return priceName;
    }
    @JavascriptInterface
    public String getBuyRateName() {
        return buyRateName;
    }


    /**
     * Stores the string as given; no parsing or checking happens here.
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setGraphicColor(String graphicColor) {
        this.graphicColor = graphicColor;
    }

    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public void setBuyRateName(String buyRateName) {
        this.buyRateName = buyRateName;
    }
    /**
     * Plain value object with no JavascriptInterface annotations, so script cannot call it
     * directly. Every color defaults to an empty string, paired as a start and end value for
     * sales, customer price and turnover rate.
     */
    public static class GraphicColorBean {
        private String salesStartColor = "";
        private String salesEndColor = "";
        private String customerPriceStartColor = "";
        private String customerPriceEndColor = "";
        private String turnoverRateStartColor = "";
        private String turnoverRateEndColor = "";

        public void setSalesStartColor(String salesStartColor) {
            this.salesStartColor = salesStartColor;
        }

        public void setSalesEndColor(String salesEndColor) {
            this.salesEndColor = salesEndColor;
        }

        public void setCustomerPriceStartColor(String customerPriceStartColor) {
            this.customerPriceStartColor = customerPriceStartColor;
        }

        public void setCustomerPriceEndColor(String customerPriceEndColor) {
            this.customerPriceEndColor = customerPriceEndColor;
        }

        public void setTurnoverRateStartColor(String turnoverRateStartColor) {
            this.turnoverRateStartColor = turnoverRateStartColor;
        }

        public void setTurnoverRateEndColor(String turnoverRateEndColor) {
            this.turnoverRateEndColor = turnoverRateEndColor;
        }

        public String getSalesStartColor() {
            return salesStartColor;
        }

        public String getSalesEndColor() {
            return salesEndColor;
        }

        public String getCustomerPriceStartColor() {
            return customerPriceStartColor;
        }

        public String getCustomerPriceEndColor() {
            return customerPriceEndColor;
        }

        public String getTurnoverRateStartColor() {
            return turnoverRateStartColor;
        }

        public String getTurnoverRateEndColor() {
            return turnoverRateEndColor;
        }
    }
}
