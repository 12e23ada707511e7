/*
 * Models a result set: a total stored as a String and a list of RowsBean rows. Each row holds a
 * title, start, end, deadline and interval times, scene and term ids and titles, state codes, task
 * counts and rates, paging values and the instance ids it covers. Everything is stored and
 * returned as given, and no field is computed from another.
 */
package ec.mrjtools.been;

import java.util.List;

public class SpotPlanList {

  /**
   * This is a String rather than a number and is never checked against rows. It can differ from
   * getRows().size(); for example, the total can be "25" while rows holds 10 entries.
   */
  private String total;
  /**
   * getRows returns the stored list itself, or null if none was set, so changes made through the
   * returned list show up in this object.
   */
  private List<RowsBean> rows;

  public String getTotal() {
    return total;
  }

  public void setTotal(String total) {
    this.total = total;
  }

  public List<RowsBean> getRows() {
    return rows;
  }

  public void setRows(List<RowsBean> rows) {
    this.rows = rows;
  }

  /**
   * Because this class is static, rows can be built with new SpotPlanList.RowsBean() apart from
   * any SpotPlanList.
   */
  public static class RowsBean {

    /**
     * The Object-typed fields accept any value and return it unchanged. Nothing here converts them
     * to numbers, so callers must check the runtime type and null before doing arithmetic.
     */
    private Object personIds;
    private int instanceCount;
    private Object spotTaskVoList;
    /**
     * The four task counts and fraction, passRate and completionRate are independent. Setting
     * taskQualifiedCount to 8 and taskUnqualifiedCount to 2 does not make passRate 0.8; passRate
     * stays whatever was last stored.
     */
    private Object taskQualifiedCount;
    private Object taskUnqualifiedCount;
    private Object taskUnfinishedCount;
    private Object taskCompleteCount;
    private Object fraction;
    private Object passRate;
    private Object completionRate;
    /**
     * This is separate from the int spotState below. The two are written by different setters and
     * can disagree.
     */
    private Object state;
    private Object time;
    /**
     * All time fields are plain Strings, and nothing checks that spotStartTime comes before
     * spotEndTime or spotDeadlineTime. String comparison is lexical, so the values sort correctly
     * only when they all share one fixed-width format.
     */
    private String spotDeadlineTime;
    private String spotId;
    private String spotTitle;
    private String spotStartTime;
    private String spotEndTime;
    private String spotTime;
    private String spotSceneId;
    private String spotTimeInterval;
    /**
     * This int code defaults to 0, which cannot be told apart from an explicit 0. spotPresentation
     * behaves the same way.
     */
    private int spotState;
    private String spotCreateTime;
    private String spotStaffId;
    private int spotPresentation;
    /**
     * This field is Object-typed and independent of the String sceneTitle below; a row can carry
     * one, both or neither.
     */
    private Object spotSceneTitle;
    private String sceneTitle;
    private String termId;
    private String termTitle;
    /**
     * These paging values are kept on each row rather than on SpotPlanList, and nothing here uses
     * them to slice rows.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * The list reference is kept as given, and getInstanceIds returns that same list.
     * instanceCount is not updated from the list's size.
     */
    private List<String> instanceIds;

    public String getSpotId() {
      return spotId;
    }

    public void setSpotId(String spotId) {
      this.spotId = spotId;
    }

    public String getSpotTitle() {
      return spotTitle;
    }

    public void setSpotTitle(String spotTitle) {
      this.spotTitle = spotTitle;
    }

    public String getSpotStartTime() {
      return spotStartTime;
    }

    public void setSpotStartTime(String spotStartTime) {
      this.spotStartTime = spotStartTime;
    }

    public String getSpotEndTime() {
      return spotEndTime;
    }

    public void setSpotEndTime(String spotEndTime) {
      this.spotEndTime = spotEndTime;
    }

    public String getSpotTime() {
      return spotTime;
    }

    public void setSpotTime(String spotTime) {
      this.spotTime = spotTime;
    }

    public String getSpotDeadlineTime() {
      return spotDeadlineTime;
    }

    public void setSpotDeadlineTime(String spotDeadlineTime) {
      this.spotDeadlineTime = spotDeadlineTime;
    }

