package com.qualalia.rhealthpartner.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qualalia.rhealthpartner.R;
import com.qualalia.rhealthpartner.TestBackend;
import com.qualalia.rhealthpartner.activities.ImageFullScreenView;
import com.qualalia.rhealthpartner.activities.PDFViewerActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;

/** Jobs 7 and 8: the full-screen image with its delete, and the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AttachmentViewersTest.ShadowPdfRenderer.class, AttachmentViewersTest.ShadowPage.class})
public class AttachmentViewersTest {

    /** PdfRenderer needs the native pdfium, which Robolectric lacks: pages = the file's /Count, a non-PDF fails. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        private int pageCount;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
            Matcher count = Pattern.compile("/Count (\\d+)").matcher(text);
            if (!text.startsWith("%PDF-") || !count.find()) {
                throw new IOException("file not in PDF format or corrupted");
            }
            pageCount = Integer.parseInt(count.group(1));
        }

        @Implementation
        protected int getPageCount() {
            return pageCount;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            return Shadow.newInstanceOf(PdfRenderer.Page.class);
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation
        protected int getWidth() {
            return 300;
        }

        @Implementation
        protected int getHeight() {
            return 200;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }

    private static String server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Before
    public void resetBackend() {
        Store.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Presses a button of the DialogSelectionFragment shown in that fragment manager. */
    static void answerDialog(FragmentManager fragmentManager, int which) {
        TestBackend.waitFor(() -> fragmentManager.findFragmentByTag("Dialog") != null);
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag("Dialog");
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        // the button's listener is called through a message to the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageWithIdIsDeletedAfterYes() {
        Intent intent = new Intent().putExtra("fullScreenImage", server + "/files/image.png").putExtra("id", "41");
        ImageFullScreenView activity = Robolectric.buildActivity(ImageFullScreenView.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TestBackend.waitFor(() -> toolbar.getMenu().findItem(R.id.item_delete) != null);
        assertTrue(toolbar.getMenu().findItem(R.id.item_delete).isVisible());
        assertEquals("Health Files", toolbar.getTitle());

        shadowOf(activity).clickMenuItem(R.id.item_delete);
        answerDialog(activity.getSupportFragmentManager(), DialogInterface.BUTTON_POSITIVE);
        TestBackend.waitFor(activity::isFinishing);
        assertNull(Store.find("healthFiles", "id", "41"));
    }

    @Test
    public void imageWithoutIdCannotBeDeletedAndNoKeepsTheFile() {
        Intent intent = new Intent().putExtra("fullScreenImage", server + "/files/image.png");
        ImageFullScreenView activity = Robolectric.buildActivity(ImageFullScreenView.class, intent).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TestBackend.waitFor(() -> toolbar.getMenu().findItem(R.id.item_delete) != null);
        assertFalse(toolbar.getMenu().findItem(R.id.item_delete).isVisible());
        assertEquals("Attachments", toolbar.getTitle());

        ImageFullScreenView withId = Robolectric.buildActivity(ImageFullScreenView.class,
                intent.putExtra("id", "41")).setup().get();
        shadowOf(withId).clickMenuItem(R.id.item_delete);
        answerDialog(withId.getSupportFragmentManager(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(withId.isFinishing());
        assertNotNull(Store.find("healthFiles", "id", "41"));
    }

    @Test
    public void pdfPagesAreShown() {
        Intent intent = new Intent().putExtra("document", server + "/files/report.pdf");
        PDFViewerActivity activity = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();
        LinearLayout pages = activity.findViewById(R.id.ll_pdf_pages);
        TestBackend.waitFor(() -> pages.getChildCount() > 0 || activity.isFinishing());
        assertFalse(activity.isFinishing());
        assertEquals(1, pages.getChildCount());
    }

    @Test
    public void failedDownloadOrNoPdfClosesWithAToast() {
        for (String document : new String[]{server + "/files/missing.pdf", server + "/files/image.png"}) {
            PDFViewerActivity activity = Robolectric.buildActivity(PDFViewerActivity.class,
                    new Intent().putExtra("document", document)).setup().get();
            TestBackend.waitFor(activity::isFinishing);
            assertEquals("Unable to open the document", ShadowToast.getTextOfLatestToast());
        }
    }
}
