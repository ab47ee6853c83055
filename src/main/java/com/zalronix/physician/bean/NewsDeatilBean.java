/*
 * Has no fields or methods; instances hold nothing at all.
 */
package com.zalronix.physician.bean;

public class NewsDeatilBean {
}
