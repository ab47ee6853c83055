/*
 * Builds a simulated answer sheet for a set of options. Exactly correctNum entries match their
 * option (at most one per option), and every other entry is a different random letter. The
 * constructor calls initFlags, which fills the shared flags list. pickAnswers then walks flags and
 * options together by index to fill answers.
 */
package com.zalronix.physician.shilian;

import java.util.ArrayList;
import java.util.Collections;

public class RandomAnswerPicker {
    private int correctNum;
    private int correctTotal;
    private ArrayList<String> options;
    private ArrayList<Integer> flags = new ArrayList<>();
    private ArrayList<String> answers = new ArrayList<>();

    public RandomAnswerPicker(int correctNum, ArrayList<String> options) {
        this.correctNum = correctNum;
        this.options = options;
        initFlags();
    }

    /**
     * Draws a coin flip per option, then turns surplus 1s into 0s (or missing ones into 1s) from
     * the front until the count equals correctNum. For example, with four options, correctNum 2
     * and draws 1,1,1,0, the total is 3 and d is 1, so the result is 0,1,1,0.
     */
    private ArrayList<Integer> balanceFlags() {
        for (int i = 0; i < options.size(); i++) {
            int flag = Math.random() > 0.5 ? 1 : 0;
            flags.add(flag);
            correctTotal += flag;
        }

        if (correctTotal == correctNum) {
            return flags;
        } else if (correctTotal > correctNum) {
            int d = correctTotal - correctNum;
            for (int i = 0; i < options.size(); i++) {
                if (flags.get(i) > 0) {
                    if (d <= 0) {
                        break;
                    }
                    flags.set(i, 0);
                    d--;
                }
            }
            return flags;
        } else {
            int d = correctNum - correctTotal;
            for (int i = 0; i < options.size(); i++) {
                if (flags.get(i) == 0) {
                    if (d <= 0) {
                        break;
                    }
                    flags.set(i, 1);
                    d--;
                }
            }
            return flags;
        }
    }

    /**
     * Marks the first correctNum positions as correct, capped at the number of options, then
     * shuffles. For example, correctNum 2 with four options gives 1,1,0,0, which might shuffle to
     * 0,1,0,1. correctNum counts down to 0 here, so afterwards the field no longer holds the
     * requested count.
     */
    private ArrayList<Integer> initFlags() {
        for (int i = 0; i < options.size(); i++) {
            if (correctNum > 0) {
                flags.add(1);
                correctNum--;
            } else {
                flags.add(0);
            }

        }
        Collections.shuffle(flags);
        return flags;
    }

    /**
     * The answers list lives in the field, so each call appends another options.size() entries
     * after any earlier ones.
     */
    public ArrayList<String> pickAnswers() {
        for (int i = 0; i < options.size(); i++) {

            if (flags.get(i) > 0) {
                answers.add(options.get(i));
            } else {
                // a wrong answer: any letter other than the given option
                String tmp = "ABCD";
                // When the option is a single letter from A to D, removing it leaves three
                // letters, so the index 0 to 2 from Math.random() * 3 is in range. If the option
                // is not one of those letters, the pick comes from A, B or C.
                tmp = tmp.replace(options.get(i), "").trim();
                char c = tmp.charAt((int) (Math.random() * 3));
                answers.add(String.valueOf(c));
            }
        }
        return answers;
    }
}
