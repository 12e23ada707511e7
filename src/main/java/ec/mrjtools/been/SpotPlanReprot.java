/*
 * Holds one spot-check report: summary counts, three double-valued rates, a time string, two
 * titles and four lists of per-task entries, each entry a nested SpotTaskVoListBean. Every
 * accessor reads or writes exactly one field and nothing is computed or checked, so whatever code
 * fills the object decides whether the counts, rates and lists agree with one another. Unset int
 * and double fields read as 0 and 0.0, and unset strings and lists read as null, so a reader
 * cannot tell a real zero from a value that was never set.
 */
package ec.mrjtools.been;

import java.util.List;

/**
 * Mutable holder with only the implicit no-argument constructor: an instance starts empty and is
 * filled through its setters, in any order.
 */
public class SpotPlanReprot {

    /**
     * instanceCount and the three task counts are independent ints; none is derived from another
     * or from the size of any list below, so a qualified count of 3 stored beside a qualified list
     * of 2 entries is not caught here.
     */
    private int instanceCount;
    private int taskQualifiedCount;
    private int taskUnqualifiedCount;
    private int taskUnfinishedCount;
    /**
     * Unlike the other counts this one is typed Object, so it accepts any value or null, and a
     * caller must test its runtime type before treating it as a number.
     */
    private Object taskCompleteCount;
    /**
     * fraction, passRate and completionRate are stored exactly as given; no range is enforced and
     * nothing here divides the counts to produce them.
     */
    private double fraction;
    private double passRate;
    private double completionRate;
    /**
     * Kept as a raw string; no format is checked and nothing here parses it into a date or time.
     */
    private String time;
    private String sceneTitle;
    private String termTitle;
    /**
     * The full list and the three filtered lists are four separate references; nothing here fills
     * the filtered ones from spotTaskVoList or keeps them in step, so an entry may sit in several
     * lists or in none.
     */
    private List<SpotTaskVoListBean> spotTaskVoList;
    private List<SpotTaskVoListBean> spotListQualified;
    private List<SpotTaskVoListBean> spotListUnQualified;
    private List<SpotTaskVoListBean> spotListUnFinised;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSceneTitle() {
        return sceneTitle;
    }

    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
    }

    public String getTermTitle() {
        return termTitle;
    }

    public void setTermTitle(String termTitle) {
        this.termTitle = termTitle;
    }

    public int getInstanceCount() {
        return instanceCount;
    }

    public void setInstanceCount(int instanceCount) {
        this.instanceCount = instanceCount;
    }

    public int getTaskQualifiedCount() {
        return taskQualifiedCount;
    }

    public void setTaskQualifiedCount(int taskQualifiedCount) {
        this.taskQualifiedCount = taskQualifiedCount;
    }

    public int getTaskUnqualifiedCount() {
        return taskUnqualifiedCount;
    }

    public void setTaskUnqualifiedCount(int taskUnqualifiedCount) {
        this.taskUnqualifiedCount = taskUnqualifiedCount;
    }

    public int getTaskUnfinishedCount() {
        return taskUnfinishedCount;
    }

    public void setTaskUnfinishedCount(int taskUnfinishedCount) {
        this.taskUnfinishedCount = taskUnfinishedCount;
    }

    public Object getTaskCompleteCount() {
        return taskCompleteCount;
    }

    public void setTaskCompleteCount(Object taskCompleteCount) {
        this.taskCompleteCount = taskCompleteCount;
    }

    public double getFraction() {
        return fraction;
    }

    public void setFraction(double fraction) {
        this.fraction = fraction;
    }

    public double getPassRate() {
        return passRate;
    }

    public void setPassRate(double passRate) {
        this.passRate = passRate;
    }

    public double getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(double completionRate) {
        this.completionRate = completionRate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes what every later getter call sees.
     */
    public List<SpotTaskVoListBean> getSpotTaskVoList() {
        return spotTaskVoList;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * show up in this report too.
     */
    public void setSpotTaskVoList(List<SpotTaskVoListBean> spotTaskVoList) {
        this.spotTaskVoList = spotTaskVoList;
    }

    public List<SpotTaskVoListBean> getSpotListQualified() {
        return spotListQualified;
    }

    public void setSpotListQualified(List<SpotTaskVoListBean> spotListQualified) {
        this.spotListQualified = spotListQualified;
    }

    public List<SpotTaskVoListBean> getSpotListUnQualified() {
        return spotListUnQualified;
    }

    public void setSpotListUnQualified(List<SpotTaskVoListBean> spotListUnQualified) {
        this.spotListUnQualified = spotListUnQualified;
    }

    /**
     * The accessor pair keeps the field's spelling, so any code that finds this property by name
     * must use SpotListUnFinised exactly as written.
     */
    public List<SpotTaskVoListBean> getSpotListUnFinised() {
        return spotListUnFinised;
    }

    public void setSpotListUnFinised(List<SpotTaskVoListBean> spotListUnFinised) {
        this.spotListUnFinised = spotListUnFinised;
    }

    /**
     * Static nested class, so an entry holds no reference back to the report that lists it and can
     * be built, or shared between the four lists, without one.
     */
    public static class SpotTaskVoListBean {

        private String taskId;
        private String taskSpotId;
        private String taskSceneId;
        private String taskSceneTitle;
        private String taskInstanceId;
        private String taskInstanceTitle;
        private String taskTermId;
        private String taskTermTitle;
        /**
         * Scores and states are plain ints defaulting to 0, so an entry whose state was never set
         * reads the same as one explicitly set to 0; nothing here maps the numbers to meanings or
         * limits their range.
         */
        private int taskScore;
        private int taskTermScore;
        private int taskTermState;
        private String taskRemarks;
        private int taskState;
        private int taskPersonState;
        /**
         * The deadline, creation and processing times are unparsed strings, so comparing or
         * sorting entries by them depends entirely on the format the producer used.
         */
        private String taskDeadlineTime;
        private String taskCreate;
        private String taskProcessingTime;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskSpotId() {
            return taskSpotId;
        }

        public void setTaskSpotId(String taskSpotId) {
            this.taskSpotId = taskSpotId;
        }

        public String getTaskSceneId() {
            return taskSceneId;
        }

        public void setTaskSceneId(String taskSceneId) {
            this.taskSceneId = taskSceneId;
        }

        public String getTaskSceneTitle() {
            return taskSceneTitle;
        }

        public void setTaskSceneTitle(String taskSceneTitle) {
            this.taskSceneTitle = taskSceneTitle;
        }

        public String getTaskInstanceId() {
            return taskInstanceId;
        }

        public void setTaskInstanceId(String taskInstanceId) {
            this.taskInstanceId = taskInstanceId;
        }

        public String getTaskInstanceTitle() {
            return taskInstanceTitle;
        }

        public void setTaskInstanceTitle(String taskInstanceTitle) {
            this.taskInstanceTitle = taskInstanceTitle;
        }

        public String getTaskTermId() {
            return taskTermId;
        }

        public void setTaskTermId(String taskTermId) {
            this.taskTermId = taskTermId;
        }

        public String getTaskTermTitle() {
            return taskTermTitle;
        }

        public void setTaskTermTitle(String taskTermTitle) {
            this.taskTermTitle = taskTermTitle;
        }

        public int getTaskScore() {
            return taskScore;
        }

        public void setTaskScore(int taskScore) {
            this.taskScore = taskScore;
        }

        public int getTaskTermScore() {
            return taskTermScore;
        }

        public void setTaskTermScore(int taskTermScore) {
            this.taskTermScore = taskTermScore;
        }

        public int getTaskTermState() {
            return taskTermState;
        }

        public void setTaskTermState(int taskTermState) {
            this.taskTermState = taskTermState;
        }

        public String getTaskRemarks() {
            return taskRemarks;
        }

        public void setTaskRemarks(String taskRemarks) {
            this.taskRemarks = taskRemarks;
        }

        public int getTaskState() {
            return taskState;
        }

        public void setTaskState(int taskState) {
            this.taskState = taskState;
        }

        public int getTaskPersonState() {
            return taskPersonState;
        }

        public void setTaskPersonState(int taskPersonState) {
            this.taskPersonState = taskPersonState;
        }

        public String getTaskDeadlineTime() {
            return taskDeadlineTime;
        }

        public void setTaskDeadlineTime(String taskDeadlineTime) {
            this.taskDeadlineTime = taskDeadlineTime;
        }

        public String getTaskCreate() {
            return taskCreate;
        }

        public void setTaskCreate(String taskCreate) {
            this.taskCreate = taskCreate;
        }

        public String getTaskProcessingTime() {
            return taskProcessingTime;
        }

        public void setTaskProcessingTime(String taskProcessingTime) {
            this.taskProcessingTime = taskProcessingTime;
        }
    }
}
