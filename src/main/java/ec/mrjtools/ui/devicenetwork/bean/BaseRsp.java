/*
 * Base class of platform replies. ret starts at -1, so a reply whose JSON has no ret field is not
 * reported as a success by isSuccess. toJson builds a new Gson on each call.
 */
package ec.mrjtools.ui.devicenetwork.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 平台回应的基类：{ret, msg}，ret 为 0 表示成功
 */
public class BaseRsp implements Serializable {

    public int ret = -1;
    public String msg;

    public boolean isSuccess() {
        return ret == 0;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
