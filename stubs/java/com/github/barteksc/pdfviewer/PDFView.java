// Stand-in for android-pdf-viewer (not served by Maven Central; its Pdfium renderer is native): draws no pages; load() reads the document, reports an error when it is not a PDF
// and otherwise reports it loaded with the number of page objects it declares.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        try {
            return new Configurator(getContext().getAssets().open(assetName), null);
        } catch (IOException e) {
            return new Configurator(null, e);
        }
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream, null);
    }

    public class Configurator {
        private final InputStream stream;
        private final IOException openError;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        Configurator(InputStream stream, IOException openError) {
            this.stream = stream;
            this.openError = openError;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** Swiping and zooming need rendered pages, which this view does not have. */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        /**
         * Unlike the library, which decodes on a background task, this reads the whole stream on
         * the calling thread, so every callback runs before load returns. Pages are counted by
         * "/Type /Page" not followed by "s" in the raw text, read as ISO-8859-1 so each byte is
         * one char. For example, two page objects and one "/Type /Pages" tree give 2.
         */
        public void load() {
            int pages;
            try {
                if (openError != null) {
                    throw openError;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                stream.close();
                String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    throw new IOException("not a PDF document");
                }
                pages = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) {
                    pages++;
                }
            } catch (IOException e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            if (onPageChange != null) {
                // The default page is clamped to the last page: defaultPage 5 with 3 pages reports
                // page 2, and with 0 pages it reports page 0.
                onPageChange.onPageChanged(Math.min(defaultPage, Math.max(pages - 1, 0)), pages);
            }
        }
    }
}
