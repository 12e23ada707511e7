/*
 * Byte widths of the fields in the common message header, in wire order; together they give the
 * 10-byte header size that TcpBaseReq computes.
 */
package ec.mrjtools.ui.devicenetwork.wifi.message;

public final class MsgLength {

	/** 头部标识 */
	public static final byte MSG_LENGHT_HEAD_IDENTIFIER = 2;

	/** 消息序号 */
	public static final byte MSG_LENGHT_HEAD_NUMBER = 2;

	/** 消息类型 */
	public static final byte MSG_LENGHT_TYPE = 1;

	/** 子消息类型 */
	public static final byte MSG_LENGHT_SUB_TYPE = 1;

	/** 数据长度 */
	public static final byte MSG_LENGTH_DATA = 4;

}
