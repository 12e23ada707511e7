/*
 * Page of staff rows, each with an id, full name, role and mobile number. Each row also carries a
 * boolean that screens flip while the user picks staff. It starts false unless the parsed data
 * sets it.
 */
package ec.mrjtools.been;

import java.util.List;

/**
 * 员工列表
 */
public class EmloyessList {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String staffId;
        private String fullname;
        private String roleName;
        private String mobile;
        private boolean ischeck;//本地选中状态

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * The getter is named isIscheck because the field itself is called ischeck, so bean-style
         * tools see the property as ischeck.
         */
        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
