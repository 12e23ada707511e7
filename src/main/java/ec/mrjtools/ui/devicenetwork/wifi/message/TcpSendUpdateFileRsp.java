/*
 * Parses a 16-byte reply laid out like the one TcpRequestUpdateRsp reads, and reports success or
 * error from its sub-packet type.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import java.nio.ByteBuffer;

public class TcpSendUpdateFileRsp {

	private static final int SUB_TYPE_OK = 2;
	private static final int SUB_TYPE_ERROR = 3;
	/**
	 * 0x02 << 8 is 512, compared with 256 for the update-request reply.
	 */
	public static final int PACKET_TYPE = 0x02 << 8;

	private static int msgId;
	public static byte msgType;
	private static short packetId;
	private static int packetType;
	private static byte subPacketType;
	private short dataLength;
	private short checksum;

	public TcpSendUpdateFileRsp(ByteBuffer bytes) {
		// Rewinds to position 0 first, so decoding ignores any bytes already consumed; it still
		// needs at least 16 bytes, or getInt or getShort throws BufferUnderflowException.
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
	 * Values 2 and 3 match SUB_TYPE_OK and SUB_TYPE_ERROR; any other value makes both checks
	 * return false.
	 */
	public boolean isSuccess() {
		return subPacketType == SUB_TYPE_OK;
	}

	public boolean isError() {
		return subPacketType == SUB_TYPE_ERROR;
	}

	@Override
	public String toString() {
		return "TcpSendUpdateFileRsp [msgId=" + msgId + ", msgType=" + msgType + ", packetId=" + packetId + ", packetType=" + packetType + ", subPacketType=" + subPacketType + ", dataLength="
				+ dataLength + ", checksum=" + checksum + "]";
	}

}
