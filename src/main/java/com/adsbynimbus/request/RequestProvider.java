/*
 * Declares the contract for making ad requests and one shared Config, whose fields start out null
 * and must be filled in before requests read them.
 */
package com.adsbynimbus.request;

import b.p.j_2;

public interface RequestProvider {

    /**
     * Configuration necessary to fulfill a nimbus request.
     */
    class Config {
        public String nimbusUrl;
        public String userAgent;
        public String openRtbVersion;
        public String apiKey;
    }

    Config REQUEST_CONFIG = createRequestConfig();

    static Config createRequestConfig() {
        new j_2<>();
        return new Config();
    }

}
