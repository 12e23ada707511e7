/*
 * Pairs an id with a name, both strings, so one type can serve any simple pick list.
 */
package ec.mrjtools.been;

/**
 * 选择器（PickerScrollView）的一项；也是时区列表的一项
 */
public class MLocale {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
