// Stand-in for the PDFView library (com.github.barteksc.pdfviewer; the served fork needs native
// pdfium, which the JVM lacks, so it cannot be constructed there). A plain view: load() reads the
// document from the asset or file, counts its pages from the PDF's page objects, draws each page
// as a plain blank sheet (vertically, or side by side with swipeHorizontal) at the current zoom,
// scrolls to the default page and then calls the render listener. Page contents are not rendered.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final String TAG = "PDFView";
    /** Page height over page width (A4). */
    private static final float PAGE_RATIO = 1.414f;
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGE_COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final Paint paint = new Paint();
    private int pageCount;
    private float zoom = 1f;
    private boolean horizontal;
    private int spacingPx;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(() -> getContext().getAssets().open(assetName));
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    /** Sets the zoom, keeping the content under the pivot (view coordinates) in place. */
    public void zoomCenteredTo(float zoom, PointF pivot) {
        float ratio = zoom / this.zoom;
        this.zoom = zoom;
        scrollTo((int) ((getScrollX() + pivot.x) * ratio - pivot.x), (int) ((getScrollY() + pivot.y) * ratio - pivot.y));
        invalidate();
    }

    private float pageWidth() {
        return getWidth() * zoom;
    }

    private float pageHeight() {
        return pageWidth() * PAGE_RATIO;
    }

    /** Offset of a page's leading edge along the scroll direction. */
    private float pageOffset(int page) {
        return page * ((horizontal ? pageWidth() : pageHeight()) + spacingPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        for (int i = 0; i < pageCount; i++) {
            float l = horizontal ? pageOffset(i) : 0;
            float t = horizontal ? 0 : pageOffset(i);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawRect(l, t, l + pageWidth(), t + pageHeight(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(l, t, l + pageWidth(), t + pageHeight(), paint);
        }
    }

    private static int countPages(byte[] document) {
        String text = new String(document, StandardCharsets.ISO_8859_1);
        int pages = 0;
        Matcher m = PAGE_OBJECT.matcher(text);
        while (m.find()) {
            pages++;
        }
        // The page tree's root holds the largest /Count (page objects may sit in compressed streams).
        m = PAGE_COUNT.matcher(text);
        while (m.find()) {
            pages = Math.max(pages, Integer.parseInt(m.group(1)));
        }
        return Math.max(pages, 1);
    }

    private interface DocumentSource {
        InputStream open() throws IOException;
    }

    /** Collects the options for one document; load() shows it. */
    public class Configurator {

        private final DocumentSource source;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private boolean annotationRendering;
        private String password;
        private ScrollHandle scrollHandle;
        private boolean antialiasing = true;
        private int spacing;
        private OnRenderListener onRenderListener;

        private Configurator(DocumentSource source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public void load() {
            byte[] document;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                document = out.toByteArray();
            } catch (IOException e) {
                Log.e(TAG, "cannot load document", e);
                return;
            }
            pageCount = countPages(document);
            horizontal = swipeHorizontal;
            spacingPx = (int) (spacing * getResources().getDisplayMetrics().density);
            zoom = 1f;
            final int page = Math.max(0, Math.min(defaultPage, pageCount - 1));
            post(() -> {
                scrollTo(horizontal ? (int) pageOffset(page) : 0, horizontal ? 0 : (int) pageOffset(page));
                invalidate();
                if (onRenderListener != null) {
                    onRenderListener.onInitiallyRendered(pageCount, pageWidth(), pageHeight());
                }
            });
        }
    }
}
