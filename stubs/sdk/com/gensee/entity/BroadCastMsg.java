// Stand-in for the Gensee live-class SDK's BroadCastMsg, which no registry serves: a broadcast message, used by the app as a type only.
package com.gensee.entity;

public class BroadCastMsg {
}
