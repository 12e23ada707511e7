/*
 * Builds a GET request for SYS_VERSION with header number 14 and no payload, so the whole message
 * is the 10-byte header.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

public class TcpGetDeviceVersionReq extends TcpBaseReq {
	private static final int DATA_LENGTH = 0;

	public TcpGetDeviceVersionReq() {
		super(MsgType.GET, SubMsgType.SYS_VERSION, (short) 14, DATA_LENGTH);
	}

	@Override
	protected void dataToBuffer() {

	}

}
