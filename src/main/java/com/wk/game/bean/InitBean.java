/*
 * Plain data holder with no logic of its own, for a result made of an integer code, a message
 * string and a DataEntity payload. The payload holds login, pay, logout and quit URLs plus five
 * nested config objects for updates, a game hall package, HTML5 resources, a float menu and URL
 * parameters. Every type here is a static nested class of getters and setters, so each can be
 * built and filled without an outer instance. Any field never set keeps its Java default: null for
 * strings and objects, 0 for ints.
 */
package com.wk.game.bean;

public class InitBean {

    /**
     * Defaults to 0 until setCode is called. Nothing in this class gives its values a meaning.
     */
    private int code;
    private String msg;
    /**
     * Stays null unless setData is called, so callers must check it before reaching the URLs or
     * nested configs.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Groups the four endpoint URLs with the nested configs. Each nested getter can return null on
     * its own, independent of the URL fields.
     */
    public static class DataEntity {

        private String loginUrl;
        private String payUrl;
        private String logoutUrl;
        private String quitUrl;
        /**
         * Each of these five nested objects is null until its setter runs. Having the URLs filled
         * in does not imply they are present.
         */
        private UpdateConfigEntity updateConfig;
        private GameHallConfigEntity gameHallConfig;
        private Html5ConfigEntity html5Config;
        private FloatMenuConfigEntity floatMenuConfig;
        private UrlParamEntity urlParam;

        public String getLoginUrl() {
            return loginUrl;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public UpdateConfigEntity getUpdateConfig() {
            return updateConfig;
        }

        public GameHallConfigEntity getGameHallConfig() {
            return gameHallConfig;
        }

        public Html5ConfigEntity getHtml5Config() {
            return html5Config;
        }

        public FloatMenuConfigEntity getFloatMenuConfig() {
            return floatMenuConfig;
        }

        public UrlParamEntity getUrlParam() {
            return urlParam;
        }

        public void setLoginUrl(String loginUrl) {
            this.loginUrl = loginUrl;
        }

        public void setPayUrl(String payUrl) {
            this.payUrl = payUrl;
        }

        public void setUpdateConfig(UpdateConfigEntity updateConfig) {
            this.updateConfig = updateConfig;
        }

        public void setGameHallConfig(GameHallConfigEntity gameHallConfig) {
            this.gameHallConfig = gameHallConfig;
        }

        public void setHtml5Config(Html5ConfigEntity html5Config) {
            this.html5Config = html5Config;
        }

        public void setFloatMenuConfig(FloatMenuConfigEntity floatMenuConfig) {
            this.floatMenuConfig = floatMenuConfig;
        }

        public void setUrlParam(UrlParamEntity urlParam) {
            this.urlParam = urlParam;
        }

        public String getLogoutUrl() {
            return logoutUrl;
        }

        public void setLogoutUrl(String logoutUrl) {
            this.logoutUrl = logoutUrl;
        }

        public String getQuitUrl() {
            return quitUrl;
        }

        public void setQuitUrl(String quitUrl) {
            this.quitUrl = quitUrl;
        }

        /**
         * Carries a version string, a download URL and an int force flag. The flag defaults to 0
         * when unset, and the class attaches no meaning to its values.
         */
        public static class UpdateConfigEntity {

            private String version;
            private String downloadUrl;
            private int force;

            public String getVersion() {
                return version;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getForce() {
                return force;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setForce(int force) {
                this.force = force;
            }
        }

        /**
         * Holds only a version string and a package download URL, with no force flag, unlike the
         * update and HTML5 configs.
         */
        public static class GameHallConfigEntity {

            private String version;
            private String gameHallApkUrl;

            public String getVersion() {
                return version;
            }

            public String getGameHallApkUrl() {
                return gameHallApkUrl;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setGameHallApkUrl(String gameHallApkUrl) {
                this.gameHallApkUrl = gameHallApkUrl;
            }
        }

        /**
         * Has the same three fields as UpdateConfigEntity but is a separate type, so the two
         * cannot be passed in place of each other.
         */
        public static class Html5ConfigEntity {

            private String version;
            private String downloadUrl;
            private int force;

            public String getVersion() {
                return version;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getForce() {
                return force;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setForce(int force) {
                this.force = force;
            }
        }

        /**
         * Holds a menu URL and an int display status. The status is 0 when unset, and nothing here
         * interprets its values.
         */
        public static class FloatMenuConfigEntity {

            private String menuUrl;
            private int displayStatus;

            public String getMenuUrl() {
                return menuUrl;
            }

            public int getDisplayStatus() {
                return displayStatus;
            }

            public void setMenuUrl(String menuUrl) {
                this.menuUrl = menuUrl;
            }

            public void setDisplayStatus(int displayStatus) {
                this.displayStatus = displayStatus;
            }
        }

        /**
         * Field and accessor names keep snake_case, such as getApp_package_name. gameid is the
         * only int among these otherwise String fields and reads as 0 when unset.
         */
        public static class UrlParamEntity {

            private String app_package_name;
            private String app_version;
            private String appid;
            private String cid;
            private String device_resolution;
            /**
             * An int, unlike the String appid and cid, so a missing value and an explicit 0 look
             * the same to callers.
             */
            private int gameid;
            private String os_name;
            private String os_version;
            private String sdk_version;

            public String getApp_package_name() {
                return app_package_name;
            }

            public String getApp_version() {
                return app_version;
            }

            public String getAppid() {
                return appid;
            }

            public String getCid() {
                return cid;
            }

            public String getDevice_resolution() {
                return device_resolution;
            }

            public int getGameid() {
                return gameid;
            }

            public String getOs_name() {
                return os_name;
            }

            public String getOs_version() {
                return os_version;
            }

            public String getSdk_version() {
                return sdk_version;
            }

            public void setApp_package_name(String app_package_name) {
                this.app_package_name = app_package_name;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setDevice_resolution(String device_resolution) {
                this.device_resolution = device_resolution;
            }

            public void setGameid(int gameid) {
                this.gameid = gameid;
            }

            public void setOs_name(String os_name) {
                this.os_name = os_name;
            }

            public void setOs_version(String os_version) {
                this.os_version = os_version;
            }

            public void setSdk_version(String sdk_version) {
                this.sdk_version = sdk_version;
            }
        }
    }
}
