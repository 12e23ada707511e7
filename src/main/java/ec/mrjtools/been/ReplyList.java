/*
 * Describes a reply with its text, author ids and name, creation time and image URLs, and carries
 * a list of sub-replies. Each sub-reply is a ReplySubVoListBean with its own id, parent reply id,
 * staff id and name, text and time. Both classes only store values. Nothing sets a sub-reply's
 * subReplyId from the outer replyId, and nothing checks that the two match.
 */
package ec.mrjtools.been;

import java.util.List;

public class ReplyList {
  private String replyId;
  private String replyRecordId;
  private String replyText;
  /**
   * This field is separate from staffId below. The two setters write independently, and no code
   * keeps the values equal.
   */
  private String replyStaffId;
  private String staffId;
  private String replyStaffName;
  private String replyCreateAt;
  /**
   * Both list getters return the stored reference itself, so a caller that adds to or clears the
   * returned list changes this object's content. They return null when no list was set.
   */
  private List<String> imgurlList;
  private List<ReplySubVoListBean> replySubVoList;

  public String getReplyId() {
    return replyId;
  }

  public void setReplyId(String replyId) {
    this.replyId = replyId;
  }

  public String getReplyRecordId() {
    return replyRecordId;
  }

  public void setReplyRecordId(String replyRecordId) {
    this.replyRecordId = replyRecordId;
  }

  public String getReplyText() {
    return replyText;
  }

  public void setReplyText(String replyText) {
    this.replyText = replyText;
  }

  public String getReplyStaffId() {
    return replyStaffId;
  }

  public void setReplyStaffId(String replyStaffId) {
    this.replyStaffId = replyStaffId;
  }

  public String getReplyStaffName() {
    return replyStaffName;
  }

  public void setReplyStaffName(String replyStaffName) {
    this.replyStaffName = replyStaffName;
  }

  public String getReplyCreateAt() {
    return replyCreateAt;
  }

  public void setReplyCreateAt(String replyCreateAt) {
    this.replyCreateAt = replyCreateAt;
  }

  public String getStaffId() {
    return staffId;
  }

  public void setStaffId(String staffId) {
    this.staffId = staffId;
  }

  public List<String> getImgurlList() {
    return imgurlList;
  }

  public void setImgurlList(List<String> imgurlList) {
    this.imgurlList = imgurlList;
  }

  public List<ReplySubVoListBean> getReplySubVoList() {
    return replySubVoList;
  }

  public void setReplySubVoList(List<ReplySubVoListBean> replySubVoList) {
    this.replySubVoList = replySubVoList;
  }

  /**
   * Because this class is static, it can be built with new ReplyList.ReplySubVoListBean() without
   * any ReplyList instance, unlike an inner class that needs an outer object.
   */
  public static class ReplySubVoListBean {

    private String subId;
    private String subReplyId;
    private String subStaffId;
    private String staffName;
    private String subText;
    /**
     * Like replyCreateAt, this is held as an unparsed String.
     */
    private String subCreateAt;

    public String getSubId() {
      return subId;
    }

    public void setSubId(String subId) {
      this.subId = subId;
    }

    public String getSubReplyId() {
      return subReplyId;
    }

    public void setSubReplyId(String subReplyId) {
      this.subReplyId = subReplyId;
    }

    public String getSubStaffId() {
      return subStaffId;
    }

    public void setSubStaffId(String subStaffId) {
      this.subStaffId = subStaffId;
    }

    public String getStaffName() {
      return staffName;
    }

    public void setStaffName(String staffName) {
      this.staffName = staffName;
    }

    public String getSubText() {
      return subText;
    }

    public void setSubText(String subText) {
      this.subText = subText;
    }

    public String getSubCreateAt() {
      return subCreateAt;
    }

    public void setSubCreateAt(String subCreateAt) {
      this.subCreateAt = subCreateAt;
    }
  }
}
