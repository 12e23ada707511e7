/*
 * Decodes a SYS_NET_DNS reply header and consumes its payload bytes without keeping them, leaving
 * the buffer just past the message; a bad length throws BufferUnderflowException.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * @info 更新设备DNS
 */
public class TcpUpdDevDNSConfRsp extends TcpBaseRsp {

	public TcpUpdDevDNSConfRsp(ByteBuffer in) {
		super(in);

		int length = super.getDataLength();
		if (length < 0 || length > in.remaining()) {
			throw new BufferUnderflowException();
		}
		byte[] data = new byte[length];
		in.get(data);
	}
}
