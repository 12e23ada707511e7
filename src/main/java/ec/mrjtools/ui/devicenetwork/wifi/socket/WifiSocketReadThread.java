/*
 * Reads response messages from a device's Wi-Fi TCP socket on a background thread and passes each
 * decoded response to every registered ISocketListener. It runs in two phases: it first expects a
 * log reply, which is a 10-byte header and, if that is an ACK, a 60-byte block and then log text
 * collected into builder. After that it reads framed messages, each a 10-byte header plus a body,
 * and picks the response class by the message type. The listener list must be set before the
 * thread starts. Any read or parse exception ends the loop.
 */
package ec.mrjtools.ui.devicenetwork.wifi.socket;

import ec.mrjtools.ui.devicenetwork.utils.AppUtils;
import ec.mrjtools.ui.devicenetwork.utils.StringUtils;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpBaseRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDevLogRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceSnRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceVersionRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpUpdDevDNSConfRsp;
import ec.mrjtools.utils.LogUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public class WifiSocketReadThread extends Thread {

    private DataInputStream mReader;
    private Socket mSocket;
    private boolean isStop = false;
    String mImei;
    private StringBuilder builder = new StringBuilder();
    private static String TAG = "WifiSocketReadThread";
    private List<ISocketListener> mSocketListener;
    /**
     * If getInputStream throws, the error is only logged and mReader stays null, so the first read
     * in run throws and the thread ends through its catch.
     */
    public WifiSocketReadThread(Socket socket,String imei) {
        mImei = imei;
        mSocket = socket;
        try {
            mReader = new DataInputStream(mSocket.getInputStream());
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * The flag is checked only between messages, so a thread blocked inside a read keeps waiting
     * until data arrives or the socket fails.
     */
    public void setStop(boolean stop){
        isStop = stop;
    }

    /**
     * The list is iterated for every message, so a null list throws inside run and stops the
     * thread.
     */
    public void setSocketListener(List<ISocketListener> sockListeners){
        this.mSocketListener = sockListeners;
    }

    @Override
    public void run() {

        byte[] buffer = new byte[512];//存在512大小的包

        TcpBaseRsp respond = null;
        // While false, incoming bytes are parsed as the log reply; it becomes true once that reply
        // is handled.
        boolean haveReadLog = false;
        try {
            while (!isStop) {
                LogUtils.d("haveReadLog:"+haveReadLog);
                if(!haveReadLog){
                    mReader.readFully(buffer,0,10);
                    // 读10个字节到缓存区
                    ByteBuffer msgBuffer = ByteBuffer.wrap(buffer);
                    ((Buffer) msgBuffer).position(0);
                    respond = new TcpGetDevLogRsp(msgBuffer);

                    if(respond.isACK() == false){
                        // 通知消息给监听者
                        for(ISocketListener listener : mSocketListener){
                            listener.onReceiveMessage(respond);
                        }
                        /**对于进行日志读取的请求，直到读完日志才认为消息处理完毕，所以设定一个flag**/
                        haveReadLog = true;
                        continue;
                    }else{
                        // These 60 bytes are read into the buffer from offset 0 and replace the
                        // header, so the offsets below refer to this block.
                        mReader.readFully(buffer, 0, 60);
                        ((Buffer) msgBuffer).position(56);
                        // ByteBuffer is big-endian by default, so bytes 00 00 04 00 at offsets 56
                        // to 59 give a length of 1024.
                        int logLen = msgBuffer.getInt();

                        // The limit is 1 MiB. A larger length skips the log and leaves haveReadLog
                        // false, so the next 10 bytes are parsed as a new log header.
                        if(logLen < 1048576){
                            byte[] logText = new byte[logLen];
                            appendLog(msgBuffer);
                            mReader.readFully(logText);
                            builder.append(AppUtils.castByteToString(logText));
                            LogUtils.i("日志长度为:"+logLen);
                            // 通知消息给监听者
                            for(ISocketListener listener : mSocketListener){
                                listener.onReceiveMessage(respond);
                            }
                            haveReadLog = true;
                        }else{
                            continue;
                        }
                    }
                }else{
                    // Reading one byte first lets a clean end of stream (-1) end the loop instead
                    // of throwing inside readFully.
                    int len = mReader.read(buffer, 0, 1);
                    if (len == -1) {
                        break;
                    }
                    // 读满消息头，再按头部的数据长度读满整条消息
                    mReader.readFully(buffer, 1, 9);
                    // The body length is the big-endian int in header bytes 6 to 9. For example,
                    // 00 00 00 14 reads 20 body bytes into offsets 10 to 29.
                    mReader.readFully(buffer, 10, ByteBuffer.wrap(buffer, 6, 4).getInt());
                    ByteBuffer msgBuffer = ByteBuffer.wrap(buffer);
                    // 消息类型位于偏移2处
                    ((Buffer) msgBuffer).position(2);
                    short type = msgBuffer.getShort();
                    ((Buffer) msgBuffer).position(0);
                    switch (type) {

                        case 11:
                            respond = new TcpBaseRsp(msgBuffer);
                            break;

                        case 12:
                            respond = new TcpBaseRsp(msgBuffer);
                            break;

                        case 13://获取设备SN
                            respond = new TcpGetDeviceSnRsp(msgBuffer);
                            break;
                        case 14:
                            respond = new TcpGetDeviceVersionRsp(msgBuffer);
                            break;
                        case 15:
                            respond = new TcpBaseRsp(msgBuffer);
                            break;
                        case 16:
                            respond = new TcpUpdDevDNSConfRsp(msgBuffer);
                            break;
                        case 18://系统设置服务器IP
                            respond = new TcpBaseRsp(msgBuffer);
                            break;

                        case 19:
                            respond = new TcpBaseRsp(msgBuffer);
                            break;

                        // An unknown type leaves respond holding the previous response object,
                        // which is then passed to listeners again.
                        default:
                            break;
                    }
                    // 通知消息给监听者
                    for(ISocketListener listener : mSocketListener){
                        listener.onReceiveMessage(respond);
                    }
                }
            }
        }catch(Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Takes bytes 0 to 7 and 24 to 55 of the 60-byte block, which end just before the length field
     * at 56, and appends them as one line separated by two spaces.
     */
    void appendLog(ByteBuffer buffer){

        byte[] log_wanted = new byte[8];
        byte[] date_time = new byte[32];
        ((Buffer) buffer).position(0);
        buffer.get(log_wanted);
        ((Buffer) buffer).position(24);
        buffer.get(date_time);
        builder.append(StringUtils.getString(log_wanted)+"  ");
        builder.append(StringUtils.getString(date_time)+"\n");//连进build

    }
}
