// Stand-in for the Gensee live-class SDK's PayInfo, which no registry serves: a payment request, used by the app as a type only.
package com.gensee.entity;

public class PayInfo {
}
