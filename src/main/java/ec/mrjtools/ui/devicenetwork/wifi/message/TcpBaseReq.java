/*
 * Base for outgoing requests. The constructor fixes the header fields and sizes one buffer to the
 * 10-byte header plus the payload length. toBytes writes the header and then calls the subclass's
 * dataToBuffer, which appends the payload through the protected put helpers. Values go out
 * big-endian, the ByteBuffer default, and the same buffer is reused on every call.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import java.nio.ByteBuffer;

/**
 * 消息基类
 */
public abstract class TcpBaseReq {

	/** 消息头部长度 */
	private final int HEAD_LENGTH = MsgLength.MSG_LENGHT_HEAD_IDENTIFIER + MsgLength.MSG_LENGHT_HEAD_NUMBER + MsgLength.MSG_LENGHT_TYPE + MsgLength.MSG_LENGHT_SUB_TYPE + MsgLength.MSG_LENGTH_DATA;

	/** 消息头部标识 */
	private short identifier = 0x6666;

	/** 消息序号 */
	private short number;

	/** 消息类型 */
	private MsgType msgType;

	/** 消息子类型 */
	private SubMsgType subType;

	/** 数据长度 */
	private int dataLength;

	private ByteBuffer byteBuffer;

	public TcpBaseReq(MsgType msgType, SubMsgType subType, short number, int dataLength) {
		this.number = number;
		this.msgType = msgType;
		this.subType = subType;
		this.dataLength = dataLength;

		// The buffer is allocated once at the exact message size, so a subclass that writes more
		// than dataLength bytes in dataToBuffer gets a BufferOverflowException.
		byteBuffer = ByteBuffer.allocate(getLength());
	}

	/**
	 * For example, a request with a 32-byte payload is 10 + 32 = 42 bytes long.
	 */
	public int getLength() {
		return HEAD_LENGTH + dataLength;
	}

	public byte[] toBytes() {
		byteBuffer.clear();
		byteBuffer.putShort(identifier);
		byteBuffer.putShort(number);
		byteBuffer.put(msgType.getValue());
		byteBuffer.put(subType.getValue());
		byteBuffer.putInt(dataLength);
		dataToBuffer();
		byteBuffer.flip();
		// Returns the backing array itself rather than a copy, so a later toBytes call on the same
		// request overwrites bytes that an earlier caller may still hold.
		return byteBuffer.array();
	}

	protected abstract void dataToBuffer();

	protected void putBytes(byte[] data){
		byteBuffer.put(data);
	}
	
	protected void putInt(int num){
		byteBuffer.putInt(num);
	}
	
	protected void putByte(byte num){
		byteBuffer.put(num);
	}
	
	protected void putShort(short num){
		byteBuffer.putShort(num);
	}
	
	protected void putLong(long num){
		byteBuffer.putLong(num);
	}
	
	public int getNumber(){
		return number;
	}
	
	public SubMsgType getSubType(){
		return subType;
	}
	
	@Override
	public String toString() {
		return "BaseMsg [identifier=" + identifier + ", number=" + number + ", msgType=" + msgType + ", subType=" + subType + ", dataLength=" + dataLength + "]";
	}

}
