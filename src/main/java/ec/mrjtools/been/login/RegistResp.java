/*
 * Wraps one validity flag, set at construction and replaceable through setValid.
 */
package ec.mrjtools.been.login;

/**
 * 注册验证码 类
 */

public class RegistResp {
    public boolean valid;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public RegistResp(boolean valid) {
        this.valid = valid;
    }
}
