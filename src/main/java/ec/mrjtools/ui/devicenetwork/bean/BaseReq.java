package ec.mrjtools.ui.devicenetwork.bean;

import java.io.Serializable;

/**
 * 请求体的基类：以 JSON 发给平台，发送失败时序列化保存到应用目录
 */
public class BaseReq implements Serializable {
}
