/*
 * Wraps each response. The type argument fixes what getData returns; for example,
 * HttpBaseBean<EntityList> gives an EntityList.
 */
package ec.mrjtools.been;

/**
 * 服务器返回的统一结构 {ret, msg, data}，ret 为 0 表示成功
 */
public class HttpBaseBean<T> {
    public int ret;
    public String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
