/*
 * Serializable group of plugin entries under a group name. Each entry has a code, a title and a
 * visibility flag. Both levels are Serializable, so the whole set can be stored or passed as one
 * object.
 */
package ec.mrjtools.been;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页的插件分组（登录时由 LoginCheck.groups 整理后存入 UserInfo）
 */
public class PlugIn implements Serializable {
    private String name;//分组名称
    private List<AppBean> apps;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AppBean> getApps() {
        return apps;
    }

    public void setApps(List<AppBean> apps) {
        this.apps = apps;
    }

    public static class AppBean implements Serializable {
        private String code;//插件编码
        private String title;//插件名称
        /**
         * A hidden app stays in the list with show set to false, so filter on isShow when building
         * the set to display.
         */
        private boolean show;//是否显示

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
