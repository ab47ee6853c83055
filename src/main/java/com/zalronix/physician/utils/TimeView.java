/*
 * A text view that shows a seconds timer, counting down or up, by posting runnables to itself once
 * a second. countdownTask and countUpTask both move the shared remainingTime and redraw it through
 * TimeFormatter, while elapsedTask separately adds to elapsedTime. A listener gets onWarning when
 * the countdown reaches exactly 20 minutes and onFinish at zero. Stop or pause before starting
 * again, since the start methods post without removing earlier callbacks.
 */
package com.zalronix.physician.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

public class TimeView extends AppCompatTextView {


	/**
	 * 剩余时间
	 */
	private int remainingTime;

	/**
	 * 总时间
	 */
	private int totalTime;
	/**
	 * 已经花掉的时间
	 */
	public int elapsedTime;

	/**
	 * 回调 onWarning 时传入的值
	 */
	private int warnTime;

	public TimeView(Context context) {
		super(context);
	}

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Also clears the listener, so no onWarning or onFinish arrives afterwards; countUpTask is
	 * left posted.
	 */
	public void releaseCountdown(){
		if (countdownTask!=null){
			removeCallbacks(countdownTask);
		}
		onFinishListener=null;
		if (elapsedTask!=null){
			removeCallbacks(elapsedTask);
		}
	}

	public void stopCountUp() {
		if (countUpTask != null) {
			removeCallbacks(countUpTask);
		}

		if (elapsedTask != null) {
			removeCallbacks(elapsedTask);
		}
	}

	public int getLeaveTime() {
		return remainingTime;
	}

	public int getSpendTime() {
		// Meaningful in countdown mode: for 45 minutes with 300 seconds already used, 2700 - 2400
		// = 300.
		return totalTime - remainingTime;
	}

	public int getSpendTimes() {
		return remainingTime;
	}

	public int getElapsedTime(int times) {
		return elapsedTime;
	}

	public void pauseCountdown() {

		if (remainingTime > 0) {
			if (countdownTask != null) {
				removeCallbacks(countdownTask);
			}
			if (elapsedTask != null) {
				removeCallbacks(elapsedTask);
			}

		} else {
			Toast.makeText(getContext(), "倒计时已经结束", Toast.LENGTH_SHORT).show();
		}

	}

	public void pauseCountUp() {
		if (countUpTask != null) {
			removeCallbacks(countUpTask);
		}

		if (elapsedTask != null) {
			removeCallbacks(elapsedTask);
		}
	}


	public void startCountdown() {
		// Restarts from totalTime as last set by startCountdownWithMinutes, with warnTime reset to
		// 0; before any such call totalTime is 0 and the first tick reports onFinish.
		warnTime = 0;
		remainingTime = totalTime;
		setText(TimeFormatter.formatSeconds(remainingTime));
		postDelayed(countdownTask, 1000);
		postDelayed(elapsedTask, 1000);
	}

	public void resumeCountdown() {

		if (remainingTime > 0) {
			postDelayed(countdownTask, 1000);
		} else {
			Toast.makeText(getContext(), "倒计时已经结束", Toast.LENGTH_SHORT).show();
		}

		if (elapsedTask != null) {
			// Removing first keeps a single copy of elapsedTask queued.
			removeCallbacks(elapsedTask);
			postDelayed(elapsedTask, 1000);
		}
	}

	public void resumeCountUp() {
		postDelayed(countUpTask, 1000);
	}

	public void startCountUp(int times) {
		// In count-up mode remainingTime holds the seconds counted so far, starting from times.
		remainingTime = times;
		setText(TimeFormatter.formatSeconds(remainingTime));
		postDelayed(countUpTask, 1000);
		postDelayed(elapsedTask, 1000);
	}

	/**
	 * @param minutes        总时长（分钟）
	 * @param times          已经用时的时间
	 * @param warningLeftMsg 剩余20分钟时回传给 onWarning 的值
	 */
	public void startCountdownWithMinutes(float minutes, int times, int warningLeftMsg) {
		warnTime = warningLeftMsg;
		// Example: minutes 45 and times 300 give totalTime 2700 and remainingTime 2400; the int
		// casts drop fractions, so 0.51 minutes gives 30 seconds.
		float timeSeconds = (minutes * 60);
		totalTime = (int) timeSeconds;
		remainingTime = (int) (timeSeconds - times);
		setText(TimeFormatter.formatSeconds(remainingTime));
		postDelayed(countdownTask, 1000);
		postDelayed(elapsedTask, 1000);
	}


	public void stopCountdown() {
		if (countdownTask != null) {
			removeCallbacks(countdownTask);
		}

		if (elapsedTask != null) {
			removeCallbacks(elapsedTask);
		}
	}

	public void haltCountUp() {
		if (countUpTask != null) {
			removeCallbacks(countUpTask);
		}

		if (elapsedTask != null) {
			removeCallbacks(elapsedTask);
		}
	}

	private Runnable countdownTask = new Runnable() {
		@Override
		public void run() {

			remainingTime--;
			setText(TimeFormatter.formatSeconds(remainingTime));
			// The warning fires only on an exact match with 1200 seconds, so a countdown started
			// below that does not warn; the timer keeps running afterwards.
			if (remainingTime == 20*60) {
				if (onFinishListener != null) {
					onFinishListener.onWarning(warnTime);
				}
				postDelayed(this, 1000);
				return;
			}
			// Stops rescheduling only this runnable; elapsedTask keeps counting until
			// stopCountdown or releaseCountdown removes it.
			if (remainingTime <= 0) {
				if (onFinishListener != null) {
					onFinishListener.onFinish();
				}
				return;
			}

			postDelayed(this, 1000);
		}
	};

	private Runnable countUpTask = new Runnable() {
		@Override
		public void run() {
			remainingTime++;
			setText(TimeFormatter.formatSeconds(remainingTime));
			postDelayed(this, 1000);
		}
	};

	private Runnable elapsedTask = new Runnable() {
		@Override
		public void run() {
			elapsedTime++;
			postDelayed(this, 1000);
		}
	};

	private OnFinishListener onFinishListener;

	public void setOnFinishListener(OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}

	public interface OnFinishListener {
		/**
		 * 剩余时间为20分钟时回调，倒计时继续
		 */
		void onWarning(int warningMsg);

		void onFinish();
	}

}
