/*
 * Builds a PUT request of sub-type SYS_SERVER_IP, tagged 0x12, whose 20-byte payload is a fixed
 * 16-byte server address field followed by the port as a 4-byte int. dataToBuffer writes the two
 * fields in that order.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import ec.mrjtools.ui.devicenetwork.utils.StringUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TcpUpdSetServerIpReq extends TcpBaseReq {

    /**
     * 20 is the 16-byte address field plus the 4-byte int port, the same bytes dataToBuffer
     * writes.
     */
    private final static int DATA_LENGTH =  20;
    private  String serverIp="";
    private int port;

    public TcpUpdSetServerIpReq(String serverIp,int port) {
        super(MsgType.PUT, SubMsgType.SYS_SERVER_IP, (short) 0x12, DATA_LENGTH);
        this.serverIp=serverIp;
        this.port=port;

    }

    @Override
    protected void dataToBuffer() {

        ByteBuffer placeByteBuffer=ByteBuffer.allocate(16);
        ByteBuffer byteBuffer = ByteBuffer.allocate(16);

        // The address fills a 16-byte field with trailing zeros, and array() returns all 16 bytes
        // whatever the flip does. More than 16 converted bytes make put throw
        // BufferOverflowException.
        byteBuffer.put(StringUtils.toBytes(serverIp));
        ((Buffer) byteBuffer).flip();
        super.putBytes(byteBuffer.array());


        placeByteBuffer=ByteBuffer.allocate(4);
        // ByteBuffer writes big-endian by default, so port 8080 goes out as 00 00 1F 90.
        placeByteBuffer.putInt(port);
        ((Buffer) placeByteBuffer).flip();
        super.putBytes(placeByteBuffer.array());

    }

    @Override
    public String toString() {
        return "TCPUdpSetServerIpReq [serverIp=" + serverIp + ",port=" + port + "]";
    }


}
