/*
 * Holds the details of one spot task as typed fields plus two nested record lists, one of images
 * and one of people, with a public getter and setter for each field. Nothing here checks or links
 * the values. Each setter stores what it is given and each getter hands it back, so every field
 * stays null or 0 until it is filled. The class comment below pairs each key with a sample value,
 * and the field types follow those samples: a string sample gives String, 0 gives int, {} gives
 * Object, and an array of objects gives a list of one of the nested classes.
 */
package ec.mrjtools.been.task;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance is built empty and then filled
 * one field at a time through the setters.
 */
public class GetSpotTaskDetailResp {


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
     * taskPersonId : {}
     * taskPersonTitle : {}
     * taskDeadlineTime : string
     * taskCreate : string
     * personIds : {}
     * patrolSpotTaskDetailsImgs : [{"iId":"string","iDetailsId":"string","iImgUrl":"string","iDeviceId":"string","iChannelId":"string","iChannelNumber":0,"iPositionId":"string","iPositionName":"string","iPositionIndex":0}]
     * patrolSpotTaskDetailsPersonList : [{"pId":"string","pSpotDetailsId":"string","pPersonId":"string","pPersonTitle":"string","pPersonTelephone":"string"}]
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
     * These scores and states are primitive ints, so a value never set reads as 0 and cannot be
     * told apart from a real 0, which is also the value the sample shows.
     */
    private int taskScore;
    private int taskTermScore;
    private int taskTermState;
    private String taskRemarks;
    private int taskState;
    /**
     * These three Object fields, and personIds below, take whatever value is assigned with no type
     * check. The sample {} fixes no shape, so code reading them must test the runtime type before
     * casting.
     */
    private Object taskPersonState;
    private Object taskPersonId;
    private Object taskPersonTitle;
    private String taskDeadlineTime;
    private String taskCreate;
    private Object personIds;
    /**
     * This list is null until set. The setter keeps the caller's list reference, so later changes
     * to that list show through this object.
     */
    private List<PatrolSpotTaskDetailsImgsBean> patrolSpotTaskDetailsImgs;
    /**
     * This list is handled the same way as the image list: it is null until set and shared with
     * the caller after setting.
     */
    private List<PatrolSpotTaskDetailsPersonBean> patrolSpotTaskDetailsPersonList;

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

    public Object getTaskPersonState() {
        return taskPersonState;
    }

    public void setTaskPersonState(Object taskPersonState) {
        this.taskPersonState = taskPersonState;
    }

    public Object getTaskPersonId() {
        return taskPersonId;
    }

    public void setTaskPersonId(Object taskPersonId) {
        this.taskPersonId = taskPersonId;
    }

    public Object getTaskPersonTitle() {
        return taskPersonTitle;
    }

