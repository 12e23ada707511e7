/*
 * Request that reports the outcome of the upgrade named by upgradeId; state carries the result,
 * and STATE_SUCCESS supplies 1 as the success value.
 */
package ec.mrjtools.ui.devicenetwork.bean.device;

import ec.mrjtools.ui.devicenetwork.bean.BaseReq;

public class ReportUpdateReq extends BaseReq {
    public static int STATE_SUCCESS = 1;
    private String upgradeId;
    private int state;

    public String getUpgradeId() {
        return upgradeId;
    }

    public void setUpgradeId(String upgradeId) {
        this.upgradeId = upgradeId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
