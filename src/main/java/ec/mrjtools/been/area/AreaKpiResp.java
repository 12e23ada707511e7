/*
 * One ranking entry as a name and value pair; value is kept as a String, so a reader that needs a
 * number must parse it.
 */
package ec.mrjtools.been.area;

/**
 * 区域业绩排名（instanceRanking/regionRanking）的一项，整体转成 JSON 交给图表页
 */
public class AreaKpiResp {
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
