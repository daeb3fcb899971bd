/*
 * On-screen debug console. Each log call formats a timestamped line with a colored HTML tag,
 * stores it, and redraws the whole list, newest first, as the view's text. The same HTML becomes
 * the body of an emailed report, and showHideDebugLog toggles the view in front of other views.
 */
package com.telrolia.framework.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@EView
public class TelroliaDebugLog extends TextView {

  private static final String EMAIL_TO_SEND = "debug-reports@example.com";
  
  private static final String COLOR_INFO = "#00b746";
  private static final String COLOR_WARN = "#a0a303";
  private static final String COLOR_ERROR = "#ff5454";
  private static final String COLOR_DEFAULT = "#ffffff";
  
  private static final String TIME_FORMAT = "mm:ss.SSS";
  /**
   * Keeps only minutes, seconds and milliseconds, as in "[07:03.250] ", so entries exactly an hour
   * apart show the same time.
   */
  private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat(TIME_FORMAT, Locale.US);

  private List<String> mLogMessages = new ArrayList<String>();

  public TelroliaDebugLog(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void log(String tag, String message) {
    logMessage(tag, message, COLOR_DEFAULT);
  }

  public void logInfo(String tag, String message) {
    logMessage(tag, message, COLOR_INFO);
  }

  public void logWarn(String tag, String message) {
    logMessage(tag, message, COLOR_WARN);
  }

  public void logError(String tag, String message) {
    logMessage(tag, message, COLOR_ERROR);
  }

  public String buildLogMessages() {
    StringBuilder stringBuilder = new StringBuilder();

    // Walks the list backwards so the newest entry comes first; with no entries the result is an
    // empty string.
    for (int i = mLogMessages.size() - 1; i >= 0; i--) {
      stringBuilder.append(mLogMessages.get(i)).append("<br/>");
    }

    return stringBuilder.toString();
  }

  public void sendDebugLog() {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("message/rfc822");
    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{EMAIL_TO_SEND});
    SimpleDateFormat simpleDateFormat;
    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[" +
        getContext().getPackageName() + "]" + " [" + simpleDateFormat.format(new Date()) + "] Log");
    // Html.fromHtml turns the markup into styled text, with each <br/> becoming a line break.
    sendIntent.putExtra(Intent.EXTRA_TEXT, "Describe problem: \n\n\n" + " Log: \n" + Html.fromHtml(buildLogMessages()));
    getContext().startActivity(Intent.createChooser(sendIntent, "Send report using"));
  }

  public void showHideDebugLog() {
    if (getVisibility() == VISIBLE) {
      setVisibility(GONE);
    }
    else {
      setVisibility(VISIBLE);
      // Raises the view above its siblings so that other content does not cover the log.
      bringToFront();
    }
  }

  private void logMessage(String tag, String message, String color) {
    String logMessage = formatMessage(tag, message, color);
    mLogMessages.add(logMessage);
    // Rebuilds every entry on each call, so the cost grows with the log's length. Because it calls
    // setText, logging must happen on the UI thread.
    setText(Html.fromHtml(buildLogMessages()));
  }

  private String formatMessage(String tag, String message, String color) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("[").append(SIMPLE_DATE_FORMAT.format(new Date())).append("] ");
    stringBuilder.append("<b>").append("<font color=\"").append(color).
        append("\">").append(tag).append("</font>").append("</b>").append(": ");
    stringBuilder.append(message);
    return stringBuilder.toString();
  }

}
