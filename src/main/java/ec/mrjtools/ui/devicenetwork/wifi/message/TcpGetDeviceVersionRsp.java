/*
 * Decodes the header of a SYS_VERSION reply, then reads dataLength payload bytes and converts them
 * into the version string with StringUtils.getString.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import ec.mrjtools.ui.devicenetwork.utils.StringUtils;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class TcpGetDeviceVersionRsp extends TcpBaseRsp {
	
	private String version;

	public TcpGetDeviceVersionRsp(ByteBuffer in) {
		super(in);
		int length = super.getDataLength();
		// For example, a length of 5 with only 3 bytes remaining throws here instead of reading a
		// short array.
		if (length < 0 || length > in.remaining()) {
			throw new BufferUnderflowException();
		}
		byte[] data = new byte[length];
		in.get(data);
		
		version = StringUtils.getString(data);
	}
	
	public String getVersion(){
		return version;
	}

	@Override
	public String toString() {
		return "TcpGetDeviceVersionRsp [version=" + version + "]";
	}

}
