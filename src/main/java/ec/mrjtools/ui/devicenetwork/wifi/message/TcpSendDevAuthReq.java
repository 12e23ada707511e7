/*
 * Builds a PUT of SYS_AUTH_DOMAIN that carries the domain string in a fixed 128-byte payload
 * padded with zeros.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import ec.mrjtools.ui.devicenetwork.utils.StringUtils;

import java.nio.ByteBuffer;

public class TcpSendDevAuthReq extends TcpBaseReq {

	private static final int DATA_LENGTH = 128;
	private String domain;

	public TcpSendDevAuthReq(String domain) {
		super(MsgType.PUT, SubMsgType.SYS_AUTH_DOMAIN, (short) 19, DATA_LENGTH);
		this.domain = domain;
	}

	@Override
	protected void dataToBuffer() {
		// A freshly allocated buffer starts zeroed, so unused bytes stay 0; encoded text longer
		// than 128 bytes makes put throw BufferOverflowException.
		ByteBuffer domainTmp = ByteBuffer.allocate(DATA_LENGTH);
		domainTmp.put(StringUtils.toBytes(domain));
		domainTmp.flip();
		super.putBytes(domainTmp.array());
	}

}
