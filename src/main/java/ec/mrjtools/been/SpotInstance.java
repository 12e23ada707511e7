package ec.mrjtools.been;

/**
 * Holds one instance record: the id, title and address as strings, and the merchant id, longitude,
 * latitude and distance as untyped Object values, plus a boolean isSelete flag.
 */
public class SpotInstance {

  private String instanceId;
  /**
   * Because this is typed as Object, any value set comes back unchanged. Callers must check its
   * runtime type, and whether it is null, before casting it.
   */
  private Object instanceMerchantId;
  private String instanceTitle;
  private Object instanceLongitude;
  private Object instanceLatitude;
  /**
   * The value is stored as given, and nothing here computes it from the longitude and latitude
   * fields.
   */
  private Object distance;

  /**
   * This defaults to false. It is exposed through isSelete() and setSelete(), so the JavaBeans
   * property name is "selete".
   */
  private boolean isSelete;

  private String instanceAddress;

  public String getInstanceId() {
    return instanceId;
  }

  public void setInstanceId(String instanceId) {
    this.instanceId = instanceId;
  }

  public Object getInstanceMerchantId() {
    return instanceMerchantId;
  }

  public void setInstanceMerchantId(Object instanceMerchantId) {
    this.instanceMerchantId = instanceMerchantId;
  }

  public String getInstanceTitle() {
    return instanceTitle;
  }

  public void setInstanceTitle(String instanceTitle) {
    this.instanceTitle = instanceTitle;
  }

  public Object getInstanceLongitude() {
    return instanceLongitude;
  }

  public void setInstanceLongitude(Object instanceLongitude) {
    this.instanceLongitude = instanceLongitude;
  }

  public Object getInstanceLatitude() {
    return instanceLatitude;
  }

  public void setInstanceLatitude(Object instanceLatitude) {
    this.instanceLatitude = instanceLatitude;
  }

  public Object getDistance() {
    return distance;
  }

  public void setDistance(Object distance) {
    this.distance = distance;
  }

  public boolean isSelete() {
    return isSelete;
  }

  public void setSelete(boolean selete) {
    isSelete = selete;
  }

  public String getInstanceAddress() {
    return instanceAddress;
  }

  public void setInstanceAddress(String instanceAddress) {
    this.instanceAddress = instanceAddress;
  }
}
