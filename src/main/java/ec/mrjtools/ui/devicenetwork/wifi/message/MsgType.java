/*
 * Maps each top-level message type to the single byte written into, and read back from, the
 * message header.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

public enum MsgType {
	AUTH((byte) 0x00), 
	GET((byte) 0x01), 
	GET_NEXT((byte) 0x02), 
	PUT((byte) 0x03), 
	PUT_NEXT((byte) 0x04), 
	RESPONSE((byte) 0x05), 
	TRAP((byte) 0x06),
	HEARTBEAT((byte) 0x07);

	private byte value;

	MsgType(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}

	public void setValue(byte value) {
		this.value = value;
	}

	/**
	 * Takes an int, so it adds to the enum's built-in valueOf(String) rather than replacing it,
	 * and header bytes can be passed in directly. Any code without a case, including a negative
	 * byte, returns null instead of throwing, so callers must check the result.
	 */
	public static MsgType valueOf(int value) {
		switch (value) {
		case 0:
			return AUTH;
		case 1:
			return GET;
		case 2:
			return GET_NEXT;
		case 3:
			return PUT;
		case 4:
			return PUT_NEXT;
		case 5:
			return RESPONSE;
		case 6:
			return TRAP;
		case 7:
			return HEARTBEAT;
		default:
			return null;
		}
	}
}
