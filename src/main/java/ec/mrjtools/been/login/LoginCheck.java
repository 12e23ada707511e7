/*
 * Holds the result of a login check as a tree of static nested types. Every type in the tree
 * implements Serializable, so the whole result, or any part of it kept elsewhere, can be written
 * with Java serialization. UserInfo keeps StaffBean and MerchantBean as its own fields. Those two
 * must stay Serializable for UserInfo to serialize.
 */
package ec.mrjtools.been.login;

import java.io.Serializable;
import java.util.List;

/**
 * 登录校验（login/check）返回：默认实体/组织、商家、员工、模块地址、插件分组和权限
 */
public class LoginCheck implements Serializable {
    private DefaultInstanceBean defaultInstance;//默认业务实体
    private DefaultOrganizationBean defaultOrganization;//默认业务组织
    private MerchantBean merchant;//商家信息
    private StaffBean staff;//当前员工
    /**
     * apps and groups use different element types that both carry a code field: this list pairs
     * codes with service urls, while groups holds plugin entries.
     */
    private List<AppsBeanX> apps;//各业务模块的服务地址
    private List<GroupsBean> groups;//插件分组
    /**
     * A list of PermissionsBean objects rather than plain strings; any code that fills UserInfo's
     * List<String> of permissions has to unwrap each code.
     */
    private List<PermissionsBean> permissions;//权限

    public DefaultInstanceBean getDefaultInstance() {
        return defaultInstance;
    }

    public void setDefaultInstance(DefaultInstanceBean defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public DefaultOrganizationBean getDefaultOrganization() {
        return defaultOrganization;
    }

    public void setDefaultOrganization(DefaultOrganizationBean defaultOrganization) {
        this.defaultOrganization = defaultOrganization;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    public List<AppsBeanX> getApps() {
        return apps;
    }

    public void setApps(List<AppsBeanX> apps) {
        this.apps = apps;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    public List<PermissionsBean> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PermissionsBean> permissions) {
        this.permissions = permissions;
    }

    /**
     * DefaultInstanceBean and DefaultOrganizationBean have the same id and name shape but are
     * separate types; UserInfo keeps matching id and name strings for each.
     */
    public static class DefaultInstanceBean implements Serializable {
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

    public static class DefaultOrganizationBean implements Serializable {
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

    /**
     * 商家信息（随 UserInfo 整体保存）
     */
    public static class MerchantBean implements Serializable {
    }

    /**
     * Holds only the staff id; UserInfo stores this object in its staff field, so it must stay
     * Serializable.
     */
    public static class StaffBean implements Serializable {
        private String id;//员工id

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * AppsBeanX and GroupsBean.AppsBean are distinct types: this one pairs a module code with a
     * service url, while the other describes a plugin.
     */
    public static class AppsBeanX implements Serializable {
        private String code;//模块编码，如 core、patrol、face
        private String url;//模块服务地址

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A named group that owns its list of plugin entries; the list is null until set.
     */
    public static class GroupsBean implements Serializable {
        private String name;//分组名称
        private List<AppsBean> apps;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AppsBean> getApps() {
            return apps;
        }

        public void setApps(List<AppsBean> apps) {
            this.apps = apps;
        }

        public static class AppsBean implements Serializable {
            private String code;//插件编码
            private String title;//插件名称
            /**
             * Primitive boolean, so a plugin whose flag is absent reads as not open on mobile.
             */
            private boolean mobileOpen;//移动端是否开放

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

            public boolean isMobileOpen() {
                return mobileOpen;
            }

            public void setMobileOpen(boolean mobileOpen) {
                this.mobileOpen = mobileOpen;
            }
        }
    }

    /**
     * Wraps one permission code; the setter takes the code as given with no check.
     */
    public static class PermissionsBean implements Serializable {
        private String code;//权限编码

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
