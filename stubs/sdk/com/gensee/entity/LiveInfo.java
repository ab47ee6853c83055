// Stand-in for the Gensee live-class SDK's LiveInfo, which no registry serves: the room details, used by the app as a type only.
package com.gensee.entity;

public class LiveInfo {
}