    public void setTaskPersonTitle(Object taskPersonTitle) {
        this.taskPersonTitle = taskPersonTitle;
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

    public Object getPersonIds() {
        return personIds;
    }

    public void setPersonIds(Object personIds) {
        this.personIds = personIds;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object's content.
     */
    public List<PatrolSpotTaskDetailsImgsBean> getPatrolSpotTaskDetailsImgs() {
        return patrolSpotTaskDetailsImgs;
    }

    public void setPatrolSpotTaskDetailsImgs(List<PatrolSpotTaskDetailsImgsBean> patrolSpotTaskDetailsImgs) {
        this.patrolSpotTaskDetailsImgs = patrolSpotTaskDetailsImgs;
    }

    /**
     * Like the image list getter, this returns the stored list, or null if it was never set.
     */
    public List<PatrolSpotTaskDetailsPersonBean> getPatrolSpotTaskDetailsPersonList() {
        return patrolSpotTaskDetailsPersonList;
    }

    public void setPatrolSpotTaskDetailsPersonList(List<PatrolSpotTaskDetailsPersonBean> patrolSpotTaskDetailsPersonList) {
        this.patrolSpotTaskDetailsPersonList = patrolSpotTaskDetailsPersonList;
    }

    /**
     * This class is static, so instances can be made without an enclosing GetSpotTaskDetailResp.
     * Each instance is one element of the image list, and its fields mirror the sample element
     * given in the outer class comment.
     */
    public static class PatrolSpotTaskDetailsImgsBean {
        /**
         * iId : string
         * iDetailsId : string
         * iImgUrl : string
         * iDeviceId : string
         * iChannelId : string
         * iChannelNumber : 0
         * iPositionId : string
         * iPositionName : string
         * iPositionIndex : 0
         */

        private String iId;
        private String iDetailsId;
        private String iImgUrl;
        private String iDeviceId;
        private String iChannelId;
        /**
         * The channel number and position index are ints, so they read 0 when unset, matching the
         * sample value.
         */
        private int iChannelNumber;
        private String iPositionId;
        private String iPositionName;
        private int iPositionIndex;

        /**
         * Because the getter name capitalises the field's leading i, JavaBeans naming derives the
         * property IId from getIId, since two leading capitals are kept as they are. That is not
         * the field name iId, and the same holds for every getter in this class.
         */
        public String getIId() {
            return iId;
        }

        public void setIId(String iId) {
            this.iId = iId;
        }

        public String getIDetailsId() {
            return iDetailsId;
        }

        public void setIDetailsId(String iDetailsId) {
            this.iDetailsId = iDetailsId;
        }

        public String getIImgUrl() {
            return iImgUrl;
        }

        public void setIImgUrl(String iImgUrl) {
            this.iImgUrl = iImgUrl;
        }

        public String getIDeviceId() {
            return iDeviceId;
        }

        public void setIDeviceId(String iDeviceId) {
            this.iDeviceId = iDeviceId;
        }

        public String getIChannelId() {
            return iChannelId;
        }

        public void setIChannelId(String iChannelId) {
            this.iChannelId = iChannelId;
        }

        public int getIChannelNumber() {
            return iChannelNumber;
        }

        public void setIChannelNumber(int iChannelNumber) {
            this.iChannelNumber = iChannelNumber;
        }

        public String getIPositionId() {
            return iPositionId;
        }

        public void setIPositionId(String iPositionId) {
            this.iPositionId = iPositionId;
        }

        public String getIPositionName() {
            return iPositionName;
        }

        public void setIPositionName(String iPositionName) {
            this.iPositionName = iPositionName;
        }

        public int getIPositionIndex() {
            return iPositionIndex;
        }

        public void setIPositionIndex(int iPositionIndex) {
            this.iPositionIndex = iPositionIndex;
        }
    }

    /**
     * One element of the person list, also a static nested class. Its getters keep the lowercase
     * p, so under JavaBeans naming getpId yields the property pId, the same as the field name.
     */
    public static class PatrolSpotTaskDetailsPersonBean {
        /**
         * pId : string
         * pSpotDetailsId : string
         * pPersonId : string
         * pPersonTitle : string
         * pPersonTelephone : string
         */

        private String pId;
        private String pSpotDetailsId;
        private String pPersonId;
        private String pPersonTitle;
        private String pPersonTelephone;

        public String getpId() {
            return pId;
        }

        public void setpId(String pId) {
            this.pId = pId;
        }

        public String getpSpotDetailsId() {
            return pSpotDetailsId;
        }

        public void setpSpotDetailsId(String pSpotDetailsId) {
            this.pSpotDetailsId = pSpotDetailsId;
        }

        public String getpPersonId() {
            return pPersonId;
        }

        public void setpPersonId(String pPersonId) {
            this.pPersonId = pPersonId;
        }

        public String getpPersonTitle() {
            return pPersonTitle;
        }

        public void setpPersonTitle(String pPersonTitle) {
            this.pPersonTitle = pPersonTitle;
        }

        /**
         * The telephone is a plain String, and no format is checked when it is set.
         */
        public String getpPersonTelephone() {
            return pPersonTelephone;
        }

        public void setpPersonTelephone(String pPersonTelephone) {
            this.pPersonTelephone = pPersonTelephone;
        }
    }
}
