/*
 * Reads the device's software version over TCP. run connects to the host and port from Common with
 * a 20-second read timeout. It then starts a ReadThread, posts message 54 and writes a version
 * request; a failed connect posts message 58 instead. ReadThread parses length-prefixed frames
 * until a type 14 reply arrives, then wraps it in TcpGetDeviceVersionRsp and posts it as message
 * 55. isRunning is shared by both threads and by shutdown, which stops reading and closes the
 * socket and streams.
 */
package ec.mrjtools.ui.devicenetwork.business;

import android.os.Handler;
import android.util.Log;

import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceVersionReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpGetDeviceVersionRsp;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpRequestUpdateReq;
import ec.mrjtools.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GetDeviceVersionProcessor extends Thread{
    private static String TAG = SendUpdateFileProcessor.class.getSimpleName();

    private Handler mHandler;
    private Socket mSocket;
    private OutputStream mOutputStream;
    private DataInputStream mReader;
    private TcpRequestUpdateReq requestUpdateReq;
    private InetSocketAddress socketAddr;
    private boolean isRunning;

    public GetDeviceVersionProcessor(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void run() {
        mSocket = new Socket();
        try {
            mSocket.setSoTimeout(20000);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        socketAddr = new InetSocketAddress(Common.getDeviceHost(), Common.getDevicePort());

        try {
            mSocket.connect(socketAddr);
            if (mSocket.isConnected()) {
                LogUtils.d("on connected");
                mOutputStream = new BufferedOutputStream(mSocket.getOutputStream());
                mReader = new DataInputStream(mSocket.getInputStream());
                isRunning = true;
                // The reader starts before the request goes out, so ReadThread consumes the reply
                // as soon as it arrives.
                new ReadThread().start();
                mHandler.obtainMessage(54).sendToTarget();
                requestDeviceVersion();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(58).sendToTarget();
        }
    }

    public void shutdown() {
        // Cleared before closing, so the IOException that the closed socket raises in a blocked
        // ReadThread read is not reported as message 59.
        isRunning = false;

        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close socket");
        }

        try {
            if (mReader != null) {
                mReader.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close input stream");
        }

        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close output stream");
        }
    }

    /**
     * 发送请求获取设备软件版本的通信协议到设备
     */
    public void requestDeviceVersion(){
        TcpGetDeviceVersionReq getDeviceVersionReq = new TcpGetDeviceVersionReq();
        // Does nothing if called before run has connected, because the stream exists only after a
        // successful connect; a write failure is only logged.
        if(mOutputStream != null){
            byte[] msgBody = getDeviceVersionReq.toBytes();
            try {
                mOutputStream.write(msgBody);
                mOutputStream.flush();
                LogUtils.d("Send data");
            } catch (IOException e) {
                LogUtils.e("sendMsg->" + getDeviceVersionReq);
            }
        }
    }

    private class ReadThread extends Thread {
        @Override
        public void run() {
            byte[] dataBuf = new byte[512];
            try {
                isRunning = true;
                while (isRunning) {
                    // Each frame starts with a 10-byte header. One byte is read first so that a
                    // closed stream (-1) ends the loop cleanly, and then the other nine are read
                    // fully.
                    int count = mReader.read(dataBuf, 0, 1);
                    LogUtils.d("is read:" + count);
                    if (count == -1) {
                        isRunning = false;
                        break;
                    }
                    mReader.readFully(dataBuf, 1, 9);
                    // Bytes 6 to 9 hold the body length as a big-endian int; for example, 00 00 00
                    // 20 reads 32 more bytes into positions 10 to 41. readFully throws
                    // EOFException if the stream ends mid-frame.
                    mReader.readFully(dataBuf, 10, ByteBuffer.wrap(dataBuf, 6, 4).getInt());
                    ByteBuffer bb = ByteBuffer.wrap(dataBuf);
                    ((Buffer) bb).position(2);
                    // The frame type is the big-endian short at offset 2; the position then
                    // returns to 0 so the response parser sees the whole frame.
                    int type = bb.getShort();
                    ((Buffer) bb).position(0);
                    // Only type 14 is handled; any other frame is skipped and the next header is
                    // read. The version reply ends the loop but leaves the socket open until
                    // shutdown.
                    switch (type) {
                        case 14:
                            TcpGetDeviceVersionRsp rsp = new TcpGetDeviceVersionRsp(bb);
                            mHandler.obtainMessage(55, rsp).sendToTarget();
                            isRunning = false;
                            break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read timeout after 20 seconds or an EOF mid-frame lands here, and message 59
                // is posted only if shutdown has not already cleared the flag.
                if (isRunning) {
                    mHandler.obtainMessage(59).sendToTarget();
                }
            }
        }
    }
}
