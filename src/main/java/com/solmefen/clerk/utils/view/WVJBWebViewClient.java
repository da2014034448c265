/*
 * Carries JSON messages both ways between Java and a page's JavaScript in a WebView. Java calls go
 * out through callHandler; they are queued until onPageFinished, then sent as a script call. Page
 * messages arrive through the injected send method, move to the main thread and go to
 * processMessage. Callbacks waiting for the page's reply are stored under generated ids and
 * removed when the reply arrives. Replies that Java owes the page go back under the page's own
 * callback id.
 */
package com.solmefen.clerk.utils.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmefen.clerk.utils.base.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java 与页面 JavaScript 的桥（页面一侧见 assets/HTML/bridge.js）。
 * 发往页面的消息 {handlerName, data, callbackId} 在页面加载完之前排队；
 * 页面经 WVJBInterface.send 发来 {handlerName, data, callbackId} 或 {responseId, responseData}。
 */
public class WVJBWebViewClient extends WebViewClient {

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    protected final WebView webView;

    /**
     * Fallback handler for page messages that carry no handlerName.
     */
    private final WVJBHandler messageHandler;

    /**
     * Named handlers the page can call. Registering a name again replaces the earlier handler.
     */
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();

    /**
     * Callbacks waiting for a page reply, keyed by the id sent as callbackId. Each one is removed
     * when its reply arrives, so it fires at most once.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();

    /** 页面加载完之前的消息；加载完后为 null */
    private List<JSONObject> startupMessageQueue = new ArrayList<>();

    /**
     * Only ever increased, so ids within one bridge are distinct, e.g. java_cb_1, java_cb_2.
     */
    private long uniqueId = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClient(WebView webView, WVJBHandler messageHandler) {
        this.webView = webView;
        this.messageHandler = messageHandler;
        // JavaScript must be enabled, and this object exposed as WVJBInterface, before the page
        // loads, because the page script calls WVJBInterface.send.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "WVJBInterface");
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (responseCallback != null) {
                // The callback is stored before the message is queued or sent, so a fast reply
                // finds it.
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            LogUtils.e("WVJB", e.getMessage());
            return;
        }
        // A non-null queue means the page has not finished loading, so the message waits; after
        // loading, messages are sent at once.
        if (startupMessageQueue != null) {
            startupMessageQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // A JSONObject prints as a JSON literal, which is valid JavaScript, so it is passed
        // straight in as the argument.
        webView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + message + ");", null);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (startupMessageQueue != null) {
            // The queue is set to null before it is drained, so later calls dispatch directly.
            // After the first onPageFinished, messages are never queued again.
            List<JSONObject> queue = startupMessageQueue;
            startupMessageQueue = null;
            for (JSONObject message : queue) {
                dispatchMessage(message);
            }
        }
    }

    /** 页面发来的消息（JavaScript 线程），转到主线程处理 */
    @JavascriptInterface
    public void send(final String json) {
        // send runs on a JavaScript binder thread. Posting to the main looper keeps the handler
        // maps and WebView calls on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    processMessage(new JSONObject(json));
                } catch (JSONException e) {
                    LogUtils.e("WVJB", e.getMessage());
                }
            }
        });
    }

    private void processMessage(JSONObject message) throws JSONException {
        // A message with a responseId is the page's reply to an earlier callHandler. Replies with
        // unknown ids are ignored.
        if (message.has("responseId")) {
            WVJBResponseCallback callback = responseCallbacks.remove(message.getString("responseId"));
            if (callback != null) {
                callback.callback(message.opt("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        // Every request gets a callback, even one without a callbackId. Calling that callback then
        // does nothing, so handlers need no null check.
        WVJBResponseCallback responseCallback = new WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
                if (callbackId == null) {
                    return;
                }
                try {
                    JSONObject response = new JSONObject();
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                    dispatchMessage(response);
                } catch (JSONException e) {
                    LogUtils.e("WVJB", e.getMessage());
                }
            }
        };
        // A message without handlerName goes to the default handler. A name with no registered
        // handler means the message is dropped.
        WVJBHandler handler = message.has("handlerName") ? messageHandlers.get(message.getString("handlerName")) : messageHandler;
        if (handler != null) {
            handler.request(message.opt("data"), responseCallback);
        }
    }
}
