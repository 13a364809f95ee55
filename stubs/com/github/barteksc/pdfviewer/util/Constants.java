// Stand-in for the PDFView library (com.github.barteksc.pdfviewer; the served fork needs native
// pdfium, which the JVM lacks): process-wide viewer settings.
package com.github.barteksc.pdfviewer.util;

public class Constants {

    /** Scale of page thumbnails against the full page (kept; the stand-in renders no thumbnails). */
    public static float THUMBNAIL_RATIO = 0.3f;
}
