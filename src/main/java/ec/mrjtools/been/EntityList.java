/*
 * A list of business entities in which each row has only an id, a title and an address. The richer
 * fields belong to EntityDetail. rows stays null until it is set or parsed.
 */
package ec.mrjtools.been;

import java.util.List;

/**
 * 业务实体列表
 */
public class EntityList {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Summary row. Its id is the value that links it to the same entity's fuller data.
     */
    public static class RowsBean {
        private String id;
        private String title;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
