package com.zalronix.physician.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * The non-empty parts of the text between separators, in a list that can be added to; empty
     * when the text is empty. E.g. "a.jpg,b.jpg" with "," gives [a.jpg, b.jpg].
     */
    public static List<String> splitToList(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        for (String part : text.split(Pattern.quote(separator))) {
            if (!part.isEmpty()) {
                list.add(part);
            }
        }
        return list;
    }
}
