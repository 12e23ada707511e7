/*
 * Serializable detail record for one business entity. It holds the entity's code, title, owning
 * organization, opening hours, area, rent, address, contacts and time-zone id. Being Serializable
 * lets a screen pass the whole record in an Intent. Times are kept as strings, and area and rent
 * are BigDecimal so decimal amounts keep their exact digits.
 */
package ec.mrjtools.been;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 业务实体详情（instance/detail）
 */
public class EntityDetail implements Serializable {
    private String id;
    private String code;
    private String title;
    /**
     * The organization id and name are independent copies, so changing one does not update the
     * other.
     */
    private String organizationId;
    private String organizationName;
    /**
     * Opening and closing times stay as text. Nothing here parses them or checks that closing
     * comes after opening.
     */
    private String openTime;
    private String closeTime;
    /**
     * BigDecimal avoids binary rounding, so 12.30 stays exactly 12.30. Compare values with
     * compareTo: equals also checks scale, so 12.3 does not equal 12.30.
     */
    private BigDecimal square;//面积
    private BigDecimal rent;//租金
    private String address;
    private String contact;//联系人
    private String mobile;
    private String telphone;//门店电话
    /**
     * Kept as a plain string and not validated, so turning it into a TimeZone is left to the
     * caller.
     */
    private String timezoneId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public BigDecimal getSquare() {
        return square;
    }

    public void setSquare(BigDecimal square) {
        this.square = square;
    }

    public BigDecimal getRent() {
        return rent;
    }

    public void setRent(BigDecimal rent) {
        this.rent = rent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }
}
