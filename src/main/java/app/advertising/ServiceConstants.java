package app.advertising;

public final class ServiceConstants {
    // Read by AdvertisingIdProxy before its calls; the value plays no part in them.
    public static final int initMarker = 0;
}
