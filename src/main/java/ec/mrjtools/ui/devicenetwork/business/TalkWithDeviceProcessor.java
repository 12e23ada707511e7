/*
 * Drives the setup conversation with a device over the shared WifiSocketClient: doProcess
 * registers mSocketListener and opens the socket on a background thread, and each reply the
 * listener receives decides the next request, so the steps run as a chain of request and reply.
 * Tracked requests are kept in currentReq and resent once after three seconds unless a reply
 * cancels the timer first. Progress reaches the Handler as bare what codes. stop releases the
 * socket and resets the flags so doProcess can run again.
 */
package ec.mrjtools.ui.devicenetwork.business;

import android.os.Handler;
import android.os.Message;

import ec.mrjtools.ui.devicenetwork.utils.LogUtils;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpBaseReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpBaseRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDevLogReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceSnReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceSnRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceVersionReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceVersionRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpSendDevAuthReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpSetDevNameReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpUpdDevDNSConfReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpUpdDevNetConfReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpUpdSetServerIpReq;
import ec.mrjtools.ui.devicenetwork.wifi.socket.ISocketListener;
import ec.mrjtools.ui.devicenetwork.wifi.socket.WifiSocketClient;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 与设备进行命令交互并且发送系统参数的类
 */
public class TalkWithDeviceProcessor extends Processor {
    /**
     * 发送消息超时重发时间
     */
    private static final long SEND_TOLERENCE_TIME = 3000L;
    private static String TAG = "TalkWithDeviceProcessor";
    /**
     * Set on the first onConnected after doProcess so repeated connect callbacks don't restart the
     * handshake; cleared again by doProcess and stop.
     */
    private boolean mSendedMsg = false;

    private boolean stoped = false;
    /**
     * Stays null unless setIpAndPort gives a value; after the version reply a non-null ip sends
     * the server address, otherwise the SN is requested directly.
     */
    private String ip = null;
    private int port;
    private String domain;
    private String mImei;

    public TalkWithDeviceProcessor(Handler handler, String imei) {
        super(handler);
        this.mImei = imei;
    }

    /**
     * Only this request can be resent, so when two requests go out back to back, as sendAuth then
     * setSysServerIp do, only the second can be retried.
     */
    private TcpBaseReq currentReq;

