/*
 * Serializable result of a customer-group analysis. It holds overall head counts split by guest
 * type, by gender and by six age bands, plus a time series in which each time point carries counts
 * per guest type. The nested types are Serializable too, so the whole result can travel in an
 * Intent or Bundle. Nothing here checks that the split counts add up to totalCount.
 */
package ec.mrjtools.been;

import java.io.Serializable;
import java.util.List;

/**
 * 客群分析（face/data/analyse/customerGroupAnalyse）
 */
public class CustomerGroup implements Serializable {
    private int totalCount;//总人数
    private int newGuestCount;//新客
    private int regularGuestCount;//老客
    /**
     * The field name starts with capitals, so the accessors are getVIPCount and setVIPCount. A
     * field-based JSON mapper reads it from the key VIPCount.
     */
    private int VIPCount;//VIP
    private int maleCount;//男
    private int femaleCount;//女
    /**
     * The six age-band counts are separate fields rather than a list, so adding a band means
     * adding a field, a getter and a setter.
     */
    private int ageUnder17;
    private int age18to24;
    private int age25to29;
    private int age30to39;
    private int age40to49;
    private int ageOver50;
    private List<DatasBean> datas;//按时间的分布

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNewGuestCount() {
        return newGuestCount;
    }

    public void setNewGuestCount(int newGuestCount) {
        this.newGuestCount = newGuestCount;
    }

    public int getRegularGuestCount() {
        return regularGuestCount;
    }

    public void setRegularGuestCount(int regularGuestCount) {
        this.regularGuestCount = regularGuestCount;
    }

    public int getVIPCount() {
        return VIPCount;
    }

    public void setVIPCount(int VIPCount) {
        this.VIPCount = VIPCount;
    }

    public int getMaleCount() {
        return maleCount;
    }

    public void setMaleCount(int maleCount) {
        this.maleCount = maleCount;
    }

    public int getFemaleCount() {
        return femaleCount;
    }

    public void setFemaleCount(int femaleCount) {
        this.femaleCount = femaleCount;
    }

    public int getAgeUnder17() {
        return ageUnder17;
    }

    public void setAgeUnder17(int ageUnder17) {
        this.ageUnder17 = ageUnder17;
    }

    public int getAge18to24() {
        return age18to24;
    }

    public void setAge18to24(int age18to24) {
        this.age18to24 = age18to24;
    }

    public int getAge25to29() {
        return age25to29;
    }

    public void setAge25to29(int age25to29) {
        this.age25to29 = age25to29;
    }

    public int getAge30to39() {
        return age30to39;
    }

    public void setAge30to39(int age30to39) {
        this.age30to39 = age30to39;
    }

    public int getAge40to49() {
        return age40to49;
    }

    public void setAge40to49(int age40to49) {
        this.age40to49 = age40to49;
    }

    public int getAgeOver50() {
        return ageOver50;
    }

    public void setAgeOver50(int ageOver50) {
        this.ageOver50 = ageOver50;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One time point in the distribution: a time label and a list of per-type counts.
     */
    public static class DatasBean implements Serializable {
        /**
         * Kept as a string, so the sort order and format are whatever the response supplies.
         */
        private String time;
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Pairs a guest-type code with its count at one time point. A point can carry several
         * entries, for example type 3 with count 2 and type 5 with count 7.
         */
        public static class DataBean implements Serializable {
            private int type;//客户类型 3 VIP、4 老客、5 新客
            private int count;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
