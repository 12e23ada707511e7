/*
 * Parses a 16-byte reply made of the id, type, packet id, packet type, sub-type, data length and
 * checksum fields, and reports the outcome from the sub-packet type.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import java.nio.ByteBuffer;

public class TcpRequestUpdateRsp {

	private static final int SUB_TYPE_OK = 2;
	private static final int SUB_TYPE_ERROR = 3;
	/**
	 * 0x01 << 8 is 256, the same packet type value that TcpRequestUpdateReq writes.
	 */
	public static final int PACKET_TYPE = 0x01 << 8;
	public static int MSG_ID = 0xABBA3AA3;

	private int msgId;
	private byte msgType;
	private short packetId;
	private int packetType;
	private byte subPacketType;
	private short dataLength;
	private short checksum;

	public TcpRequestUpdateRsp(ByteBuffer bytes) {
		// Reads from position 0 whatever the buffer's current position is, so the reply must start
		// at the front of the buffer.
		bytes.position(0);
		msgId = bytes.getInt();
		msgType = bytes.get();
		packetId = bytes.getShort();
		packetType = bytes.getInt();
		subPacketType = bytes.get();
		dataLength = bytes.getShort();
		checksum = bytes.getShort();
	}

	/**
	 * Sub-packet type 2 means success and 3 means error; any other value makes both checks return
	 * false.
	 */
	public boolean isSuccess() {
		return subPacketType == SUB_TYPE_OK;
	}

	public boolean isError() {
		return subPacketType == SUB_TYPE_ERROR;
	}
}
