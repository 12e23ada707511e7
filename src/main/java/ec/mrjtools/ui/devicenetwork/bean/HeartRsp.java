package ec.mrjtools.ui.devicenetwork.bean;

/**
 * 手机与平台的连通(心跳)回应
 */
public class HeartRsp extends BaseRsp {
}
