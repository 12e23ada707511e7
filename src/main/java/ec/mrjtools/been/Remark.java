/*
 * Holds one remark: its content and creation time as text, the guest, staff and merchant ids it
 * links, and the staff member's name and mobile. Each getter returns exactly what its matching
 * setter stored, and null before that.
 */
package ec.mrjtools.been;

public class Remark {
  private String remarkGuestId;
  private String remarkContent;
  private String remarkStaffId;
  /**
   * It is stored as an unparsed String, so any sorting or comparison on it works on the text, not
   * on the time.
   */
  private String remarkCreateTime;
  private String staffMobile;
  private String remarkMerchantId;
  private String staffName;

  public String getRemarkGuestId() {
    return remarkGuestId;
  }

  public void setRemarkGuestId(String remarkGuestId) {
    this.remarkGuestId = remarkGuestId;
  }

  public String getRemarkContent() {
    return remarkContent;
  }

  public void setRemarkContent(String remarkContent) {
    this.remarkContent = remarkContent;
  }

  public String getRemarkStaffId() {
    return remarkStaffId;
  }

  public void setRemarkStaffId(String remarkStaffId) {
    this.remarkStaffId = remarkStaffId;
  }

  public String getRemarkCreateTime() {
    return remarkCreateTime;
  }

  public void setRemarkCreateTime(String remarkCreateTime) {
    this.remarkCreateTime = remarkCreateTime;
  }

  public String getStaffMobile() {
    return staffMobile;
  }

  public void setStaffMobile(String staffMobile) {
    this.staffMobile = staffMobile;
  }

  public String getRemarkMerchantId() {
    return remarkMerchantId;
  }

  public void setRemarkMerchantId(String remarkMerchantId) {
    this.remarkMerchantId = remarkMerchantId;
  }

  public String getStaffName() {
    return staffName;
  }

  public void setStaffName(String staffName) {
    this.staffName = staffName;
  }
}
