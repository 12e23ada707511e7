/*
 * Builds a PUT of SYS_NETWORK that carries the whole network setup in a fixed 151-byte payload.
 * The network type comes from the constructor; the other fields default to empty strings, OPEN,
 * NONE and 0 until setters change them. Nothing is encoded until toBytes calls dataToBuffer, so
 * every field must be set before then. Strings go into fixed zero-padded slots, the type codes
 * take one byte each, and the serial is a 4-byte big-endian int.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

import ec.mrjtools.ui.devicenetwork.utils.StringUtils;

import java.nio.ByteBuffer;

public class TcpUpdDevNetConfReq extends TcpBaseReq {

	/**
	 * 1 net type + 16 ip + 16 netmask + 16 gateway + 32 ssid + 64 password + 1 authentication + 1
	 * encryption + 4 serial = 151; keep this value in step with dataToBuffer.
	 */
	private static final int DATA_LENGTH = 151;

	/** 网络类型 */
	private NetType netType;

	/** 设备IP */
	private String ip = "";

	/** 子网掩码 */
	private String netmask = "";

	/** 网关 */
	private String gateway = "";

	/** 连接无线局域网名称 */
	private String ssid = "";

	/** 认证密码 */
	private String password = "";
	
	/** 认证方式 */
	private Authentication authentication = Authentication.OPEN;
	
	/** 加密算法 */
	private EncryptionType encryptionType = EncryptionType.NONE;
	
	/** 序列号 */
	private int serial ; 

	/**
	 * A null netType is accepted here, but it fails with NullPointerException later, when the
	 * payload is written.
	 */
	public TcpUpdDevNetConfReq(NetType netType) {
		super(MsgType.PUT, SubMsgType.SYS_NETWORK, (short) 11, DATA_LENGTH);

		this.netType = netType;
	}

	public NetType getNetType() {
		return netType;
	}

	public void setNetType(NetType netType) {
		this.netType = netType;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	public Authentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(Authentication authentication) {
		this.authentication = authentication;
	}

	public EncryptionType getEncryptionType() {
		return encryptionType;
	}

	public void setEncryptionType(EncryptionType encryptionType) {
		this.encryptionType = encryptionType;
	}


	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	/**
	 * The write order defines the payload layout, so reordering fields or resizing any slot shifts
	 * every field after it.
	 */
	@Override
	protected void dataToBuffer() {
		super.putByte(netType.getValue());

		ByteBuffer ipTmp = ByteBuffer.allocate(16);
		ipTmp.put(StringUtils.toBytes(ip));
		ipTmp.flip();
		super.putBytes(ipTmp.array());

		ByteBuffer netmaskTmp = ByteBuffer.allocate(16);
		netmaskTmp.put(StringUtils.toBytes(netmask));
		netmaskTmp.flip();
		super.putBytes(netmaskTmp.array());

		ByteBuffer gatewayTmp = ByteBuffer.allocate(16);
		gatewayTmp.put(StringUtils.toBytes(gateway));
		gatewayTmp.flip();
		super.putBytes(gatewayTmp.array());

		// A string whose encoded bytes exceed its slot (16, 32 or 64) makes put throw
		// BufferOverflowException; shorter strings leave trailing zeros.
		ByteBuffer ssidTmp = ByteBuffer.allocate(32);
		ssidTmp.put(StringUtils.toBytes(ssid));
		ssidTmp.flip();
		super.putBytes(ssidTmp.array());

		ByteBuffer passwordTmp = ByteBuffer.allocate(64);
		passwordTmp.put(StringUtils.toBytes(password));
		passwordTmp.flip();
		super.putBytes(passwordTmp.array());
		
		super.putByte(authentication.getValue());
		super.putByte(encryptionType.getValue());
		// Serial is written last and fills payload offsets 147 to 150, which completes exactly 151
		// bytes.
		super.putInt(serial);
	}

	@Override
	public String toString() {
		return "TcpUpdDevNetConfReq [netType=" + netType + ", ip=" + ip + ", netmask=" + netmask + ", gateway=" + gateway + ", ssid=" + ssid + ", password=" + password + ", authentication="
				+ authentication + ", encryptionType=" + encryptionType+", serial="+serial + "]";
	}

}
