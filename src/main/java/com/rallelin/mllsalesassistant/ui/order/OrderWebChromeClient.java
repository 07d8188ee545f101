/*
 * Lets the order page drive native screens through console messages, and mirrors the load progress
 * on the fragment's progress bar. Two exact messages switch the title between the calendar title
 * and the schedule title. A message that contains "act:setCallTime;" opens CreateNoteActivity with
 * a name and a mobile number.
 */
package com.rallelin.mllsalesassistant.ui.order;

import android.content.Intent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rallelin.mllsalesassistant.ui.home.CreateNoteActivity;

class OrderWebChromeClient extends WebChromeClient {
    final OrderFragment fragment;

    OrderWebChromeClient(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        if ("act:showCalendar;".equals(message)) {
            fragment.titleBar.setTitle("选择日期");
        } else if ("act:hidenCalendar;".equals(message)) {
            fragment.titleBar.setTitle("接单排班");
        } else if (message.contains("act:setCallTime;")) {
            // The payload is split on "-" into name and mobile; for example
            // "act:setCallTime;=Wang-12345" gives name Wang and mobile 12345. A name or number
            // that has its own "-" gives more than two parts, and nothing is opened.
            String callInfo = message.replace("act:setCallTime;=", "");
            String[] infos = callInfo.split("-");
            if (infos.length == 2) {
                String name = infos[0];
                String mobile = infos[1];
                Intent intent = new Intent(fragment.getActivity(), CreateNoteActivity.class);
                intent.putExtra("status", 3);
                intent.putExtra("name", name);
                intent.putExtra("mobile", mobile);
                fragment.startActivity(intent);
            }
        }
        // The super call runs for every message, handled or not.
        return super.onConsoleMessage(consoleMessage);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // At 100 the bar is hidden; a lower value shows a hidden bar again and sets it to that
        // value.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            if (View.GONE == fragment.progressBar.getVisibility()) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            fragment.progressBar.setProgress(newProgress);
        }
    }
}
