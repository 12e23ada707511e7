/*
 * Decodes the header of a SYS_SN reply, then reads exactly dataLength payload bytes and turns them
 * into the sn string with StringUtils.getString.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import ec.mrjtools.ui.devicenetwork.utils.StringUtils;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class TcpGetDeviceSnRsp extends TcpBaseRsp {
	private String sn;

	public TcpGetDeviceSnRsp(ByteBuffer in) {
		super(in);
		int length = super.getDataLength();
		// A negative or oversized length is rejected before the array is allocated, so a bad
		// header can neither create a huge array nor read past the buffer.
		if (length < 0 || length > in.remaining()) {
			throw new BufferUnderflowException();
		}
		byte[] data = new byte[length];
		in.get(data);
		
		sn =  StringUtils.getString(data);
	}
	
	public String getSN(){
		return sn;
	}
	
	@Override
	public String toString() {
		return "RspGetDeviceSN [sn=" + sn + "]";
	}
}
