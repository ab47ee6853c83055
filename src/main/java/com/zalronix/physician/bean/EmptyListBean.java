package com.zalronix.physician.bean;

import java.io.Serializable;

/**
 * 功能描述：json解析时，data为空数组
 */

public class EmptyListBean implements Serializable {
}
