/*
 * Holds a total count and a list of RowsBean rows. Each row carries spot and scene details, task
 * counts, ratios and its own list of nested SpotTaskVoListBean task entries. All three levels are
 * mutable beans whose getters return the stored field and whose setters overwrite it with no
 * validation or derived values. The outer class and both nested classes implement Serializable, so
 * the whole tree can go through Java serialization as long as the list implementations and the
 * values placed in the Object-typed fields are serializable too. The nested task type is distinct
 * from the same-named class in SpotCheckReportResp and differs from it in fields and field types.
 */
package ec.mrjtools.been.task;

import java.io.Serializable;
import java.util.List;

public class UnprocessedListResp implements Serializable {

    /**
     * Stored independently of rows; nothing ties it to rows.size(). It can differ from the list
     * length, for example a total of 40 alongside 10 rows, and setRows does not update it.
     */
    private int total;
    /**
     * Null until setRows is called. After that, getRows returns the same list reference that was
     * passed in.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One row: spot id and title, scene and term titles, integer task counts, an Object completion
     * count, three double ratios, two time strings and a list of task entries. It declares
     * taskDeadlineTime and time in addition to the fields named in its doc comment.
     */
    public static class RowsBean implements Serializable {
        /**
         * spotId : string
         * spotTitle : string
         * sceneTitle : string
         * termTitle : string
         * instanceCount : 0
         * taskQualifiedCount : 0
         * taskUnqualifiedCount : 0
         * taskUnfinishedCount : 0
         * taskCompleteCount : {}
         * fraction : 0
         * passRate : 0
         * completionRate : 0
         * spotTaskVoList : [{"taskId":"string","taskSpotId":"string","taskSceneId":"string","taskSceneTitle":"string","taskInstanceId":"string","taskInstanceTitle":"string","taskTermId":"string","taskTermTitle":"string","taskScore":0,"taskTermScore":0,"taskTermState":0,"taskRemarks":"string","taskState":0,"taskPersonState":{},"taskDeadlineTime":"string","taskCreate":"string"}]
         */

        private String spotId;
        private String spotTitle;
        private String sceneTitle;
        private String termTitle;
        private int instanceCount;
        private int taskQualifiedCount;
        private int taskUnqualifiedCount;
        private int taskUnfinishedCount;
        /**
         * Object-typed, like the matching field in SpotCheckReportResp. For example,
         * setTaskCompleteCount(7) stores a boxed Integer, and readers must check its type before
         * casting. If it holds a non-serializable object, serializing the response fails with
         * NotSerializableException at write time.
         */
        private Object taskCompleteCount;
        private double fraction;
        private double passRate;
        private double completionRate;
        /**
         * These two strings are row fields beyond the doc comment's list. Both are null until set,
         * and no format is checked.
         */
        private String taskDeadlineTime;
        private String time;
        /**
         * Holds task entries of the innermost SpotTaskVoListBean type and is null until
         * setSpotTaskVoList is called.
         */
        private List<SpotTaskVoListBean> spotTaskVoList;

        public String getTaskDeadlineTime() {
            return taskDeadlineTime;
        }

        public void setTaskDeadlineTime(String taskDeadlineTime) {
            this.taskDeadlineTime = taskDeadlineTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSpotId() {
            return spotId;
        }

        public void setSpotId(String spotId) {
            this.spotId = spotId;
        }

        public String getSpotTitle() {
            return spotTitle;
        }

        public void setSpotTitle(String spotTitle) {
            this.spotTitle = spotTitle;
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

        public List<SpotTaskVoListBean> getSpotTaskVoList() {
            return spotTaskVoList;
        }

        /**
         * Stores the caller's list reference unchanged, so later edits to that list show up
         * through this row.
         */
        public void setSpotTaskVoList(List<SpotTaskVoListBean> spotTaskVoList) {
            this.spotTaskVoList = spotTaskVoList;
        }

        /**
         * One task entry in a row. Compared with SpotCheckReportResp.SpotTaskVoListBean it has no
         * taskProcessingTime, and it types taskRemarks and taskPersonState as Object. Because the
         * two classes are unrelated, an instance of one cannot be assigned to the other, and
         * moving data between them means copying field by field and converting those two fields.
         */
        public static class SpotTaskVoListBean implements Serializable {
            /**
             * taskId : string
             * taskSpotId : string
             * taskSceneId : string
             * taskSceneTitle : string
             * taskInstanceId : string
             * taskInstanceTitle : string
             * taskTermId : string
             * taskTermTitle : string
             * taskScore : 0
             * taskTermScore : 0
             * taskTermState : 0
             * taskRemarks : string
             * taskState : 0
             * taskPersonState : {}
             * taskDeadlineTime : string
             * taskCreate : string
             */

            private String taskId;
            private String taskSpotId;
            private String taskSceneId;
            private String taskSceneTitle;
            private String taskInstanceId;
            private String taskInstanceTitle;
            private String taskTermId;
            private String taskTermTitle;
            /**
             * Scores and states default to 0, so a value never set reads the same as an explicit
             * zero.
             */
            private int taskScore;
            private int taskTermScore;
            private int taskTermState;
            /**
             * Remarks are typed Object, so code expecting text must check for String before
             * casting. setTaskRemarks("ok") stores a String, but any other object, or null, is
             * accepted as well.
             */
            private Object taskRemarks;
            private int taskState;
            /**
             * Unlike taskState, this state is an Object. setTaskPersonState(1) stores a boxed
             * Integer, so compare it with equals, or cast to Integer and unbox, rather than
             * testing it as an int.
             */
            private Object taskPersonState;
            /**
             * Deadline and creation times stay raw strings, and no parsing or ordering is done
             * here.
             */
            private String taskDeadlineTime;
            private String taskCreate;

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

            /**
             * Returns the stored object without conversion, or null when it was never set.
             */
            public Object getTaskRemarks() {
                return taskRemarks;
            }

            public void setTaskRemarks(Object taskRemarks) {
                this.taskRemarks = taskRemarks;
            }

            public int getTaskState() {
                return taskState;
            }

            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }

            public Object getTaskPersonState() {
                return taskPersonState;
            }

            /**
             * Accepts any value, including null, and keeps it as is. A non-serializable value here
             * makes serializing the enclosing response fail.
             */
            public void setTaskPersonState(Object taskPersonState) {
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
        }
    }
}
