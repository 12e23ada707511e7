/*
 * Builds the heartbeat message: HEARTBEAT type, SUB_HEART_BEAT sub-type and number 12, a 10-byte
 * header with no payload.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

public class TcpHeartReq extends TcpBaseReq {

	private static final int DATA_LENGTH = 0;

	public TcpHeartReq() {
		super(MsgType.HEARTBEAT, SubMsgType.SUB_HEART_BEAT, (short) 12, DATA_LENGTH);
	}

	@Override
	protected void dataToBuffer() {

	}

}
