package com.velsatec.airnews.utils;

public final class StaticData {

    /**
     * Static blocks run top to bottom on first use, so this is set before the library loads.
     */
    public static final StaticData INSTANCE;

    static {
        INSTANCE = new StaticData();
    }


    /**
     * The method is used to get SSL Pinning host
     *
     * @return SSL Pinning host
     */
    public final native String getNewsOnAirSSLPinningHost();


    /**
     * The method is used to get the AES key for the SSL pin manager encryption
     *
     * @return AES key
     */
    public static final native String getAesSslPinManagerEncryptionKey();


    /**
     * The method is used to get the AES iv for the SSL pin manager encryption
     *
     * @return AES iv
     */
    public static final native String getAesSslPinManagerEncryptionIv();

    static {
        // This must finish before any native method runs; a missing library fails class
        // initialization.
        System.loadLibrary("securedata-lib");
    }
}
