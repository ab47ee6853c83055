// Stand-in for the Gensee live-class SDK's UserInfo, which no registry serves: a room member, used by the app as a type only.
package com.gensee.routine;

public class UserInfo {
}
