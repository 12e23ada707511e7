/*
 * Builds a GET request for SYS_SN with header number 13 and an empty payload.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

public class TcpGetDeviceSnReq extends TcpBaseReq {
	private static final int DATA_LENGTH = 0;
	
	public TcpGetDeviceSnReq() {
		super(MsgType.GET, SubMsgType.SYS_SN, (short) 13, DATA_LENGTH);
	}

	@Override
	protected void dataToBuffer() {
	}
}
