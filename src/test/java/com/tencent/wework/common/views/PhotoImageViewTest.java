/*
 * Robolectric tests of the photo views. They check that a local image file is decoded into a
 * bitmap drawable, that an address which cannot be fetched leaves the default resource in place,
 * and that each load is reported to the listener with its outcome. The first test drives one
 * PhotoImageView through a local path and then a remote address. The second test checks that
 * MultiPhotoImageView builds one composite bitmap and says, through its return value, whether a
 * new list changed anything.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoImageViewTest {

    @Test
    public void aLocalPhotoShowsAndARemoteUrlLeavesTheDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "photo.png");
        // The picture is 4x3 so that a decoded width of 4 proves the file is shown and not the
        // default resource.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB), "png", file);
        PhotoImageView view = new PhotoImageView(context);
        // The callbacks append to this list in call order, so the final string checks both the
        // order of the loads and the success flag of each.
        final List<String> events = new ArrayList<>();
        view.setOnUrlLoadListener(new PhotoImageView.OnUrlLoadListener() {
            @Override
            public void onUrlLoadStart() {
                events.add("start");
            }

            @Override
            public void onUrlLoadEnd(boolean isSuccess) {
                events.add("end " + isSuccess);
            }
        });

        view.setContact(file.getPath(), android.R.drawable.ic_delete);
        assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // The remote address cannot be fetched under Robolectric, so the default resource stays
        // shown, yet the address is still recorded and the load is reported as a failure.
        view.setImage("https://example.invalid/a.png", android.R.drawable.ic_delete, true, true, null);
        assertNotNull(view.getDrawable());
        assertEquals(android.R.drawable.ic_delete, shadowOf(view.getDrawable()).getCreatedFromResId());
        assertEquals("https://example.invalid/a.png", view.getImageUrl());
        // The expected sequence is the local load starting and ending with true, then the remote
        // load starting and ending with false.
        assertEquals("[start, end true, start, end false]", events.toString());
    }

    @Test
    public void groupPhotosRedrawOnlyWhenTheyChange() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File one = new File(context.getCacheDir(), "one.png");
        File two = new File(context.getCacheDir(), "two.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", one);
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", two);
        MultiPhotoImageView view = new MultiPhotoImageView(context, null);
        // This resource is what the view shows when a photo address cannot be loaded.
        view.setDefaultAvataRes(android.R.drawable.ic_delete);

        // The call returns true because the list is new. Two 4-pixel-wide photos give a composite
        // 8 pixels wide, the sum of their widths.
        assertTrue(view.setPhotoUrls(Arrays.asList(one.getPath(), two.getPath())));
        assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        // The same two paths again return false, meaning nothing is redrawn.
        assertFalse(view.setPhotoUrls(Arrays.asList(one.getPath(), two.getPath())));

        // A different list returns true, and its unreachable address falls back to the default
        // resource.
        assertTrue(view.setPhotoUrls(Arrays.asList("https://example.invalid/a.png")));
        assertEquals(android.R.drawable.ic_delete, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
