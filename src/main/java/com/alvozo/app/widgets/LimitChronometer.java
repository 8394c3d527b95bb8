package com.alvozo.app.widgets;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Counts down a time limit once a second, from the seconds set by {@link #setElapseTime(long)}
 * to zero, then stops and tells its finish listener. The time left shows through the time
 * pattern: a format pattern taking days, hours, minutes and seconds ("%1$d Day
 * %2$02d:%3$02d:%4$02d"), or, with no '%' in it, a date pattern such as "'Ad-free' HH:mm:ss".
 */
public class LimitChronometer extends AppCompatTextView {

  /** Hears the count reach zero. */
  public interface OnTimerFinishListener {
    void onTimerFinish(LimitChronometer chronometer);
  }

  private long elapseTime;
  private String timePattern = "%2$02d:%3$02d:%4$02d";
  private long endAt;
  private boolean running;
  /** When set, the time pattern takes whole minutes and seconds ("%1$02d:%2$02d"). */
  private boolean timePatterIsMinAndSecond;
  @Nullable private OnTimerFinishListener onTimerFinishListener;

  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      if (!running) {
        return;
      }
      long left = updateText();
      if (left <= 0) {
        running = false;
        if (onTimerFinishListener != null) {
          onTimerFinishListener.onTimerFinish(LimitChronometer.this);
        }
        return;
      }
      // next whole second of the count
      long delay = (endAt - SystemClock.elapsedRealtime()) % 1000;
      postDelayed(this, delay <= 0 ? 1000 : delay);
    }
  };

  public LimitChronometer(@NonNull Context context) {
    this(context, null);
  }

  public LimitChronometer(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public LimitChronometer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** The seconds left to count down from at the next {@link #start()}. */
  public long getElapseTime() {
    return elapseTime;
  }

  public void setElapseTime(long seconds) {
    this.elapseTime = Math.max(0, seconds);
  }

  public String getTimePattern() {
    return timePattern;
  }

  public void setTimePattern(String pattern) {
    this.timePattern = pattern;
    if (running) {
      updateText();
    }
  }

  public boolean getTimePatterIsMinAndSecond() {
    return timePatterIsMinAndSecond;
  }

  public void setTimePatterIsMinAndSecond(boolean minAndSecond) {
    this.timePatterIsMinAndSecond = minAndSecond;
  }

  /** The seconds to count down from: the elapse time under the name the mission cards use. */
  public long getLimitDuring() {
    return elapseTime;
  }

  public void setLimitDuring(long seconds) {
    setElapseTime(seconds);
  }

  public void startCountdown() {
    start();
  }

  public void setOnTimerFinishListener(@Nullable OnTimerFinishListener listener) {
    this.onTimerFinishListener = listener;
  }

  /** Starts (or starts again) counting down from the elapse time. */
  public void start() {
    removeCallbacks(tick);
    endAt = SystemClock.elapsedRealtime() + elapseTime * 1000;
    running = true;
    tick.run();
  }

  public void stop() {
    running = false;
    removeCallbacks(tick);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (running) {
      removeCallbacks(tick);
      tick.run();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    removeCallbacks(tick);
    super.onDetachedFromWindow();
  }

  /** Shows the time left and returns it in seconds. */
  private long updateText() {
    long millisLeft = Math.max(0, endAt - SystemClock.elapsedRealtime());
    long left = (millisLeft + 999) / 1000;
    setText(format(left));
    return left;
  }

  private String format(long seconds) {
    String pattern = timePattern == null ? "" : timePattern;
    if (timePatterIsMinAndSecond) {
      return String.format(Locale.US, pattern, seconds / 60, seconds % 60);
    }
    if (pattern.indexOf('%') >= 0) {
      long days = seconds / 86400;
      long hours = seconds % 86400 / 3600;
      long minutes = seconds % 3600 / 60;
      return String.format(Locale.US, pattern, days, hours, minutes, seconds % 60);
    }
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(seconds * 1000));
  }
}
