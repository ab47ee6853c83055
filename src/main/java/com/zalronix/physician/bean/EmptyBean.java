package com.zalronix.physician.bean;

import java.io.Serializable;

/**
 * 功能描述：返回数据为null应对方法
 */

public class EmptyBean implements Serializable {
}
