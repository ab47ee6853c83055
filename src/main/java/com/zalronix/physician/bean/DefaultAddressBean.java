package com.zalronix.physician.bean;

import java.io.Serializable;

/**
 * 功能描述：设置默认收货地址bean
 */

public class DefaultAddressBean implements Serializable {
}
