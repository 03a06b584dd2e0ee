// Stand-in for android-pdf-viewer (not served by Maven Central; its Pdfium renderer is native).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
