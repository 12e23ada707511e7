/*
 * Sends an update file to the device over TCP port 6010 as a series of acknowledged packets. run
 * connects with a 40-second read timeout and starts two threads. SendThread splits the file into
 * TcpSendUpdateFileReq packets in packetList and then writes a TcpRequestUpdateReq carrying the
 * file length. ReadThread handles the device's replies and drives sendPacket through currIndex,
 * the next packet to send, which only ReadThread moves. After the last packet is acknowledged, the
 * handler gets message 53, the file is deleted and shutdown closes the connection; a failed
 * connect posts message 58.
 */
package ec.mrjtools.ui.devicenetwork.business;

import android.os.Handler;
import android.util.Log;

import ec.mrjtools.ui.devicenetwork.conf.Common;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpRequestUpdateReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpSendUpdateFileReq;
import ec.mrjtools.ui.devicenetwork.wifi.message.TcpSendUpdateFileRsp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SendUpdateFileProcessor extends Thread {
    private static String TAG = SendUpdateFileProcessor.class.getSimpleName();

    private String mUpdateSendFilePath;
    private Handler mHandler;
    private Socket mSocket;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private TcpRequestUpdateReq requestUpdateReq;
    private InetSocketAddress socketAddr;
    private boolean isRunning;
    private List<TcpSendUpdateFileReq> packetList = new ArrayList<>();
    private int currIndex = 0;
    private long startTime;

    public SendUpdateFileProcessor(Handler handler, String updateSendFilePath) {
        this.mHandler = handler;
        this.mUpdateSendFilePath = updateSendFilePath;
    }

    @Override
    public void run() {
        mSocket = new Socket();
        try {
            mSocket.setSoTimeout(40000);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        socketAddr = new InetSocketAddress(Common.getDeviceHost(), 6010);

        try {
            mSocket.connect(socketAddr);
            if (mSocket.isConnected()) {
                mOutputStream = new BufferedOutputStream(mSocket.getOutputStream());
                mInputStream = new BufferedInputStream(mSocket.getInputStream());
                isRunning = true;
                new ReadThread().start();
                new SendThread().start();
            }
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(58).sendToTarget();
        }
    }

    public void shutdown() {
        // Cleared first so that ReadThread's loop stops; closing the socket also wakes a blocked
        // read with an IOException, which ReadThread only prints.
        isRunning = false;

        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close socket");
        }

        try {
            if (mInputStream != null) {
                mInputStream.close();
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

    private class SendThread extends Thread {
        @Override
        public void run() {
            startTime = System.currentTimeMillis();
            File updateSendFile = new File(mUpdateSendFilePath);
            // The request carries the file size as an int cast from File.length.
            requestUpdateReq = new TcpRequestUpdateReq((int) updateSendFile.length());
            BufferedInputStream bufferedIn = null;
            try {
                bufferedIn = new BufferedInputStream(new FileInputStream(updateSendFile));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                int readLen = 0;
                // 将文件按1024字节分包
                while (-1 != (readLen = bufferedIn.read(buf, 0, buf.length))) {
                    len += readLen;
                    baos.write(buf, 0, readLen);
                    // A single read may return fewer than 1024 bytes, so bytes build up in baos
                    // until at least 1024 are held. A packet can therefore be larger than 1024
                    // bytes, and only the last one can be smaller. A 2500-byte file read in full
                    // 1024-byte blocks gives packets of 1024, 1024 and 452 bytes.
                    if (len >= 1024) {
                        len = 0;
                        TcpSendUpdateFileReq tcpSendUpdateFileReq = new TcpSendUpdateFileReq(baos.toByteArray(), false);
                        packetList.add(tcpSendUpdateFileReq);
                        baos.reset();
                    }
                }

                // Leftover bytes below 1024 become a final packet that is already flagged as the
                // end.
                if (len > 0) {
                    TcpSendUpdateFileReq tcpSendUpdateFileReq = new TcpSendUpdateFileReq(baos.toByteArray(), true);
                    packetList.add(tcpSendUpdateFileReq);
                }

                // Also flags the last packet when the loop ended with no leftover bytes; for
                // example, a 2048-byte file read in full blocks leaves len at 0 and two unflagged
                // packets until this line.
                packetList.get(packetList.size() - 1).setIsEnd(true);
                // The update request is written only after packetList is complete, so a reply to
                // it finds every packet ready.
                mOutputStream.write(requestUpdateReq.toBytes());
                mOutputStream.flush();
            } catch (FileNotFoundException e) {
                // 文件不存在时直接结束
            } catch (IOException e) {
                // 读写失败时直接结束
            } finally {
                // Closes only the file stream; the socket stays open for ReadThread.
                if (bufferedIn != null) {
                    try {
                        bufferedIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private class ReadThread extends Thread {
        @Override
        public void run() {
            byte[] dataBuf = new byte[512];
            try {
                while (isRunning) {
                    // Each read of up to 512 bytes is handled as one reply from the device.
                    int count = mInputStream.read(dataBuf);
                    if (count == -1) {
                        break;
                    }

                    ByteBuffer bb = ByteBuffer.wrap(dataBuf);
                    ((Buffer) bb).position(7);
                    // The reply type is the big-endian int at offset 7, so bytes 00 00 01 00 there
                    // give 256. The position then returns to 0 so TcpSendUpdateFileRsp parses from
                    // the start.
                    int type = bb.getInt();
                    ((Buffer) bb).position(0);
                    switch (type) {
                        // 256 sends the packet at currIndex without moving it.
                        case 256:
                            sendPacket();
                            break;
                        case 512:
                            TcpSendUpdateFileRsp transferSegmentRsp = new TcpSendUpdateFileRsp(bb);
                            // On success the index advances and the next packet goes out. On error
                            // it steps back one, clamped at 0, and that packet is sent: an error
                            // at index 3 resends packet 2, and one at index 0 resends packet 0. A
                            // reply that is neither sends nothing, and the loop waits for more
                            // data.
                            if (transferSegmentRsp.isSuccess()) {
                                currIndex++;
                                sendPacket();
                            } else if (transferSegmentRsp.isError()) {
                                currIndex--;
                                if (currIndex < 0) {
                                    currIndex = 0;
                                }
                                sendPacket();
                            }
                            break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendPacket() {
        try {
            // currIndex reaching packetList.size() means the last packet was acknowledged; with 3
            // packets, the success reply for index 2 moves it to 3 and takes the completion
            // branch.
            if (currIndex < packetList.size()) {
                TcpSendUpdateFileReq tcpSendUpdateFileReq = packetList.get(currIndex);
                mOutputStream.write(tcpSendUpdateFileReq.toBytes());
                mOutputStream.flush();
            } else {
                mHandler.sendEmptyMessage(53);
                File updateFile = new File(mUpdateSendFilePath);
                if (updateFile.exists()) {
                    updateFile.delete();
                }
                // shutdown runs on ReadThread itself and clears isRunning, so the read loop exits
                // once this returns or its next read fails on the closed socket.
                shutdown();
            }
        } catch (IOException e) {
            // Write failures are only printed; currIndex stays unchanged and no message reaches
            // the handler.
            e.printStackTrace();
        }
    }
}
