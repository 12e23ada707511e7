/*
 * One filter option, pairing an identifying key with the text shown for it.
 */
package ec.mrjtools.been;

/**
 * 筛选项（ordered/device/funcs）
 */
public class FilterResp {
    private String key;
    private String value;//显示名称

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
