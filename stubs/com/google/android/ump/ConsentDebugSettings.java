// Stand-in for the consent service's debug settings and their builder.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public final int geography;
    public final List<String> testDeviceIds;

    public ConsentDebugSettings(int geography, List<String> testDeviceIds) {
        this.geography = geography;
        this.testDeviceIds = testDeviceIds;
    }

    /** The debug geography (1: EEA) and the test devices. */
    public static final class Builder {
        private int debugGeography;
        private final List<String> testDeviceIds = new ArrayList<>();

        /**
         * The context is ignored here; UMP's builder keeps it to check whether this device is a
         * listed test device.
         */
        public Builder(Context context) {}

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String testDeviceId) {
            testDeviceIds.add(testDeviceId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography, testDeviceIds);
        }
    }
}
