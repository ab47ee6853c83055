// Stand-in for the Gensee live-class SDK's ServiceType, which no registry serves: the two room kinds the app picks from.
package com.gensee.common;

public enum ServiceType {
    WEBCAST,
    TRAINING
}
