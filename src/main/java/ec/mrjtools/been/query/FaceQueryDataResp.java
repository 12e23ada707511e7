/*
 * Holds a face-analysis query result as four independent lists: a count per time, a male and
 * female breakdown per time, totals per gender, and totals per age range. The code does not link
 * the lists to each other, and any of them may be null until set.
 */
package ec.mrjtools.been.query;

import java.util.List;

/**
 * 数据查询：人脸（face/data/analyse/customerGroupAnalyse）
 */
public class FaceQueryDataResp {
    private List<DatasBean> datas;
    private List<GenderGroupTimeListBean> genderGroupTimeList;
    private List<GenderSumListBean> genderSumList;
    private List<AgeRangeListBean> ageRangeList;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public List<GenderGroupTimeListBean> getGenderGroupTimeList() {
        return genderGroupTimeList;
    }

    public void setGenderGroupTimeList(List<GenderGroupTimeListBean> genderGroupTimeList) {
        this.genderGroupTimeList = genderGroupTimeList;
    }

    public List<GenderSumListBean> getGenderSumList() {
        return genderSumList;
    }

    public void setGenderSumList(List<GenderSumListBean> genderSumList) {
        this.genderSumList = genderSumList;
    }

    public List<AgeRangeListBean> getAgeRangeList() {
        return ageRangeList;
    }

    public void setAgeRangeList(List<AgeRangeListBean> ageRangeList) {
        this.ageRangeList = ageRangeList;
    }

    public static class DatasBean {
        private String time;
        /**
         * count is a plain int, so a missing count reads as 0.
         */
        private int count;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public static class GenderGroupTimeListBean {
        private String time;
        /**
         * sum, male and female are Strings while the other lists use int, so chart code must parse
         * these before doing arithmetic.
         */
        private String sum;
        private String male;
        private String female;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getMale() {
            return male;
        }

        public void setMale(String male) {
            this.male = male;
        }

        public String getFemale() {
            return female;
        }

        public void setFemale(String female) {
            this.female = female;
        }
    }

    public static class GenderSumListBean {
        /**
         * gender is an int code with no mapping defined in this class; num is the count for that
         * code.
         */
        private int gender;
        private int num;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class AgeRangeListBean {
        /**
         * ageRange is an int bucket code whose boundaries are not defined in this class; num is
         * the count for that bucket.
         */
        private int ageRange;
        private int num;

        public int getAgeRange() {
            return ageRange;
        }

        public void setAgeRange(int ageRange) {
            this.ageRange = ageRange;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
