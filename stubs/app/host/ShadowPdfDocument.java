// Robolectric stand-in for android.graphics.pdf.PdfDocument (Robolectric 4.18.1 has no PdfDocument natives): each page
// gets a canvas that keeps what is drawn on it (text with position, size and font, lines, rectangles, bitmaps), and
// writeTo writes those pages as real PDF content (Helvetica text operators, paths, RGB images). LEGACY graphics mode.
package app.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.DeflaterOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /** Helvetica advance widths (1/1000 em) of the characters 32..126. */
    private static final int[] WIDTHS = {278, 278, 355, 556, 556, 889, 667, 191, 333, 333, 389, 584, 278, 333, 278, 278,
        556, 556, 556, 556, 556, 556, 556, 556, 556, 556, 278, 278, 584, 584, 584, 556, 1015, 667, 667, 722, 722, 667,
        611, 778, 722, 278, 500, 667, 556, 833, 722, 778, 667, 778, 722, 667, 611, 722, 667, 944, 667, 667, 611, 278,
        278, 278, 469, 556, 333, 556, 556, 500, 556, 556, 278, 556, 556, 222, 222, 500, 222, 833, 556, 556, 556, 556,
        333, 500, 278, 556, 500, 722, 500, 500, 500, 334, 260, 334, 584};

    @RealObject private PdfDocument document;
    private final List<PageCanvas> pages = new ArrayList<>();
    private PageCanvas current;

    @Implementation
    protected long nativeCreateDocument() { return 1; }

    /**
     * Unlike the platform, which throws when the document is closed, a page is still open or info
     * is null, this stub only replaces the current page canvas (a null info gives a
     * NullPointerException).
     */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        current = new PageCanvas(info.getPageWidth(), info.getPageHeight());
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
            ClassParameter.from(Canvas.class, current), ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(document, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long doc) { pages.add(current); }

    @Implementation
    protected void nativeClose(long doc) {}

    /**
     * The chunk buffer is ignored, and the whole file is built in memory before it is written.
     * Text always comes out in Helvetica or Helvetica-Bold, whatever typeface was drawn with.
     */
    @Implementation
    protected void nativeWriteTo(long doc, OutputStream out, byte[] chunk) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        List<String> pageRefs = new ArrayList<>();
        int next = 5; // 1 catalog, 2 pages, 3 and 4 the fonts
        for (PageCanvas page : pages) { pageRefs.add(next + " 0 R"); next += 2 + page.images.size(); }
        ascii(pdf, "%PDF-1.4\n");
        object(pdf, offsets, "<</Type/Catalog/Pages 2 0 R>>");
        object(pdf, offsets, "<</Type/Pages/Count " + pages.size() + "/Kids[" + String.join(" ", pageRefs) + "]>>");
        object(pdf, offsets, "<</Type/Font/Subtype/Type1/BaseFont/Helvetica/Encoding/WinAnsiEncoding>>");
        object(pdf, offsets, "<</Type/Font/Subtype/Type1/BaseFont/Helvetica-Bold/Encoding/WinAnsiEncoding>>");
        int id = 5;
        for (PageCanvas page : pages) {
            StringBuilder xObjects = new StringBuilder();
            for (int i = 0; i < page.images.size(); i++) xObjects.append("/Im").append(i).append(' ').append(id + 2 + i).append(" 0 R");
            object(pdf, offsets, "<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + page.width + " " + page.height
                + "]/Resources<</Font<</F1 3 0 R/F2 4 0 R>>/XObject<<" + xObjects + ">>>>/Contents " + (id + 1) + " 0 R>>");
            byte[] content = page.content.toString().getBytes(StandardCharsets.ISO_8859_1);
            stream(pdf, offsets, "", content);
            for (Image image : page.images) {
                stream(pdf, offsets, "/Type/XObject/Subtype/Image/Width " + image.width + "/Height " + image.height
                    + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/FlateDecode", image.data);
            }
            id += 2 + page.images.size();
        }
        int xref = pdf.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        table.append("trailer<</Size ").append(offsets.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        ascii(pdf, table.toString());
        pdf.writeTo(out);
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) {
        offsets.add(pdf.size());
        ascii(pdf, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void stream(ByteArrayOutputStream pdf, List<Integer> offsets, String dict, byte[] data) {
        offsets.add(pdf.size());
        ascii(pdf, offsets.size() + " 0 obj\n<<" + dict + "/Length " + data.length + ">>\nstream\n");
        pdf.write(data, 0, data.length);
        ascii(pdf, "\nendstream\nendobj\n");
    }

    private static void ascii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    private static final class Image {
        final int width;
        final int height;
        final byte[] data;

        Image(int width, int height, byte[] data) { this.width = width; this.height = height; this.data = data; }
    }

    /** The page canvas: every draw call below is kept as PDF content-stream operators (y turned upwards). */
    static final class PageCanvas extends Canvas {
        final int width;
        final int height;
        final StringBuilder content = new StringBuilder();
        final List<Image> images = new ArrayList<>();

        PageCanvas(int width, int height) { this.width = width; this.height = height; }

        @Override public int getWidth() { return width; }

        @Override public int getHeight() { return height; }

        /**
         * Characters outside Latin-1 are written as '?'. Alignment is worked out from the
         * Helvetica width table, with 556 for characters outside it; for example, centred "Hi" at
         * size 10 is shifted left by (722+222)×10/1000/2 = 4.72.
         */
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            boolean bold = paint.getTypeface() != null && (paint.getTypeface().getStyle() & Typeface.BOLD) != 0;
            float size = paint.getTextSize();
            float textWidth = 0;
            StringBuilder literal = new StringBuilder();
            for (char c : text.toCharArray()) {
                textWidth += (c >= 32 && c <= 126 ? WIDTHS[c - 32] : 556) * size / 1000f;
                if (c == '(' || c == ')' || c == '\\') literal.append('\\').append(c);
                else if (c >= 32 && c <= 126) literal.append(c);
                else if (c >= 160 && c <= 255) literal.append(String.format(Locale.ROOT, "\\%03o", (int) c));
                else literal.append('?');
            }
            if (paint.getTextAlign() == Paint.Align.CENTER) x -= textWidth / 2;
            else if (paint.getTextAlign() == Paint.Align.RIGHT) x -= textWidth;
            content.append("BT ").append(bold ? "/F2 " : "/F1 ").append(num(size)).append(" Tf ")
                .append(color(paint)).append(" rg ").append(num(x)).append(' ').append(num(height - y))
                .append(" Td (").append(literal).append(") Tj ET\n");
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            content.append(num(Math.max(paint.getStrokeWidth(), 0.5f))).append(" w ").append(color(paint))
                .append(" RG ").append(num(startX)).append(' ').append(num(height - startY)).append(" m ")
                .append(num(stopX)).append(' ').append(num(height - stopY)).append(" l S\n");
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            String operator = paint.getStyle() == Paint.Style.STROKE ? "S"
                : paint.getStyle() == Paint.Style.FILL ? "f" : "B";
            content.append(num(Math.max(paint.getStrokeWidth(), 0.5f))).append(" w ").append(color(paint)).append(" rg ")
                .append(color(paint)).append(" RG ").append(num(left)).append(' ').append(num(height - bottom))
                .append(' ').append(num(right - left)).append(' ').append(num(bottom - top)).append(" re ")
                .append(operator).append('\n');
        }

        @Override
        public void drawRect(RectF rect, Paint paint) { drawRect(rect.left, rect.top, rect.right, rect.bottom, paint); }

        /**
         * Path, circle and other draw calls that are not overridden here add nothing to the page's
         * PDF content.
         */
        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
            // The bitmap is kept at most twice the drawn size, sampled, laid over white
            int w = Math.max(1, Math.min(bitmap.getWidth(), Math.round(dst.width() * 2)));
            int h = Math.max(1, Math.min(bitmap.getHeight(), Math.round(dst.height() * 2)));
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(data)) {
                for (int row = 0; row < h; row++) {
                    for (int col = 0; col < w; col++) {
                        int pixel = pixels[(row * bitmap.getHeight() / h) * bitmap.getWidth() + col * bitmap.getWidth() / w];
                        int alpha = bitmap.hasAlpha() ? pixel >>> 24 : 255;
                        for (int shift = 16; shift >= 0; shift -= 8)
                            deflater.write(255 - alpha * (255 - ((pixel >> shift) & 0xff)) / 255);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            content.append("q ").append(num(dst.width())).append(" 0 0 ").append(num(dst.height())).append(' ')
                .append(num(dst.left)).append(' ').append(num(height - dst.bottom)).append(" cm /Im")
                .append(images.size()).append(" Do Q\n");
            images.add(new Image(w, h, data.toByteArray()));
        }

        /** The paint's colour as PDF "r g b", its alpha laid over white. */
        private static String color(Paint paint) {
            int c = paint.getColor();
            int alpha = c >>> 24;
            StringBuilder rgb = new StringBuilder();
            for (int shift = 16; shift >= 0; shift -= 8) {
                int channel = 255 - alpha * (255 - ((c >> shift) & 0xff)) / 255;
                rgb.append(shift == 16 ? "" : " ").append(num(channel / 255f));
            }
            return rgb.toString();
        }

        private static String num(float value) { return String.format(Locale.ROOT, "%.2f", value); }
    }
}
