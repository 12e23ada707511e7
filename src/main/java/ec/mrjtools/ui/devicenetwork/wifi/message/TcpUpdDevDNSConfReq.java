/*
 * Builds a PUT of SYS_NET_DNS whose 32-byte payload is two zero-padded 16-byte slots, the main DNS
 * first and the spare DNS second.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import ec.mrjtools.ui.devicenetwork.utils.StringUtils;

import java.nio.ByteBuffer;

/**
 * 更新设备DNS
 */
public class TcpUpdDevDNSConfReq extends TcpBaseReq {

	/**
	 * Must equal the two 16-byte slots written in dataToBuffer; changing one without the other
	 * breaks the buffer size check.
	 */
	private static final int DATA_LENGTH = 32;

	/** 主DNS */
	private String mainDns;
	
	/** 副DNS */
	private String spareDns;

	public String getMainDns() {
		return mainDns;
	}

	/**
	 * Setters take effect on the next toBytes call, because the payload is encoded at that point
	 * and not at construction.
	 */
	public void setMainDns(String mainDns) {
		this.mainDns = mainDns;
	}

	public String getSpareDns() {
		return spareDns;
	}

	public void setSpareDns(String spareDns) {
		this.spareDns = spareDns;
	}

	public TcpUpdDevDNSConfReq(String mainDns, String spareDns) {
		super(MsgType.PUT, SubMsgType.SYS_NET_DNS, (short) 16, DATA_LENGTH);
		this.mainDns = mainDns;
		this.spareDns = spareDns;
	}

	@Override
	protected void dataToBuffer() {
		ByteBuffer dnsTmp = ByteBuffer.allocate(16);
		
		// Each address must encode to at most 16 bytes, otherwise put throws
		// BufferOverflowException; shorter addresses leave trailing zeros.
		ByteBuffer mainDnsTmp = ByteBuffer.allocate(16);
		mainDnsTmp.put(StringUtils.toBytes(mainDns));
		mainDnsTmp.flip();
		super.putBytes(mainDnsTmp.array());
		
		ByteBuffer spareDnsTmp = ByteBuffer.allocate(16);
		spareDnsTmp.put(StringUtils.toBytes(spareDns));
		spareDnsTmp.flip();
		super.putBytes(spareDnsTmp.array());
	}

}
