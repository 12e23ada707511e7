package ec.mrjtools.been;

import java.io.Serializable;

public class SettingInfo implements Serializable{

    /**
     * This is null until setSetting is called, so a chain such as getSetting().getUrl() needs a
     * prior set or a null check.
     */
    private SettingEntity setting;

    public void setSetting(SettingEntity setting) {
        this.setting = setting;
    }

    public SettingEntity getSetting() {
        return setting;
    }

    /**
     * This is a non-static inner class, so a SettingEntity is created as info.new SettingEntity()
     * and holds a hidden reference to that SettingInfo. That reference is serialized too, so
     * writing a SettingEntity also writes its enclosing SettingInfo. This is why both classes must
     * be Serializable.
     */
    public class SettingEntity implements Serializable{

        /**
         * None of these fields is transient, so Java serialization writes each value exactly as
         * stored.
         */
        private String android;
        private String baiduAndroidAK;
        private String description;
        private String mpushWebsocketUrl;
        private String title;
        private String ios;
        /**
         * Versions are held as plain strings and nothing here parses them. Comparing them as
         * strings is lexical, so "10" sorts before "9".
         */
        private String version;
        private String url;
        private String mpushUrl;
        private String openURL;
        private String appId;
        private String telphone;
        /**
         * This field is independent of version above, and neither setter touches the other field.
         */
        private String platformVersion;
        private String domain;
        private String mpUrl;
        private String logo;
        private String appSecret;
        private String baiduAK;
        private String baiduIOSAK;
        private String email;
        /**
         * This is the only numeric field. It reads 0 until setDeployment is called, and no range
         * is enforced on the value set.
         */
        private int deployment;
        private String faceServiceUrl;
        private String copyright;
        private String favicon;

        /**
         * The setters and getters are grouped separately and in a different order from the field
         * declarations, but each one only writes or returns its one matching field.
         */
        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public void setFaceServiceUrl(String faceServiceUrl) {
            this.faceServiceUrl = faceServiceUrl;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public void setBaiduAndroidAK(String baiduAndroidAK) {
            this.baiduAndroidAK = baiduAndroidAK;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMpushWebsocketUrl(String mpushWebsocketUrl) {
            this.mpushWebsocketUrl = mpushWebsocketUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMpushUrl(String mpushUrl) {
            this.mpushUrl = mpushUrl;
        }

        public void setOpenURL(String openURL) {
            this.openURL = openURL;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public void setPlatformVersion(String platformVersion) {
            this.platformVersion = platformVersion;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setMpUrl(String mpUrl) {
            this.mpUrl = mpUrl;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        public void setBaiduAK(String baiduAK) {
            this.baiduAK = baiduAK;
        }

        public void setBaiduIOSAK(String baiduIOSAK) {
            this.baiduIOSAK = baiduIOSAK;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setDeployment(int deployment) {
            this.deployment = deployment;
        }

        public String getCopyright() {
            return copyright;
        }

        public String getFaceServiceUrl() {
            return faceServiceUrl;
        }

        public String getFavicon() {
            return favicon;
        }

        public String getAndroid() {
            return android;
        }

        public String getBaiduAndroidAK() {
            return baiduAndroidAK;
        }

        public String getDescription() {
            return description;
        }

        public String getMpushWebsocketUrl() {
            return mpushWebsocketUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIos() {
            return ios;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getMpushUrl() {
            return mpushUrl;
        }

        public String getOpenURL() {
            return openURL;
        }

        public String getAppId() {
            return appId;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getPlatformVersion() {
            return platformVersion;
        }

        public String getDomain() {
            return domain;
        }

        public String getMpUrl() {
            return mpUrl;
        }

        public String getLogo() {
            return logo;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getBaiduAK() {
            return baiduAK;
        }

        public String getBaiduIOSAK() {
            return baiduIOSAK;
        }

        public String getEmail() {
            return email;
        }

        public int getDeployment() {
            return deployment;
        }
    }
}
