/*
 * Gson target for the decrypted app data: status, message, and a Data block holding the server
 * list, the latest version number, an ad block and a block of four flags. Gson fills fields from
 * JSON keys of the same names, so a renamed field or key silently reads as null, 0 or false. Only
 * getters exist, and status and message have none.
 */
package com.melbelia.vpnapp.mdl;

import java.util.List;

/**
 * The app data as the backend sends it, once decrypted: {status, data, message}.
 */
public class AppModel {
    private int status;
    private Data data;
    private String message;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * AppConfig.makeRandom shuffles this list in place after each successful reload.
         */
        private List<ConfigsApp> configsApp;
        /**
         * Compared with AppConfig.versionCode; a larger value means needUpdate is true.
         */
        private int update;
        private Ads ads;
        private Dt dt;

        public List<ConfigsApp> getConfigsApp() {
            return configsApp;
        }

        public int getUpdate() {
            return update;
        }

        public Ads getAds() {
            return ads;
        }

        public Dt getDt() {
            return dt;
        }
    }

    public static class ConfigsApp {
        /**
         * Each entry pairs configContent and type with country fields; AppConfig.getFlagByCode
         * maps countryCode to a drawable.
         */
        private String configContent;
        private String type;
        private String countryIp;
        private String countryName;
        private String countryCode;

        public String getConfigContent() {
            return configContent;
        }

        public String getType() {
            return type;
        }

        public String getCountryIp() {
            return countryIp;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }

    public static class Ads {
        /**
         * A boolean here, unlike the top-level status, which is an int.
         */
        private boolean status;
        private String title;
        private String desc;
        private String banner;
        private String action;
        private String target;

        public boolean isStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getBanner() {
            return banner;
        }

        public String getAction() {
            return action;
        }

        public String getTarget() {
            return target;
        }
    }

    public static class Dt {
        /**
         * Four booleans read through get-style getters; a missing key reads as false.
         */
        private boolean status;
        private boolean acStatus;
        private boolean bcStatus;
        private boolean rewardedStatus;

        public boolean getStatus() {
            return status;
        }

        public boolean getAcStatus() {
            return acStatus;
        }

        public boolean getBcStatus() {
            return bcStatus;
        }

        public boolean getRewardedStatus() {
            return rewardedStatus;
        }
    }
}
