// Stand-in for the Gensee live-class SDK's ChatMsg, which no registry serves: a chat message, used by the app as a type only.
package com.gensee.entity;

public class ChatMsg {
}
