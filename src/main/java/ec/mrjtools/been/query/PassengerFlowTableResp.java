/*
 * One table row as a time and a value, both strings.
 */
package ec.mrjtools.been.query;

/**
 * 数据查询：客流表格的一行
 */
public class PassengerFlowTableResp {
    private String time;
    private String value;

    /**
     * The only constructor, so every row must be built with both values given.
     */
    public PassengerFlowTableResp(String time, String value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
