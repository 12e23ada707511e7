// Stand-in for the EZVIZ open SDK (com.videogo.openapi.EZOpenSDK): no EZVIZ cloud. controlPTZ logs the command it
// would send to the camera and reports success; createPlayer gives a player whose pictures are blank frames.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.util.LogUtil;

public class EZOpenSDK {

    private static final String TAG = "EZOpenSDK";
    private static EZOpenSDK instance;

    private EZOpenSDK() {
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    /**
     * 云台控制
     */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        LogUtil.i(TAG, "controlPTZ " + deviceSerial + "/" + cameraNo + " " + command + " " + action + " speed " + speed);
        return true;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }
}
