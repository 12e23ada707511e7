/*
 * Pairs a filter option's display name with its integer value; both are fixed at construction and
 * have no setters.
 */
package ec.mrjtools.ui.discover.dataquery.mode;

/**
 * 数据查询筛选项：显示名称 + 对应取值（KPI、时间维度、日期类型等）
 */
public class FilterMode {

    private String name;
    private int value;

    public FilterMode(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
