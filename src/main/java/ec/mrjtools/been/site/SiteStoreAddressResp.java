/*
 * Describes one store in a location listing: ids, a title, an address, coordinates and a distance.
 * The fields are boxed or object types, so unset values read null, except that getDistance
 * substitutes zero for a null distance.
 */
package ec.mrjtools.been.site;

import java.math.BigDecimal;

/**
 * 名称： SiteStoreAddressResp 类
 * 描述： 亲临专柜列表
 */
public class SiteStoreAddressResp {
    private Long instanceId;                 //主键  门店id

    private Long instanceMerchantId;         //  商铺id，外键

    private String instanceTitle;            //商铺title

    /**
     * BigDecimal keeps the supplied decimal digits exactly, with no floating-point rounding.
     */
    private BigDecimal instanceLongitude;   //经度

    private BigDecimal instanceLatitude;    //纬度

    /**
     * No code here computes distance from the coordinates; it holds whatever the caller sets.
     */
    private BigDecimal distance;    //距离

    private String instanceAddress;  //门店地址


    public Long getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Long instanceId) {
        this.instanceId = instanceId;
    }

    public Long getInstanceMerchantId() {
        return instanceMerchantId;
    }

    public void setInstanceMerchantId(Long instanceMerchantId) {
        this.instanceMerchantId = instanceMerchantId;
    }

    public String getInstanceTitle() {
        return instanceTitle;
    }

    public void setInstanceTitle(String instanceTitle) {
        this.instanceTitle = instanceTitle;
    }

    public BigDecimal getInstanceLongitude() {
        return instanceLongitude;
    }

    public void setInstanceLongitude(BigDecimal instanceLongitude) {
        this.instanceLongitude = instanceLongitude;
    }

    public BigDecimal getInstanceLatitude() {
        return instanceLatitude;
    }

    public void setInstanceLatitude(BigDecimal instanceLatitude) {
        this.instanceLatitude = instanceLatitude;
    }

    public BigDecimal getDistance() {
        // A new BigDecimal zero is returned for null, so callers can do arithmetic or comparisons
        // without a null check, though an unset distance and a real zero then look the same.
        return distance == null ? new BigDecimal(0) : distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public String getInstanceAddress() {
        return instanceAddress;
    }

    public void setInstanceAddress(String instanceAddress) {
        this.instanceAddress = instanceAddress;
    }
}
