/*
 * One selectable location item held as id, title and code strings, with no checks. Nothing in this
 * class ties a room to a floor.
 */
package ec.mrjtools.been;

/**
 * 楼层 / 试衣间
 */
public class FittingRoom {
    private String id;
    private String title;
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
