/*
 * Builds a GET request for SYS_DEV_LOG: a header with number 17 and no payload.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

public class TcpGetDevLogReq extends TcpBaseReq {

	private static final int DATA_LENGTH = 0;

	public TcpGetDevLogReq() {
		super(MsgType.GET, SubMsgType.SYS_DEV_LOG, (short) 17, DATA_LENGTH);
	}

	@Override
	protected void dataToBuffer() {

	}

}
