package com.example.common.http;

import android.util.Base64;

/**
 * Encodes the bytes of a key for a query parameter of an upload.
 */
public class ByteEncoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
