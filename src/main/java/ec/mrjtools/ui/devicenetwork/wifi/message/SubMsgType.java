/*
 * Maps each sub-message type to the byte that follows the message type in the header; ACK and NAK
 * are the two values TcpBaseRsp tests to report success or error.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

public enum SubMsgType {

	ACK((byte) 0),
	NAK((byte) 1),
	
	SUB_HEART_BEAT((byte) 2),
	
	SYS_NETWORK((byte) 0x03),
	SYS_SN((byte) 0x04),
	SYS_DEV_NAME((byte) 0x05),
	SYS_VERSION((byte) 0x06),

	SYS_NET_DNS((byte) 7),
	SYS_DEV_LOG((byte) 8),
	SYS_SERVER_IP((byte) 9),
	SYS_AUTH_DOMAIN((byte) 10);

	private byte value;

	SubMsgType(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}

	public void setValue(byte value) {
		this.value = value;
	}

	/**
	 * Decodes a header byte back to a constant; only codes that have a case below are recognised,
	 * and every other value returns null.
	 */
	public static SubMsgType valueOf(int value) {
		switch (value) {
		case 0:
			return ACK;
		case 1:
			return NAK;
		case 2:
			return SUB_HEART_BEAT;
		case 3:
			return SYS_NETWORK;
		case 4:
			return SYS_SN;
		case 5:
			return SYS_DEV_NAME;
		case 6:
			return SYS_VERSION;
		default:
			return null;
		}
	}

}
