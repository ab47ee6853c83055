/*
 * Maps option positions to capital letters and toggles one letter in an answer string, keeping
 * multiple-choice answers sorted and free of repeats.
 */
package com.zalronix.physician.tiku.dati.subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionUtils {

    public static String indexToLetter(int index) {
        return String.valueOf((char) (index + 65));
    }

    /**
     * A null current string yields the letter for any type. Types 2 and 4 add a missing letter or
     * drop a present one, then sort: "AC" at position 1 gives "ABC", and "ABC" gives "AC". Types 1
     * and 3 give "" if the letter is present, else the letter alone; other types give "".
     */
    public static String toggleOption(String currentOptions, int position, int type) {
        StringBuilder sb = new StringBuilder();
        String optionLetter = indexToLetter(position);
        if (currentOptions == null) {
            sb.append(optionLetter);
        } else if (type == 2 || type == 4) {
            if (currentOptions.contains(optionLetter)) {
                currentOptions = currentOptions.replaceAll(optionLetter, "");
            } else {
                sb.append(optionLetter);
            }
            sb.append(currentOptions);
        } else if (type == 1 || type == 3) {
            return currentOptions.contains(optionLetter) ? "" : optionLetter;
        }
        char[] chars = sb.toString().toCharArray();
        Arrays.sort(chars);
        return uniqueChars(chars);
    }


    /**
     * Keeps each char's first occurrence in its original order; null or empty input gives "".
     */
    public static String uniqueChars(char[] str) {
        if (str == null || str.length == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        List<Character> temp = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            if (!temp.contains(str[i])) {
                buffer.append(str[i]);
                temp.add(str[i]);
            }
        }
        return buffer.toString();
    }

}
