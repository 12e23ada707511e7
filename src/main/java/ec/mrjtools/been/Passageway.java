/*
 * Pairs an identifier string with a boolean flag that stays false until setPositive(true) is
 * called; neither setter checks its input.
 */
package ec.mrjtools.been;

public class Passageway {
  private String passagewayId;
  private boolean positive;

  public String getPassagewayId() {
    return passagewayId;
  }

  public void setPassagewayId(String passagewayId) {
    this.passagewayId = passagewayId;
  }

  public boolean isPositive() {
    return positive;
  }

  public void setPositive(boolean positive) {
    this.positive = positive;
  }
}
