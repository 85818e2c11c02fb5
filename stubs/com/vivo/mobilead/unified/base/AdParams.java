/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/**
 * Only the position id matters to the stand-in; the other settings shape the real ad.
 */
public class AdParams {
    final String posId;

    AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public void setRefreshIntervalSeconds(int seconds) {
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
        }

        public void setVideoPolicy(int videoPolicy) {
        }

        public void setNativeExpressHegiht(int height) {
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
