/*
 * Decodes the 10-byte common header from an incoming buffer, using the same field order and widths
 * that TcpBaseReq writes. Afterwards the buffer sits at the start of the payload, ready for
 * subclasses to read it.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import java.nio.ByteBuffer;

public class TcpBaseRsp {
	private short identifier;
	private short number;
	private MsgType msgType;
	private SubMsgType subType;
	private int dataLength;
	
	/**
	 * Reads from the buffer's current position. Fewer than 10 remaining bytes throw
	 * BufferUnderflowException, and an unknown type code leaves msgType or subType null.
	 */
	public TcpBaseRsp(ByteBuffer in){
		identifier = in.getShort();
		number = in.getShort();
		msgType = MsgType.valueOf(in.get());
		subType = SubMsgType.valueOf(in.get());
		dataLength = in.getInt();

	}
	
	public short getIdentifier(){
		return identifier;
	}
	
	public short getNumber(){
		return number;
	}
	
	public MsgType getMsgType(){
		return msgType;
	}
	
	public SubMsgType getSubType(){
		return subType;
	}
	
	public int getDataLength(){
		return dataLength;
	}
	
	@Override
	public String toString() {
		return "RspMsg [identifier=" + identifier + ", number=" + number + ", msgType=" + msgType + ", subType=" + subType + ", dataLength=" + dataLength + "]";
	}

	/**
	 * Both checks look only at the sub-type, so a null sub-type makes each of them return false.
	 */
	public boolean isACK() {
		return subType == SubMsgType.ACK;
	}
	
	public boolean isError() {
		return subType == SubMsgType.NAK;
	}

}
