package ec.mrjtools.been.query;

/**
 * 数据查询：性别占比的一项
 */
public class FaceSexRatioResp {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
