/*
 * Decodes only the common header of the SYS_DEV_LOG reply and reads no payload.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import java.nio.ByteBuffer;

public class TcpGetDevLogRsp extends TcpBaseRsp {

	public TcpGetDevLogRsp(ByteBuffer in) {
		super(in);
	}

}
