/*
 * Serializable data holder for an entry with a title and id, plus an optional serial number, rId,
 * sort order, online state and scan details. Several constructors each fill a different subset of
 * the fields, and setters cover the rest.
 */
package ec.mrjtools.been;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel inside an Intent or Bundle; every field is a
 * String, int or boolean, so default serialization covers them all.
 */
public class BaseEntityChild implements Serializable{
    private  String title;
    private  String id;
    private  String sn;
    private String rId;
    private int sort;
    private boolean online;

    private String instanceTitles;//项目名称
    private String bindStaff;//执行人
    private boolean positive ;//正常状态
    private String time;//扫描时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getrId() {
        return rId;
    }

    public void setrId(String rId) {
        this.rId = rId;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * There is no no-arg constructor, and each constructor leaves the fields it does not take at
     * their defaults. For example, new BaseEntityChild("A", "1") has sn, rId and the scan fields
     * null, sort 0, and online and positive false.
     */
    public BaseEntityChild(String title, String id, String sn, boolean online) {
        this.title = title;
        this.id = id;
        this.sn = sn;
        this.online = online;
    }

    public BaseEntityChild(String title, String id){
        this.title  = title;
        this.id = id;
    }

    public BaseEntityChild(String title, String id, String sn) {
        this.title = title;
        this.id = id;
        this.sn = sn;
    }
    public BaseEntityChild(String title, String id, String sn,String rId) {
        this.title = title;
        this.id = id;
        this.sn = sn;
        this.rId=rId;
    }
    /**
     * The only constructor that sets sort; with any other constructor, sort stays 0 unless setSort
     * is called.
     */
    public BaseEntityChild(String title, String id, String sn,String rId,int sort) {
        this.title = title;
        this.id = id;
        this.sn = sn;
        this.rId=rId;
        this.sort = sort;
    }
    /**
     * Fills the scan-related fields but leaves online false and sort 0.
     */
    public BaseEntityChild(String title, String id, String sn,String rId,String instanceTitles,String bindStaff,boolean positive,String time) {
        this.title = title;
        this.id = id;
        this.sn = sn;
        this.rId=rId;
        this.instanceTitles =instanceTitles;
        this.bindStaff = bindStaff;
        this.positive = positive;
        this.time = time;
    }
}
