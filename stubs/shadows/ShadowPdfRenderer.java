// Stand-in for Android's PDF renderer (android.graphics.pdf.PdfRenderer and its Page): the real one needs
// the native pdfium, which Robolectric lacks. robolectric.properties registers it for every run.
package shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The renderer's plain part: the page count is the file's /Count, each page's size its /MediaBox (in
 * the file's order, the last one for the pages after it), a file that isn't a PDF throws IOException,
 * and a page is drawn plain white.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    private static final String NUMBER = "\\s*(-?[\\d.]+)";
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[" + NUMBER + NUMBER + NUMBER + NUMBER + "\\s*\\]");

    private int pageCount;
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher count = Pattern.compile("/Count (\\d+)").matcher(text);
        Matcher box = MEDIA_BOX.matcher(text);
        while (box.find()) {
            pageSizes.add(new int[]{
                    Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                    Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))});
        }
        if (!text.startsWith("%PDF-") || !count.find() || pageSizes.isEmpty()) {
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
        PdfRenderer.Page page = Shadow.newInstanceOf(PdfRenderer.Page.class);
        ShadowPage shadowPage = Shadow.extract(page);
        // An index past the last page and a still-open page don't throw here, unlike PdfRenderer.
        shadowPage.size = pageSizes.get(Math.min(index, pageSizes.size() - 1));
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private int[] size;

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            bitmap.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
