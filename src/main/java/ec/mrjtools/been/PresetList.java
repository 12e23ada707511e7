/*
 * Stores one preset's id, name, position index and image string, the channel and device ids it
 * refers to, and a delete flag; every value passes through its setter unchanged.
 */
package ec.mrjtools.been;

public class PresetList {

  private String presetId;
  private String presetName;
  /**
   * Because this is an int, it reads 0 when never set, and that cannot be told apart from an
   * explicit index of 0.
   */
  private int presetIndex;
  private String presetImg;
  private String presetChanelId;
  private String presetDeviceId;
  /**
   * The accessors are isDelete and setDelete, so under JavaBeans naming the property is "delete"
   * while the field itself is isDelete.
   */
  private boolean isDelete;

  public String getPresetId() {
    return presetId;
  }

  public void setPresetId(String presetId) {
    this.presetId = presetId;
  }

  public String getPresetName() {
    return presetName;
  }

  public void setPresetName(String presetName) {
    this.presetName = presetName;
  }

  public int getPresetIndex() {
    return presetIndex;
  }

  public void setPresetIndex(int presetIndex) {
    this.presetIndex = presetIndex;
  }

  public String getPresetImg() {
    return presetImg;
  }

  public void setPresetImg(String presetImg) {
    this.presetImg = presetImg;
  }

  public String getPresetChanelId() {
    return presetChanelId;
  }

  public void setPresetChanelId(String presetChanelId) {
    this.presetChanelId = presetChanelId;
  }

  public String getPresetDeviceId() {
    return presetDeviceId;
  }

  public void setPresetDeviceId(String presetDeviceId) {
    this.presetDeviceId = presetDeviceId;
  }

  public boolean isDelete() {
    return isDelete;
  }

  public void setDelete(boolean delete) {
    isDelete = delete;
  }

}
