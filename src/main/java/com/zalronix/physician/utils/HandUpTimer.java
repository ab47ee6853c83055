package com.zalronix.physician.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.gensee.player.Player;

/**
 * The wait after a raised hand in a live class: the hand button is disabled and counts down the
 * seconds left, then shows its own text again and can be pressed once more.
 */
public class HandUpTimer extends CountDownTimer {
    private final TextView handView;
    private final CharSequence handText;

    /**
     * @param player   the live class's player (the raised hand itself has no call in it)
     * @param handView the hand button
     * @param delay    how long the button stays disabled, in milliseconds
     * @param interval how often the count is updated, in milliseconds
     */
    public HandUpTimer(Player player, TextView handView, long delay, long interval) {
        super(delay, interval);
        this.handView = handView;
        this.handText = handView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        handView.setEnabled(false);
        handView.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        handView.setText(handText);
        handView.setEnabled(true);
    }
}
