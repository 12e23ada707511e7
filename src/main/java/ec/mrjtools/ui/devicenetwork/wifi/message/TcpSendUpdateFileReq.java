/*
 * Builds one file-update packet: a 14-byte big-endian header, the file chunk and a 2-byte
 * checksum, written into a buffer sized to the chunk plus 16 bytes.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import ec.mrjtools.ui.devicenetwork.utils.ByteConvert;

import java.nio.ByteBuffer;

public class TcpSendUpdateFileReq {

	public TcpSendUpdateFileReq(byte[] fileData,boolean isEnd) {
		if(isEnd){
			// Sub-packet type 0x05 marks the last chunk and 0x04 any earlier one; setIsEnd can
			// change this before toBytes.
			subPacketType = 0x05;
		}else{
			subPacketType = 0x04;
		}
		
		this.data = fileData;
		dataLength = (short) fileData.length;
		buffer = ByteBuffer.allocate(data.length + 16);
	}

	public void setIsEnd(boolean isEnd){
		if(isEnd){
			subPacketType = 0x05;
		}else{
			subPacketType = 0x04;
		}
	}
	/** 消息标识 */
	private int msgId = 0x55113344;
	/** 消息类型 */
	private byte msgType = 6;
	/** 包ID */
	private short packetId = 1;
	/** 包类型 */
	private int packetType = 0x02 << 8;
	/** 子包类型 */
	private byte subPacketType;
	/** 包数据长度 */
	private short dataLength;

	/** 数据段 */
	private byte[] data;
	/** 校验和 */
	private short checksum = 0;

	private ByteBuffer buffer;

	public byte[] toBytes() {
		buffer.clear();
		buffer.putInt(msgId);
		buffer.put(msgType);
		buffer.putShort(packetId);
		buffer.putInt(packetType);
		buffer.put(subPacketType);
		buffer.putShort(dataLength);
		buffer.put(data);
		// Zeroes the checksum slot without moving the position, so the sum over the whole array
		// matches on every call.
		buffer.putShort(buffer.position(), (short) 0);
		checksum = getCheckSum(buffer.array());

		if (checksum >= 0) {
			buffer.putShort(checksum);
		} else {
			byte[] checksumBt = ByteConvert.ushortToBytes(checksum);
			buffer.put(checksumBt);
		}

		buffer.flip();
		return buffer.array();
	}

	/**
	 * Adds each byte as an unsigned 0 to 255 value and keeps the low 16 bits; for example, 0xFF
	 * and 0x01 give 256.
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
		return "TcpSendUpdateFileReq [msgId=" + msgId + ", msgType=" + msgType + ", packetId=" + packetId + ", packetType=" + packetType + ", subPacketType=" + subPacketType + ", dataLength="
				+ dataLength + ", checksum=" + checksum;
	}

}