    // 合理认为在3S内发送msg失败。
    void startTimer() {
        // A new request drops the previous resend. The task fires once after SEND_TOLERENCE_TIME
        // and never reschedules, so each request is resent at most once.
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }
        sendTimer = new Timer();
        sendTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (currentReq != null) {
                    WifiSocketClient.instance().sendMsg(currentReq);
                    LogUtils.i(TAG, "resend msg:" + currentReq.toString());
                }
            }
        }, SEND_TOLERENCE_TIME);
    }

    void cancelTimer() {
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
            // Clearing the request with the timer means a reply ends retries for it; the next
            // request must set currentReq again before calling startTimer.
            currentReq = null;
        }
    }

    private Timer sendTimer;

    /**
     * Needs to be called before the device reports its version for the Auth and server address
     * steps to run; a null domain skips sendAuth.
     */
    public void setIpAndPort(String ip, int port, String domain) {
        this.ip = ip;
        this.port = port;
        this.domain = domain;
    }

    @Override
    public void doProcess() {
        stoped = false;
        mSendedMsg = false;

        // Registered before the socket thread starts so the connect callback reaches this
        // listener.
        WifiSocketClient.instance().addSocketListener(mSocketListener);
        new Thread() {
            public void run() {
                WifiSocketClient.instance().initialize(mImei);
            }
        }.start();
    }

    private ISocketListener mSocketListener = new ISocketListener() {
        @Override
        // 与设备建立联系的前4步都在此回调中
        public void onReceiveMessage(TcpBaseRsp msg) {
            // Reply numbers drive the chain: 17 (log) leads to the version request, 14 (version)
            // to Auth and then the server address or the SN, 18 to the SN, while 13, 15 and 11 end
            // in what codes sent to the Handler.
            switch (msg.getNumber()) {
                case 13:
                    TcpGetDeviceSnRsp rsp = (TcpGetDeviceSnRsp) msg;
                    LogUtils.i("收到设备发过来的SN:" + rsp.getSN());
                    cancelTimer();
                    setDeviceSN(rsp.getSN());
                    Message message1 = new Message();
                    // An ACK maps to 8 and a non-ACK to 9; the same pairing gives 10/11 for reply
                    // 15 and 12/13 for reply 11.
                    message1.what = msg.isACK() ? 8 : 9;
                    TalkWithDeviceProcessor.super.getHandler().sendMessage(message1);
                    break;
                case 14:
                    cancelTimer();
                    TcpGetDeviceVersionRsp rsp1 = (TcpGetDeviceVersionRsp) msg;
                    LogUtils.i("收到设备发来的版本号:" + rsp1.getVersion());

                    sendAuth();
                    if (ip != null) {
                        setSysServerIp();
                    } else {
                        requestDeviceSN();
                    }
                    break;
                case 15:
                    cancelTimer();
                    Message message2 = new Message();
                    message2.what = msg.isACK() ? 10 : 11;
                    TalkWithDeviceProcessor.super.getHandler().sendMessage(message2);
                    break;
                case 17:
                    // The version request follows whether or not the log reply is an ACK; no
                    // cancelTimer is needed because getBondLog never starts one.
                    if (msg.isACK()) {
                        LogUtils.i("收到设备日志...");
                    }
                    requestDeviceVersion();
                    break;
                case 18:
                    cancelTimer();
                    requestDeviceSN();
                    break;
                case 19:
                    cancelTimer();
                    LogUtils.s("收到设置domain的回应");
                    break;
                case 11:
                    cancelTimer();
                    // The socket is released before the result code is posted.
                    stop();
                    Message message = new Message();
                    message.what = msg.isACK() ? 12 : 13;
                    TalkWithDeviceProcessor.super.getHandler().sendMessage(message);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onSendMessage(TcpBaseReq msg) {

        }

        @Override
        public void onConnected() {
            LogUtils.e("----->onConnected");
            // Posts 5, sends the untracked log request, then posts 7; the rest of the chain starts
            // from the log reply.
            if (!mSendedMsg) {
                mSendedMsg = true;
                Message msg = new Message();
                msg.what = 5;
                TalkWithDeviceProcessor.super.getHandler().sendMessage(msg);
                // 第一步：发送日志请求
                getBondLog();
                // 第二步：通知开始获取设备版本号
                Message msg2 = new Message();
                msg2.what = 7;
                TalkWithDeviceProcessor.super.getHandler().sendMessage(msg2);
            }
        }

        @Override
        public void onConnectError() {
            Message msg = new Message();
            msg.what = 6;
            TalkWithDeviceProcessor.super.getHandler().sendMessage(msg);

        }

    };

    private String deviceSN;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    // 发送设备SN请求
    private void requestDeviceSN() {
        // Send, store as currentReq, then start the timer: every tracked request follows this
        // order.
        TcpGetDeviceSnReq msg = new TcpGetDeviceSnReq();
        WifiSocketClient.instance().sendMsg(msg);
        currentReq = msg;
        startTimer();
    }

    // 设置设备服务器地址
    private void setSysServerIp() {
        if (this.ip != null) {
            TcpUpdSetServerIpReq msg = new TcpUpdSetServerIpReq(this.ip, this.port);
            WifiSocketClient.instance().sendMsg(msg);
            currentReq = msg;
            startTimer();
        }
    }

    // 发送版本号请求
    private void requestDeviceVersion() {
        TcpGetDeviceVersionReq msg = new TcpGetDeviceVersionReq();
        WifiSocketClient.instance().sendMsg(msg);
        currentReq = msg;
        startTimer();
    }

    /**
     * 发送网络配置
     */
    public void sendSysNet(TcpUpdDevNetConfReq msg) {
        if (msg != null) {
            LogUtils.i(TAG, "发送网络配置参数:" + msg.toString());
            WifiSocketClient.instance().sendMsg(msg);
            currentReq = msg;
            startTimer();
        }
    }

    /**
     * 发送DNS
     */
    public void sendDNS(String primaryDNS, String secondaryDNS) {
        TcpUpdDevDNSConfReq msg = new TcpUpdDevDNSConfReq(primaryDNS, secondaryDNS);
        WifiSocketClient.instance().sendMsg(msg);
        currentReq = msg;
        startTimer();
    }

    /**
     * 发送domain
     */
    public void sendAuth() {
        if (this.domain != null) {
            TcpSendDevAuthReq msg = new TcpSendDevAuthReq(this.domain);
            LogUtils.i(TAG, "发送Auth参数:" + this.domain);
            WifiSocketClient.instance().sendMsg(msg);
            currentReq = msg;
            startTimer();
        }
    }

    /**
     * 发送获取日志请求
     */
    public void getBondLog() {
        // Not stored in currentReq nor timed, so it is never resent; the chain continues only when
        // reply 17 arrives.
        TcpGetDevLogReq msg = new TcpGetDevLogReq();
        WifiSocketClient.instance().sendMsg(msg);

    }

    /**
     * 发送设备名称 即DN
     */
    public void sendSysDevName(String devName) {
        TcpSetDevNameReq msg = new TcpSetDevNameReq(devName);
        WifiSocketClient.instance().sendMsg(msg);
        currentReq = msg;
        startTimer();
    }

    private void closeTCPScoket() {
        WifiSocketClient.instance().release();
    }

    public void stop() {
        // Returns early when already stopped so the socket is released once per run.
        if (stoped) {
            return;
        }
        stoped = true;
        mSendedMsg = false;
        closeTCPScoket();
    }
}
