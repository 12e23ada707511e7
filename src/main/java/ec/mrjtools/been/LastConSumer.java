/*
 * Data holder for one record with a title, amount, time and id, plus a list of DataEntity line
 * items. Both classes only store and return values and compute nothing.
 */
package ec.mrjtools.been;

import java.util.List;

public class LastConSumer {

    private String instanceTitle;
    /**
     * A double amount can carry binary rounding error when values are summed; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private String dateTime;
    private String instanceId;
    /**
     * Nothing here keeps amount equal to the totals of the items in data; each is whatever was
     * set.
     */
    private List<DataEntity> data;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setInstanceTitle(String instanceTitle) {
        this.instanceTitle = instanceTitle;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getAmount() {
        return amount;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public String getInstanceTitle() {
        return instanceTitle;
    }

    /**
     * A non-static inner class, so each DataEntity holds a hidden reference to a LastConSumer and
     * is created as outer.new DataEntity(); neither class is Serializable.
     */
    public class DataEntity {

        private String goodsImg;
        private double unitPrice;
        private double amount;
        /**
         * unitPrice, amount, total, quantity and discount are stored separately and never
         * recomputed, so total need not equal unitPrice times quantity.
         */
        private double total;
        private int quantity;
        /**
         * With the wildcard type, elements read back only as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> skus;
        private String merchantId;
        private String goodsId;
        private double discount;
        private String remark;
        private String goodsName;
        private String categoryId;

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSkus(List<?> skus) {
            this.skus = skus;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public double getAmount() {
            return amount;
        }

        public double getTotal() {
            return total;
        }

        public int getQuantity() {
            return quantity;
        }

        public List<?> getSkus() {
            return skus;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public double getDiscount() {
            return discount;
        }

        public String getRemark() {
            return remark;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }
}
