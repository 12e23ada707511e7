package ec.mrjtools.been.area;

/**
 * 门店排名（instanceRanking/storeRanking）的一项
 */
public class StoreRankResp {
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
