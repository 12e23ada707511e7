package ec.mrjtools.been;

/**
 * Describes one scene: its id, merchant id, title, creation time and staff id, plus channel,
 * position and instance counts and an untyped device list field. Each value is only stored and
 * returned.
 */
public class SpotList {

  private String sceneId;
  private String sceneMerchantId;
  private String sceneTitle;
  private String sceneCreateAt;
  private String sceneStaffId;
  /**
   * These int counts read 0 until set, and none of them is recomputed from
   * patrolSpotSceneDeviceVoList. After setChannelCount(3), the count stays 3 whatever that field
   * holds.
   */
  private int channelCount;
  private int positionCount;
  /**
   * This is declared as Object, so its content has no fixed type here. Callers must check it,
   * including for null, before treating it as a list.
   */
  private Object patrolSpotSceneDeviceVoList;
  private int instanceCount;

  public String getSceneId() {
    return sceneId;
  }

  public void setSceneId(String sceneId) {
    this.sceneId = sceneId;
  }

  public String getSceneMerchantId() {
    return sceneMerchantId;
  }

  public void setSceneMerchantId(String sceneMerchantId) {
    this.sceneMerchantId = sceneMerchantId;
  }

  public String getSceneTitle() {
    return sceneTitle;
  }

  public void setSceneTitle(String sceneTitle) {
    this.sceneTitle = sceneTitle;
  }

  public String getSceneCreateAt() {
    return sceneCreateAt;
  }

  public void setSceneCreateAt(String sceneCreateAt) {
    this.sceneCreateAt = sceneCreateAt;
  }

  public String getSceneStaffId() {
    return sceneStaffId;
  }

  public void setSceneStaffId(String sceneStaffId) {
    this.sceneStaffId = sceneStaffId;
  }

  public int getChannelCount() {
    return channelCount;
  }

  public void setChannelCount(int channelCount) {
    this.channelCount = channelCount;
  }

  public int getPositionCount() {
    return positionCount;
  }

  public void setPositionCount(int positionCount) {
    this.positionCount = positionCount;
  }

  public Object getPatrolSpotSceneDeviceVoList() {
    return patrolSpotSceneDeviceVoList;
  }

  public void setPatrolSpotSceneDeviceVoList(Object patrolSpotSceneDeviceVoList) {
    this.patrolSpotSceneDeviceVoList = patrolSpotSceneDeviceVoList;
  }

  public int getInstanceCount() {
    return instanceCount;
  }

  public void setInstanceCount(int instanceCount) {
    this.instanceCount = instanceCount;
  }
}
