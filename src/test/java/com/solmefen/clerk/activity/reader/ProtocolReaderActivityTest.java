/*
 * Opens the protocol reader for type "2" under Robolectric and waits for the server-supplied
 * title. It then checks that the web view loads the bundled protocol page. Once the page reports
 * it has finished, it checks that the bridge sends the article text to the page's
 * showContentWithOutTitle handler.
 */
package com.solmefen.clerk.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ProtocolReaderActivityTest extends ServerTest {

    @Test
    public void showsTheProtocolThroughTheBridge() {
        Intent intent = new Intent().putExtra("type", "2");
        ProtocolReaderActivity activity = Robolectric.buildActivity(ProtocolReaderActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.action_bar_title);
        // The title is filled in only after the server answers, so the test waits for non-empty
        // text before comparing it.
        await(() -> title.getText().length() > 0);
        assertEquals("银行卡绑定协议", title.getText().toString());

        WebView webView = activity.findViewById(R.id.webReaderView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("file:///android_asset/HTML/protocol_content.html", shadow.getLastLoadedUrl());
        // the page is up: the queued article goes to its showContentWithOutTitle handler
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        // onPageFinished flushes the messages queued for the page as JavaScript. The last
        // evaluated script must carry both the handler name and a phrase from the article body.
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"handlerName\":\"showContentWithOutTitle\""));
        assertTrue(js, js.contains("提现款项将转入该卡"));
    }
}
