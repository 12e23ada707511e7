/*
 * Encodes a fixed 20-byte packet that carries a file size. It uses its own header layout, separate
 * from TcpBaseReq, and ends with a 16-bit checksum taken from the bytes in the buffer's backing
 * array.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import java.nio.ByteBuffer;

/**
 * @info 升级文件大小包
 */
public class TcpRequestUpdateReq {

	/** 消息标识 */
	private int msgId = 0x55113344;
	/** 消息类型 */
	private byte msgType = 6;
	/** 包ID */
	private short packetId = 1;
	/** 包类型 */
	private int packetType = 0x01 << 8;
	/** 子包类型 */
	private byte subPacketType = 0x01;
	/** 包数据长度 */
	private short dataLength = 4;

	/** 文件大小 */
	private int fileSize;

	/** 校验和 */
	private short checksum = 0;

	/**
	 * The size is 4+1+2+4+1+2+4+2 = 20 bytes, exactly what toBytes writes, so the buffer ends
	 * full.
	 */
	private ByteBuffer buffer = ByteBuffer.allocate(20);

	public TcpRequestUpdateReq(int fileSize) {
		this.fileSize = fileSize;
	}
	
	public byte[] toBytes() {
		buffer.clear();
		buffer.putInt(msgId);
		buffer.put(msgType);
		buffer.putShort(packetId);
		buffer.putInt(packetType);
		buffer.put(subPacketType);
		buffer.putShort(dataLength);
		buffer.putInt(fileSize);
		checksum = getCheckSum(buffer.array());
		buffer.putShort(checksum);

		buffer.flip();
		return buffer.array();
	}

	/**
	 * Adds each byte as an unsigned value and lets the short wrap around on overflow; for example,
	 * bytes 0xFF and 0x02 sum to 255 + 2 = 257.
	 */
	public short getCheckSum(byte[] bs) {

		short result = 0;
		for (byte b : bs) {
			int temp = b & 0xff;
			result += temp;
		}

		return result;
	}

	@Override
	public String toString() {
		return "TcpRequestUpdateReq [msgId=" + msgId + ", msgType=" + msgType + ", packetId=" + packetId + ", packetType=" + packetType + ", subPacketType=" + subPacketType + ", dataLength="
				+ dataLength + ", fileSize=" + fileSize + ", checksum=" + checksum;
	}

}
