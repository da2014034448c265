/*
 * Robolectric test that uploads a small temporary file through UploadImgUtils to ServerTest's
 * server, then checks the events posted on EventBus, the stored name and the stored bytes.
 */
package com.solmefen.clerk.utils.qiniu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solmefen.clerk.ServerTest;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadImgUtilsTest extends ServerTest {

    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        events.add(event.getMessage_id());
    }

    @Test
    public void uploadsThePhotoToTheServer() throws Exception {
        Cache.setUserId("u1");
        File photo = File.createTempFile("photo", ".jpg");
        byte[] content = {1, 2, 3, 13, 10, 45, 45, 4};
        Files.write(photo.toPath(), content);
        // Registering before the upload starts keeps the start event from being missed; the
        // finally block unregisters so events from later tests cannot reach this instance.
        EventBus.getDefault().register(this);
        try {
            UploadImgUtils upload = new UploadImgUtils(photo.getPath(), photo.getPath());
            upload.uploadImg(Constant.IMAGE_TYPE.DRUGSTORE_IMAGE);
            await(() -> events.size() == 2);
            assertEquals(List.of(EventID.FILE.UPLOAD_FILE_START, EventID.FILE.UPLOAD_FILE_SUCCESS), events);
            // The stored name must begin with "3/", then the user id set above, then an
            // underscore.
            assertEquals(true, upload.getUploadFileName().startsWith("3/u1_"));
            assertArrayEquals(content, server.file(upload.getUploadFileName()));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
