/*
 * One event record with a type name, a name, and start and end times. The field names use
 * underscores, and the accessors keep them, for example getEvent_start_time.
 */
package ec.mrjtools.been;

/**
 * 事件（eventAnalysis/getEvent）
 */
public class EventData {
    private String event_type_name;//事件类型
    private String event_name;//事件名称
    /**
     * Both times are strings, so parse them as numbers before working out a duration as end minus
     * start.
     */
    private String event_start_time;//开始时间戳
    private String event_end_time;//结束时间戳

    public String getEvent_type_name() {
        return event_type_name;
    }

    public void setEvent_type_name(String event_type_name) {
        this.event_type_name = event_type_name;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(String event_start_time) {
        this.event_start_time = event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(String event_end_time) {
        this.event_end_time = event_end_time;
    }
}
