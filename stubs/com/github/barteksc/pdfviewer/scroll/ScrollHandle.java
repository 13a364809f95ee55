// Stand-in for the PDFView library (com.github.barteksc.pdfviewer; the served fork needs native
// pdfium, which the JVM lacks): a scroll handle the viewer may show (the code passes none).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
