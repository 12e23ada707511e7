package ec.mrjtools.ui.devicenetwork.nett;

/**
 * 平台请求的回调(在主线程)
 */
public interface IRequestListener<T> {
    /** 收到并解析好的回应 */
    void response(T rsp);

    /** 请求失败 */
    void error(String error);
}
