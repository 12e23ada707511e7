/*
 * Keeps the signed-in user's session data in one Serializable object: staff and merchant,
 * settings, default instance and organization, permission codes, plugins, site history and service
 * urls per business module. getBaseUrl chooses which server a request goes to from a numeric
 * interface code. On each call it reads the private-deployment flag and address from preferences
 * through SPUtils. Module addresses are set one by one through setters and have no getters, so
 * they are read back by code through getBaseUrl.
 */
package ec.mrjtools.constant;

import android.content.Context;
import android.text.TextUtils;

import ec.mrjtools.been.PlugIn;
import ec.mrjtools.been.SettingInfo;
import ec.mrjtools.been.login.LoginCheck;
import ec.mrjtools.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 登录用户的资料：默认实体/组织、权限、插件、各业务模块的服务地址
 */
public class UserInfo implements Serializable {

    /** 内置的默认服务器地址（设置 standin.server 可改指别处） */
    public static final String DEFAULT_URL = "http://server.example/";

    /**
     * staffId is kept as a plain String next to the staff object; nothing here keeps it equal to
     * the staff object's id.
     */
    private String staffId;
    /**
     * staff and merchant have setters only; as fields of a Serializable class they are written
     * along with it, so LoginCheck's StaffBean and MerchantBean must stay Serializable.
     */
    private LoginCheck.StaffBean staff;
    private LoginCheck.MerchantBean merchant;
    private SettingInfo settingInfo;
    /**
     * Primitive boolean, so it reads false until setHaveArrival(true) is called.
     */
    private boolean haveArrival;

    private String defaultInstanceId;
    private String defaultInstanceName;
    private String defaultOrganizationId;
    private String defaultOrganizationName;

    /**
     * Starts as an empty list, so callers can check codes with contains before any setter runs;
     * passing null to the setter removes that guarantee.
     */
    private List<String> permissionsBeans = new ArrayList<>();
    /**
     * Unlike the other two lists, plugIns starts as null.
     */
    private List<PlugIn> plugIns;
    /**
     * Each history entry is a HashMap of string keys to string values; the keys used are decided
     * by callers.
     */
    private List<HashMap<String, String>> siteHistorys = new ArrayList<>();

    private String urlDataQueryFormal;
    private String urlAnalysisFormal;
    private String urlArrivalFormal;
    private String urlGeneralFormal;
    private String urlPatrolFormal;
    private String urlBasisFormal;
    private String urlMonitorFormal;
    private String urlFaceFormal;
    private String urlDataEntryFormal;

    /**
     * 按接口编码取服务地址：私有部署时一律用私有地址，否则用登录时保存的模块地址，都没有时用默认地址
     */
    public String getBaseUrl(Context context, int code) {
        // Private-deployment settings are read fresh from preferences on every call, so a change
        // to them takes effect on the next call without rebuilding this object.
        String privateUrl = SPUtils.getString(context, "privateUrl");
        // The private address wins for every code, but only when the flag is true and the address
        // is non-empty; with the flag on and no address, lookup falls through to the module urls.
        if (SPUtils.getBoolean(context, "isPrivate") && !TextUtils.isEmpty(privateUrl)) {
            return privateUrl;
        }
        String url = null;
        // Each case maps one code to one module field; a code with no case, such as 1101, leaves
        // url null.
        switch (code) {
            case 1100:
                url = urlBasisFormal;
                break;
            case 1102:
                url = urlDataQueryFormal;
                break;
            case 1103:
                url = urlAnalysisFormal;
                break;
            case 1104:
                url = urlFaceFormal;
                break;
            case 1105:
                url = urlPatrolFormal;
                break;
            case 1106:
                url = urlGeneralFormal;
                break;
            case 1107:
                url = urlArrivalFormal;
                break;
        }
        // TextUtils.isEmpty covers both null and empty strings. An unmapped code or an unset
        // module url therefore falls back to the system property named here, and to DEFAULT_URL
        // when that property is unset. Example: code 1105 with urlPatrolFormal set returns that
        // url; with urlPatrolFormal null, the fallback is returned.
        return TextUtils.isEmpty(url) ? System.getProperty("standin.server", DEFAULT_URL) : url;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStaff(LoginCheck.StaffBean staff) {
        this.staff = staff;
    }

    public void setMerchant(LoginCheck.MerchantBean merchant) {
        this.merchant = merchant;
    }

    public SettingInfo getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(SettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }

    public boolean isHaveArrival() {
        return haveArrival;
    }

    public void setHaveArrival(boolean haveArrival) {
        this.haveArrival = haveArrival;
    }

    public String getDefaultInstanceId() {
        return defaultInstanceId;
    }

    public void setDefaultInstanceId(String defaultInstanceId) {
        this.defaultInstanceId = defaultInstanceId;
    }

    public String getDefaultInstanceName() {
        return defaultInstanceName;
    }

    public void setDefaultInstanceName(String defaultInstanceName) {
        this.defaultInstanceName = defaultInstanceName;
    }

    public String getDefaultOrganizationId() {
        return defaultOrganizationId;
    }

    public void setDefaultOrganizationId(String defaultOrganizationId) {
        this.defaultOrganizationId = defaultOrganizationId;
    }

    public String getDefaultOrganizationName() {
        return defaultOrganizationName;
    }

    public void setDefaultOrganizationName(String defaultOrganizationName) {
        this.defaultOrganizationName = defaultOrganizationName;
    }

    /**
     * Returns the live list, not a copy, so callers that add to it change this object's state.
     */
    public List<String> getPermissionsBeans() {
        return permissionsBeans;
    }

    public void setPermissionsBeans(List<String> permissionsBeans) {
        this.permissionsBeans = permissionsBeans;
    }

    public List<PlugIn> getPlugIns() {
        return plugIns;
    }

    public void setPlugIns(List<PlugIn> plugIns) {
        this.plugIns = plugIns;
    }

    /**
     * Also returns the live list; edits show up in later reads and in any later serialization of
     * this object.
     */
    public List<HashMap<String, String>> getSiteHistorys() {
        return siteHistorys;
    }

    public void setSiteHistorys(List<HashMap<String, String>> siteHistorys) {
        this.siteHistorys = siteHistorys;
    }

    public void setUrlDataQueryFormal(String urlDataQueryFormal) {
        this.urlDataQueryFormal = urlDataQueryFormal;
    }

    public void setUrlAnalysisFormal(String urlAnalysisFormal) {
        this.urlAnalysisFormal = urlAnalysisFormal;
    }

    public void setUrlArrivalFormal(String urlArrivalFormal) {
        this.urlArrivalFormal = urlArrivalFormal;
    }

    public void setUrlGeneralFormal(String urlGeneralFormal) {
        this.urlGeneralFormal = urlGeneralFormal;
    }

    public void setUrlPatrolFormal(String urlPatrolFormal) {
        this.urlPatrolFormal = urlPatrolFormal;
    }

    public void setUrlBasisFormal(String urlBasisFormal) {
        this.urlBasisFormal = urlBasisFormal;
    }

    public void setUrlMonitorFormal(String urlMonitorFormal) {
        this.urlMonitorFormal = urlMonitorFormal;
    }

    public void setUrlFaceFormal(String urlFaceFormal) {
        this.urlFaceFormal = urlFaceFormal;
    }

    public void setUrlDataEntryFormal(String urlDataEntryFormal) {
        this.urlDataEntryFormal = urlDataEntryFormal;
    }
}
