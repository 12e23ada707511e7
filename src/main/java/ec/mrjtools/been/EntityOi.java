/*
 * List of access-point rows. Each row has an id, a second id rId, a name, a code, the titles of
 * linked entities, the bound staff, a direction flag and a bind timestamp. Every field has a
 * setter, so rows can be edited in place.
 */
package ec.mrjtools.been;

import java.util.List;

/**
 * 出入口列表
 */
public class EntityOi {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String id;
        /**
         * The accessors are getrId and setrId, keeping the lowercase r, and a field-based JSON
         * mapper reads the key rId.
         */
        private String rId;
        private String name;
        private String code;
        /**
         * The linked titles arrive as a single string, and this class does not split it.
         */
        private String instanceTitles;
        private String bindStaff;
        private boolean positive;//是否正向
        /**
         * A timestamp held as a string, so it must be turned into a number before any date
         * formatting.
         */
        private String bindAt;//绑定时间戳

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getrId() {
            return rId;
        }

        public void setrId(String rId) {
            this.rId = rId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getInstanceTitles() {
            return instanceTitles;
        }

        public void setInstanceTitles(String instanceTitles) {
            this.instanceTitles = instanceTitles;
        }

        public String getBindStaff() {
            return bindStaff;
        }

        public void setBindStaff(String bindStaff) {
            this.bindStaff = bindStaff;
        }

        public boolean isPositive() {
            return positive;
        }

        public void setPositive(boolean positive) {
            this.positive = positive;
        }

        public String getBindAt() {
            return bindAt;
        }

        public void setBindAt(String bindAt) {
            this.bindAt = bindAt;
        }
    }
}
