/*
 * Holds one evaluation category and the scored terms in it, which are submitted together. Both the
 * category and each term implement Serializable. The whole tree can therefore be written with Java
 * serialization, as long as every list it holds is itself serializable.
 */
package ec.mrjtools.been.evaluation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交评分时的考评类别
 */
public class EvaluationProjectReq implements Serializable {
    private String categoryId;
    private String categoryTitle;
    /**
     * Starts as an empty ArrayList, so terms can be added through the getter without calling the
     * setter first; passing null to the setter removes that guarantee.
     */
    private List<PatrolEvaluationTermVosBean> patrolEvaluationTermVos = new ArrayList<>();//考评项

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public List<PatrolEvaluationTermVosBean> getPatrolEvaluationTermVos() {
        return patrolEvaluationTermVos;
    }

    public void setPatrolEvaluationTermVos(List<PatrolEvaluationTermVosBean> patrolEvaluationTermVos) {
        this.patrolEvaluationTermVos = patrolEvaluationTermVos;
    }

    /**
     * Must stay Serializable, since serializing the category writes every term in the list.
     */
    public static class PatrolEvaluationTermVosBean implements Serializable {
        private String termId;
        private String termTitle;
        /**
         * Nothing here stops score from going below 0 or exceeding termScore.
         */
        private int score;//得分
        private int termScore;//满分
        /**
         * state is a plain int that defaults to 0; its values are decided by callers.
         */
        private int state;
        /**
         * Null until set, unlike the outer term list; the list assigned here must be serializable
         * for the whole object to serialize.
         */
        private List<String> imgUrl;//图片

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getTermTitle() {
            return termTitle;
        }

        public void setTermTitle(String termTitle) {
            this.termTitle = termTitle;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTermScore() {
            return termScore;
        }

        public void setTermScore(int termScore) {
            this.termScore = termScore;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
