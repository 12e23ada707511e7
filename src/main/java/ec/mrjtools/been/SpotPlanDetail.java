/*
 * Detail of one inspection plan. It holds a title, start and end timestamps, minute durations, a
 * repeat pattern, a scene, the entities covered, one term and the people assigned. People come as
 * separate id and title lists, and nothing here checks that the two line up. Every value is a
 * string or a list of strings, so the caller must parse numbers and dates.
 */
package ec.mrjtools.been;

import java.util.List;

/**
 * 点检计划详情
 */
public class SpotPlanDetail {
    private String spotTitle;
    private String spotStartTime;//开始时间戳
    private String spotEndTime;//结束时间戳
    /**
     * The minute values are strings, so parse them with Integer.parseInt before doing arithmetic.
     * parseInt throws on null or non-numeric text.
     */
    private String spotTime;//巡检时间（分钟）
    private String spotDeadlineTime;//截止时间（分钟）
    /**
     * The repeat period is one comma-separated string, and split(",") gives each value separately.
     */
    private String spotTimeInterval;//重复周期，如 1,2,3
    private String spotSceneId;
    private String sceneTitle;
    /**
     * A plan can cover several entities, whereas it has only one scene and one term.
     */
    private List<String> instanceIds;
    private String termId;
    private String termTitle;
    /**
     * Ids and titles are separate lists that nothing here pairs up, so keep them in the same order
     * when editing either one.
     */
    private List<String> personIds;
    private List<String> personTitles;

    public String getSpotTitle() {
        return spotTitle;
    }

    public void setSpotTitle(String spotTitle) {
        this.spotTitle = spotTitle;
    }

    public String getSpotStartTime() {
        return spotStartTime;
    }

    public void setSpotStartTime(String spotStartTime) {
        this.spotStartTime = spotStartTime;
    }

    public String getSpotEndTime() {
        return spotEndTime;
    }

    public void setSpotEndTime(String spotEndTime) {
        this.spotEndTime = spotEndTime;
    }

    public String getSpotTime() {
        return spotTime;
    }

    public void setSpotTime(String spotTime) {
        this.spotTime = spotTime;
    }

    public String getSpotDeadlineTime() {
        return spotDeadlineTime;
    }

    public void setSpotDeadlineTime(String spotDeadlineTime) {
        this.spotDeadlineTime = spotDeadlineTime;
    }

    public String getSpotTimeInterval() {
        return spotTimeInterval;
    }

    public void setSpotTimeInterval(String spotTimeInterval) {
        this.spotTimeInterval = spotTimeInterval;
    }

    public String getSpotSceneId() {
        return spotSceneId;
    }

    public void setSpotSceneId(String spotSceneId) {
        this.spotSceneId = spotSceneId;
    }

    public String getSceneTitle() {
        return sceneTitle;
    }

    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
    }

    public List<String> getInstanceIds() {
        return instanceIds;
    }

    public void setInstanceIds(List<String> instanceIds) {
        this.instanceIds = instanceIds;
    }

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

    public List<String> getPersonIds() {
        return personIds;
    }

    public void setPersonIds(List<String> personIds) {
        this.personIds = personIds;
    }

    public List<String> getPersonTitles() {
        return personTitles;
    }

    public void setPersonTitles(List<String> personTitles) {
        this.personTitles = personTitles;
    }
}
