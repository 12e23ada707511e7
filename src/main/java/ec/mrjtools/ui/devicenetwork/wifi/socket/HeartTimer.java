/*
 * Sends a heartbeat request through the shared WifiSocketClient once the link has been quiet
 * longer than WifiConst.HEART_BEAT_PERIOD_TIME, and asks for a reconnect after repeated heartbeats
 * with no traffic in between. A java.util.Timer checks once a second. The ISocketListener send and
 * receive callbacks reset the idle clock and the counter, so heartbeats go out only while nothing
 * else is exchanged. stop cancels the timer thread.
 */
package ec.mrjtools.ui.devicenetwork.wifi.socket;

import android.util.Log;

import ec.mrjtools.ui.devicenetwork.wifi.WifiConst;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpBaseReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpBaseRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpHeartReq;
import ec.mrjtools.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class HeartTimer implements ISocketListener {
    private Timer mTimer;
    private String TAG = "HeartTimer";
    /**
     * Time of the last send. A receive sets it to 0, so the elapsed time is then larger than the
     * period and the next tick sends a heartbeat at once.
     */
    private long mSendTime = 0;
    /**
     * Counts heartbeats sent since the last send or receive callback reset it.
     */
    private int mHeartSendedCount = 0;

    public HeartTimer() {
    }

    private void sendHeartMsg() {
        try {
            // Stamped before sending, so a send that throws still makes the next attempt wait a
            // full period.
            mSendTime = System.currentTimeMillis();
            TcpHeartReq req = new TcpHeartReq();
            WifiSocketClient.instance().sendMsg(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        Log.i(TAG, "start heart timer");
        // Each call creates a new Timer and replaces the reference, so stop cancels only the most
        // recent one.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - mSendTime > WifiConst.HEART_BEAT_PERIOD_TIME) {
                    LogUtils.e("------->to sendHeartMsg...");
                    sendHeartMsg();
                    mHeartSendedCount++;
                    // The sixth heartbeat without a reset sets the count back to 0 and triggers a
                    // reconnect.
                    if(mHeartSendedCount > 5){//If the heart beat is not sent successfully, reconnect
                        mHeartSendedCount = 0;
                        LogUtils.e("------->to reconnect...");
                        WifiSocketClient.instance().reconnect();
                    }
                }
            }
        }, 0, 1000);
    }


    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onConnected() {
        //heart ,ignored
    }

    @Override
    public void onConnectError() {
        //heart ,ignored
    }

    @Override
    public void onReceiveMessage(TcpBaseRsp rsp) {
        Log.i(TAG, "receive message");
        mSendTime=0;
        mHeartSendedCount = 0;
    }

    @Override
    public void onSendMessage(TcpBaseReq req) {
        Log.i(TAG, "send message");
        mSendTime = System.currentTimeMillis();
        mHeartSendedCount = 0;
    }
}
