// Stand-in for the PDFView library (com.github.barteksc.pdfviewer; the served fork needs native
// pdfium, which the JVM lacks): called once the loaded document is first shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {

    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
