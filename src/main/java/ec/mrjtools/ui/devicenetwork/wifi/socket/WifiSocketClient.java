/*
 * Keeps one process-wide TCP connection to a device and sends request messages over it. initialize
 * connects with a bounded retry loop, then creates a buffered output stream, starts a read thread
 * given the listener list and the imei string, notifies listeners and starts the heartbeat timer.
 * sendMsg queues writes on a Handler, reconnect rebuilds the socket and read thread, and release
 * clears listeners and closes everything. The heartbeat timer is itself a registered listener, so
 * it receives the connect and send events.
 */
package ec.mrjtools.ui.devicenetwork.wifi.socket;

import android.os.Handler;
import android.os.SystemClock;

import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.utils.DateUtils;
import ec.mrjtools.ui.devicenetwork.utils.LogUtils;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpBaseReq;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WifiSocketClient {

    /**
     * Created lazily by instance(); release does not clear it, so the same object is reused
     * afterwards.
     */
    private static WifiSocketClient INSTANCE;
    private final static int RECONNECT_TIMES = 10;
    private Socket socket;
    private WifiSocketReadThread mReadThread;
    private BufferedOutputStream bufOutputStream;
    private static String TAG = "WifiSocketClient";
    private InetSocketAddress socketAddr;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * calls instance(); that thread needs a Looper, and every sendMsg write runs on it.
     */
    private Handler mHandler = new Handler();
    private String mImei;
    /**
     * Reset to zero only when the attempt limit is exceeded, not after a successful connect.
     */
    private int reConnCount = 0;
    private List<ISocketListener> mSocketListener = new ArrayList<>();
    private HeartTimer mHeartTimer;
    private WifiSocketClient(){
        mHeartTimer = new HeartTimer();
        addSocketListener(mHeartTimer);
    }
    public static synchronized WifiSocketClient instance() {
        if (INSTANCE == null) {
            INSTANCE = new WifiSocketClient();
        }
        return INSTANCE;
    }
    public void addSocketListener(ISocketListener listener){
        mSocketListener.add(listener);
    }

    public void initialize(String imei) {
        mImei = imei;
        // release nulls the timer and clears the listeners, so a fresh timer is created and
        // registered again here.
        if(mHeartTimer == null){
            mHeartTimer = new HeartTimer();
            addSocketListener(mHeartTimer);
        }

            socketAddr = new InetSocketAddress(Common.getDeviceHost(),Common.getDevicePort());
            // A new Socket is built on each pass because a closed socket cannot be reconnected.
            // With a count starting at 0, failures 1 to 10 each sleep 2 seconds and the 11th ends
            // the loop, leaving an unconnected socket.
            do{
                try{
                    socket = new Socket();
                    LogUtils.i(TAG,"build tcp connection to dev:[192.168.58.1:33310]");
                    socket.connect(socketAddr);
                    if(socket.isConnected()){
                        LogUtils.i(TAG,"build tcp connection success");
                        break;
                    }
                    socket.close();

                    LogUtils.i(TAG,"build tcp connection failure");
                    Thread.sleep(2000);
                    reConnCount ++;
                    if(reConnCount > RECONNECT_TIMES){
                        reConnCount=0;
                        break;
                    }
                }catch(Exception e){
                    LogUtils.i(TAG,e.getMessage());
                    try {
                        socket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    reConnCount ++;
                    if(reConnCount <= RECONNECT_TIMES){
                        SystemClock.sleep(2000);
                    }else{
                        reConnCount=0;
                        break;
                    }
                }
            }while(true);


        // Reached with an unconnected socket when every attempt failed; initialize then returns
        // without notice, so callers must check isConnected.
        if(socket.isConnected()){
            LogUtils.i(TAG,"connected ap:192.168.58.1:33310");
            try {
                bufOutputStream = new BufferedOutputStream(socket.getOutputStream());
                mReadThread = new WifiSocketReadThread(socket,mImei);
                mReadThread.setSocketListener(mSocketListener);
                mReadThread.start();
                // Listeners hear onConnected before the heartbeat starts, and the 500 ms pause
                // delays it further; this blocks the caller.
                notifyOnConnected();
                Thread.sleep(500);
                mHeartTimer.start();

            } catch (Exception e) {
                LogUtils.i(TAG, "initialize->exception:" + e.getMessage());
            }
        }
    }

    /**
     * Writes run 200 ms later on the handler's thread, so callers return at once. If the stream is
     * null then, before initialize or after release, the message is dropped, and a failed write
     * returns before listeners are told.
     */
    public void sendMsg(final TcpBaseReq msg) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bufOutputStream != null) {
                    byte[] bs = msg.toBytes();
                    try {
                        bufOutputStream.write(bs);
                        bufOutputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.i(TAG, "sendMsg->" + e.getMessage());
                        return;
                    }

                    if(msg.getNumber() != 12) {//Messages with number 12 are not logged
                        Date date1 = new Date(System.currentTimeMillis());
                        LogUtils.i(TAG, "[" + DateUtils.getFormatDateTime(date1, "yyyy-MM-dd HH:mm:ss:SSS") + "] sendMsg->" + String.valueOf(msg));
                    }
                    notifyOnSendMsg(msg);

                }

            }
        },200);
    }

    /**
     * Makes at most 10 connect attempts, sleeping 1 second only after a failure. If all fail,
     * bufOutputStream stays null, so sendMsg drops messages.
     */
    public void reconnect() {
        int reconnectTimeout = 10;
        int tryCount = 0;
        if (mReadThread != null) {
            mReadThread.setStop(true);
            mReadThread = null;
        }
        try {
            if (bufOutputStream != null) {
                bufOutputStream.close();
            }
            socket.close();
        } catch (IOException e) {
            LogUtils.e(TAG,e.getMessage());
        }
        bufOutputStream = null;
        socket = new Socket();
        while(isConnected() == false){
            try {
                socket.connect(socketAddr);
            } catch (IOException e) {
                LogUtils.e(TAG,e.getMessage());
                SystemClock.sleep(1000);
                socket = new Socket();
            }

            if(isConnected() == true){
                try {
                    bufOutputStream = new BufferedOutputStream(socket.getOutputStream());
                    mReadThread = new WifiSocketReadThread(socket,mImei);
                    mReadThread.setSocketListener(mSocketListener);
                    mReadThread.start();
                } catch (Exception e) {
                    LogUtils.e(TAG,e.getMessage());
                }
                notifyOnConnected();
                break;
            }

            tryCount++;

            if(tryCount < reconnectTimeout){
                continue;
            }else{
                break;
            }
        }
    }

    /**
     * Throws if initialize never ran, since socket starts null. A Socket stays connected in state
     * even after close, which is why reconnect swaps in a fresh Socket first.
     */
    public boolean isConnected(){
        return socket.isConnected();
    }

    public void release() {
        // Clearing first stops events to every listener; a later initialize re-registers only the
        // heartbeat timer.
        mSocketListener.clear();
        if(mHeartTimer != null){
            mHeartTimer.stop();
            mHeartTimer = null;
        }

        if (mReadThread != null) {
            mReadThread.setStop(true);
            mReadThread = null;
        }
        try {
            if (bufOutputStream != null) {
                bufOutputStream.close();
                bufOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void notifyOnConnected(){
        for(ISocketListener listener : mSocketListener){
            listener.onConnected();
        }
    }
    /**
     * Called only after a successful flush, so listeners see only messages that were written out.
     */
    private void notifyOnSendMsg(TcpBaseReq req){
        for(ISocketListener listener : mSocketListener){
            listener.onSendMessage(req);
        }
    }

}
