/*
 * Drives the message screen against the test server. One test waits for the two served messages,
 * then checks the first row's title and that the empty view is hidden. The other replaces the
 * messages with an empty array and expects the empty view instead of the list.
 */
package com.solmefen.clerk.activity.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends ServerTest {

    @Test
    public void listsTheMessages() {
        Activity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.message_lv);
        await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("新活动上线", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_ll).getVisibility());
    }

    @Test
    public void noMessagesShowTheEmptyView() {
        // An empty array under messages makes the server answer with none, so only the empty
        // layout should show.
        server.data.add("messages", new com.google.gson.JsonArray());
        Activity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.message_lv).getVisibility());
    }
}
