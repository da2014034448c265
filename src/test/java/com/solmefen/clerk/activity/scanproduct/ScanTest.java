/*
 * Covers the scan-for-points flow: listing scan activities, decoding a barcode image through
 * CaptureActivity, and ScanResultActivity showing the server's verdict. Native graphics mode lets
 * a real EAN-13 image be drawn and saved, and the clerk.camera property hands CaptureActivity that
 * file's path. result keeps a single ScanResultActivity controller and tears the previous one down
 * before opening the next, so repeated scans in one test don't overlap. Each test acts as user u1
 * with a location set through clerk.location, and both properties are cleared afterward.
 */
package com.solmefen.clerk.activity.scanproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.solmefen.clerk.R;
import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.activity.reader.WebReaderActivity;
import com.solmefen.clerk.database.Cache;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends ServerTest {

    /**
     * The product code used throughout. The first scan of it scores and later scans of it are
     * refused.
     */
    private static final String CODE = "6901234567892";

    @Before
    public void logIn() {
        await(() -> true); // the app's own location answer (none at its start) lands first
        Cache.setUserId("u1");
        // Gives the app a fixed location of 23.1,113.3 in 广州 for these tests.
        System.setProperty("clerk.location", "23.1,113.3,广州");
    }

    @After
    public void clearSettings() {
        // Clearing both properties keeps them from leaking into other test classes running in the
        // same JVM.
        System.clearProperty("clerk.location");
        System.clearProperty("clerk.camera");
    }

    private static Intent activity11() {
        return new Intent().putExtra("activityId", "11").putExtra("brandBarcodeId", "1").putExtra("summer", "扫码得积分");
    }

    /**
     * The controller of the result screen currently open, or null before the first call to result.
     */
    private ActivityController<ScanResultActivity> shown;

    /** The scan result screen for a code, once the server has answered (the one before is closed, as "again" does). */
    private Activity result(String code) {
        if (shown != null) {
            // Tearing down the previous screen mirrors the "again" action and keeps its lifecycle
            // from running on into the next step.
            shown.pause().stop().destroy();
        }
        shown = Robolectric.buildActivity(ScanResultActivity.class, activity11().putExtra("barcode", code)).setup();
        Activity activity = shown.get();
        // Either the success view or the failure view shows once the server answers, so the wait
        // covers both outcomes.
        await(() -> activity.findViewById(R.id.result_sv).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.failure_ll).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void listsTheScanActivitiesWithTheirHelpAndOpensTheScanner() {
        Activity activity = Robolectric.buildActivity(ScanListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.activity_lv);
        // The adapter fills only after the server answers, and two activities are expected.
        await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("维C银翘片扫码有奖", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        // The area text is cut short with an ellipsis, so only the leading region appears.
        assertEquals("广东...", ((TextView) row.findViewById(R.id.activity_area_tv)).getText().toString());

        // Clicking position 0 starts the scanner for that activity, carrying activityId 11.
        list.performItemClick(row, 0, 0);
        Intent scanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertEquals("11", scanner.getStringExtra("activityId"));

        activity.findViewById(R.id.rightTV).performClick();
        // The help page starts only after a server round trip, so the test waits before reading
        // the intent. Article 3 holds the help text.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebReaderActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(3, help.getIntExtra("id", 0));
    }

    @Test
    public void aDecodedBarcodeWinsItsPoints() throws Exception {
        // The code is drawn as a 400 by 160 EAN-13 matrix and copied pixel by pixel into a bitmap:
        // black for set modules, white otherwise.
        BitMatrix matrix = new MultiFormatWriter().encode(CODE, BarcodeFormat.EAN_13, 400, 160);
        Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // Writing lossless PNG to a temp file gives the decoder exact pixels.
        File file = File.createTempFile("barcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("clerk.camera", file.getPath());

        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, activity11()).setup().get();
        // The scanner finishes itself after a decode and passes the code on to the result screen.
        await(scanner::isFinishing);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CODE, next.getStringExtra("barcode"));
        assertEquals("11", next.getStringExtra("activityId"));

        Activity result = result(next.getStringExtra("barcode"));
        assertEquals("+5积分", ((TextView) result.findViewById(R.id.product_score_tv)).getText().toString());
        assertEquals("板蓝根颗粒", ((TextView) result.findViewById(R.id.article_titile_tv)).getText().toString());
        // The server credits 5 points to the user's sweepNumber.
        assertEquals(5, server.user("13800000001").get("sweepNumber").getAsInt());
    }

    @Test
    public void aCodeWinsPointsOnceAndAnUnknownCodeNone() {
        result(CODE);
        // A second scan of the same code is refused, so the failure view shows and the refusal
        // toast follows.
        Activity again = result(CODE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.failure_ll).getVisibility());
        assertEquals("该条码已扫过，不能重复获得积分", ShadowToast.getTextOfLatestToast());

        Activity unknown = result("6907654321093");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.failure_ll).getVisibility());
        assertEquals("该条码不属于本次活动的产品", ShadowToast.getTextOfLatestToast());
        // The total is still 5 after three scans, because only the first one counted.
        assertEquals(5, server.user("13800000001").get("sweepNumber").getAsInt());
    }

    @Test
    public void withoutTheActivitysExtrasTheResultCloses() {
        // Built with no extras at all, the result screen closes at once with a toast.
        Activity activity = Robolectric.buildActivity(ScanResultActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("没有相关产品信息!", ShadowToast.getTextOfLatestToast());
    }
}
