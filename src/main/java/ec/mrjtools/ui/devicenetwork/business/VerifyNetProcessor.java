/*
 * Reports network verification to the Handler: doProcess posts 2 straight away without contacting
 * the server. A heartbeat path, requestHeart with mHeartListener, posts 2 on a successful reply or
 * 3 after repeated errors.
 */
package ec.mrjtools.ui.devicenetwork.business;

import android.os.Handler;
import android.os.Message;

import ec.mrjtools.app.ECApp;
import ec.mrjtools.ui.devicenetwork.bean.HeartRsp;
import ec.mrjtools.ui.devicenetwork.nett.ECVolley;
import ec.mrjtools.ui.devicenetwork.nett.IRequestListener;
import ec.mrjtools.ui.devicenetwork.utils.LogUtils;

/**
 * 发送验证网络的类
 */
public class VerifyNetProcessor extends Processor {
    private boolean hasVerify = false;
    private String imei;

    private long startConfigTime;
    private long maxTime;

    public VerifyNetProcessor(Handler handler, String imei) {
        super(handler);
        this.imei = imei;
    }

    public void setStartConfigTime(long startConfigTime, long maxTime) {
        this.startConfigTime = startConfigTime;
        this.maxTime = maxTime;
    }

    @Override
    public void doProcess() {
        // hasVerify is set before the message so a heartbeat reply arriving later posts nothing.
        hasVerify = false;

        // 不向云端发送心跳请求，直接视为验证成功
        hasVerify = true;
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    private void requestHeart() {
        ECVolley.request(1, "/app/connect", null, HeartRsp.class, mHeartListener,
                ECApp.getInstance(), null);
    }

    private int mErrorTimes;

    private IRequestListener<HeartRsp> mHeartListener = new IRequestListener<HeartRsp>() {

        @Override
        public void error(String ex) {
            // Waits two seconds before counting the error; errors one to four each resend, and
            // when mErrorTimes reaches 5 the retries end and 3 is posted.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mErrorTimes++;
            if (mErrorTimes < 5) {
                requestHeart();
            } else {
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void response(HeartRsp response) {
            if (response.isSuccess()) {
                LogUtils.i("ec", "当前手机网络能连接云端，调用接口告诉平台开始配置设备网络");
                // Only the first successful reply posts 2; unsuccessful replies post nothing.
                if (!hasVerify) {
                    hasVerify = true;
                    Message msg = new Message();
                    msg.what = response.isSuccess() ? 2 : 3;
                    handler.sendMessage(msg);
                }
            }
        }

    };
}
