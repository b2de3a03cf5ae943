/*
 * Robolectric tests for ImageFullScreenView and PDFViewerActivity, each started with intent extras
 * that point at files served by the test backend. The image tests check that the delete menu item
 * and the toolbar title depend on whether an id extra is given, and that a file is deleted only
 * after the yes button of the confirmation dialog. The PDF tests wait until pages are added or the
 * activity finishes. answerDialog is shared with AppointmentsTest for pressing confirmation dialog
 * buttons.
 */
package com.qualalia.rhealthpartner.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The full-screen image with its delete, and the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentViewersTest {

    /**
     * Backend base URL; the /files URLs the viewers load are built from it.
     */
    private static String server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @Before
    public void resetBackend() {
        // Restores the seed, so health file 41 deleted in one test exists again in the next.
        Store.reset();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Presses a button of the DialogSelectionFragment shown in that fragment manager. */
    static void answerDialog(FragmentManager fragmentManager, int which) {
        // The dialog fragment is added by a transaction that may still be pending, so it is
        // awaited by its tag Dialog; none within 10 s fails the test.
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
        // The toolbar menu is filled only after setup, so the test waits for the delete item
        // before reading its visibility.
        TestBackend.waitFor(() -> toolbar.getMenu().findItem(R.id.item_delete) != null);
        assertTrue(toolbar.getMenu().findItem(R.id.item_delete).isVisible());
        assertEquals("Health Files", toolbar.getTitle());

        shadowOf(activity).clickMenuItem(R.id.item_delete);
        answerDialog(activity.getSupportFragmentManager(), DialogInterface.BUTTON_POSITIVE);
        // Yes deletes file 41 on the server and then closes the screen.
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

        // A second screen reuses the same intent with id 41 added. No leaves that screen open and
        // the record in place.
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
        // Waiting for either outcome ends a failed load at once instead of after the 10 s timeout;
        // the served report yields one page.
        TestBackend.waitFor(() -> pages.getChildCount() > 0 || activity.isFinishing());
        assertFalse(activity.isFinishing());
        assertEquals(1, pages.getChildCount());
    }

    @Test
    public void aFileThatIsNoPdfClosesWithAToast() {
        PDFViewerActivity activity = Robolectric.buildActivity(PDFViewerActivity.class,
                new Intent().putExtra("document", server + "/files/image.png")).setup().get();
        // image.png is not a PDF, so the viewer shows the toast and finishes.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("Unable to open the document", ShadowToast.getTextOfLatestToast());
    }
}
