// Stand-in for the Gensee live-class SDK's PingEntity, which no registry serves: a server ping result, used by the app as a type only.
package com.gensee.entity;

public class PingEntity {
}
