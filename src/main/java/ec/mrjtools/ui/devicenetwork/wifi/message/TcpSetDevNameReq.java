/*
 * Builds a PUT of SYS_DEV_NAME whose fixed 32-byte payload holds the encoded name followed by zero
 * padding.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import ec.mrjtools.ui.devicenetwork.utils.StringUtils;

import java.nio.ByteBuffer;

public class TcpSetDevNameReq extends TcpBaseReq {

	private static final int DATA_LENGTH = 32;

	private String devName;

	/**
	 * @param devName
	 *            names longer than 10 characters are truncated to 10
	 */
	public TcpSetDevNameReq(String devName) {
		super(MsgType.PUT, SubMsgType.SYS_DEV_NAME, (short) 15, DATA_LENGTH);
		this.devName = devName;

		// A null name fails here with NullPointerException, and truncation counts chars rather
		// than encoded bytes.
		if (devName.length() > 10) {
			this.devName = devName.substring(0, 10);
		}
	}

	@Override
	protected void dataToBuffer() {
		// Zero padding comes from the newly allocated buffer; encoded bytes beyond 32 would make
		// put throw BufferOverflowException.
		ByteBuffer nameTmp = ByteBuffer.allocate(DATA_LENGTH);
		nameTmp.put(StringUtils.toBytes(devName));
		nameTmp.flip();
		super.putBytes(nameTmp.array());
	}
}
