// Stand-in for the Kochava tracker, which is not served here: it keeps the configuration and
// writes each sent event, with its fields, to the Android log instead of sending it.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private static Configuration configuration;

    public static void configure(Configuration configuration) {
        Tracker.configuration = configuration;
        Log.i(TAG, "configured with app GUID " + configuration.appGuid);
    }

    public static void sendEvent(Event event) {
        Log.i(TAG, "app " + configuration.appGuid + " event " + event.type + " " + event.fields);
    }

    public static class Configuration {
        private String appGuid;

        /**
         * The context is ignored here; the Kochava SDK's Configuration keeps it for the tracker.
         */
        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }

    public static class Event {
        private final int type;
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Event(int type) {
            this.type = type;
        }

        public Event setAdNetworkName(String name) {
            fields.put("ad_network_name", name);
            return this;
        }

        public Event setAdType(String adType) {
            fields.put("ad_type", adType);
            return this;
        }

        public Event setAdSize(String adSize) {
            fields.put("ad_size", adSize);
            return this;
        }

        public Event setAdPlacement(String placement) {
            fields.put("ad_placement", placement);
            return this;
        }
    }
}
