package ec.mrjtools.been.login;

/**
 * 名称： Login 类
 * 描述： 登录
 */

public class  Login  {
    private String mSid; // sid

    public String getmSid() {
        return mSid;
    }

    public void setmSid(String mSid) {
        this.mSid = mSid;
    }


}