    public String getSpotSceneId() {
      return spotSceneId;
    }

    public void setSpotSceneId(String spotSceneId) {
      this.spotSceneId = spotSceneId;
    }

    public Object getSpotSceneTitle() {
      return spotSceneTitle;
    }

    public void setSpotSceneTitle(Object spotSceneTitle) {
      this.spotSceneTitle = spotSceneTitle;
    }

    public String getSpotTimeInterval() {
      return spotTimeInterval;
    }

    public void setSpotTimeInterval(String spotTimeInterval) {
      this.spotTimeInterval = spotTimeInterval;
    }

    public int getSpotState() {
      return spotState;
    }

    public void setSpotState(int spotState) {
      this.spotState = spotState;
    }

    public String getSpotCreateTime() {
      return spotCreateTime;
    }

    public void setSpotCreateTime(String spotCreateTime) {
      this.spotCreateTime = spotCreateTime;
    }

    public String getSpotStaffId() {
      return spotStaffId;
    }

    public void setSpotStaffId(String spotStaffId) {
      this.spotStaffId = spotStaffId;
    }

    public int getSpotPresentation() {
      return spotPresentation;
    }

    public void setSpotPresentation(int spotPresentation) {
      this.spotPresentation = spotPresentation;
    }

    public Object getState() {
      return state;
    }

    public void setState(Object state) {
      this.state = state;
    }

    public String getSceneTitle() {
      return sceneTitle;
    }

    public void setSceneTitle(String sceneTitle) {
      this.sceneTitle = sceneTitle;
    }

    public int getInstanceCount() {
      return instanceCount;
    }

    public void setInstanceCount(int instanceCount) {
      this.instanceCount = instanceCount;
    }

    public String getTermId() {
      return termId;
    }

    public void setTermId(String termId) {
      this.termId = termId;
    }

    public String getTermTitle() {
      return termTitle;
    }

    public void setTermTitle(String termTitle) {
      this.termTitle = termTitle;
    }

    public Object getPersonIds() {
      return personIds;
    }

    public void setPersonIds(Object personIds) {
      this.personIds = personIds;
    }

    public Object getSpotTaskVoList() {
      return spotTaskVoList;
    }

    public void setSpotTaskVoList(Object spotTaskVoList) {
      this.spotTaskVoList = spotTaskVoList;
    }

    public Object getTaskQualifiedCount() {
      return taskQualifiedCount;
    }

    public void setTaskQualifiedCount(Object taskQualifiedCount) {
      this.taskQualifiedCount = taskQualifiedCount;
    }

    public Object getTaskUnqualifiedCount() {
      return taskUnqualifiedCount;
    }

    public void setTaskUnqualifiedCount(Object taskUnqualifiedCount) {
      this.taskUnqualifiedCount = taskUnqualifiedCount;
    }

    public Object getTaskUnfinishedCount() {
      return taskUnfinishedCount;
    }

    public void setTaskUnfinishedCount(Object taskUnfinishedCount) {
      this.taskUnfinishedCount = taskUnfinishedCount;
    }

    public Object getTaskCompleteCount() {
      return taskCompleteCount;
    }

    public void setTaskCompleteCount(Object taskCompleteCount) {
      this.taskCompleteCount = taskCompleteCount;
    }

    public Object getFraction() {
      return fraction;
    }

    public void setFraction(Object fraction) {
      this.fraction = fraction;
    }

    public Object getPassRate() {
      return passRate;
    }

    public void setPassRate(Object passRate) {
      this.passRate = passRate;
    }

    public Object getCompletionRate() {
      return completionRate;
    }

    public void setCompletionRate(Object completionRate) {
      this.completionRate = completionRate;
    }

    public Object getTime() {
      return time;
    }

    public void setTime(Object time) {
      this.time = time;
    }

    public int getPageIndex() {
      return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
      this.pageIndex = pageIndex;
    }

    public int getPageSize() {
      return pageSize;
    }

    public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
    }

    public List<String> getInstanceIds() {
      return instanceIds;
    }

    public void setInstanceIds(List<String> instanceIds) {
      this.instanceIds = instanceIds;
    }
  }
}
