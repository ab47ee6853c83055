// Stand-in for the Gensee live-class SDK's RewardResult, which no registry serves: a reward result, used by the app as a type only.
package com.gensee.entity;

public class RewardResult {
}
