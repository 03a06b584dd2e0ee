/*
 * Plain holder for up to four recognition results in the slots item1, item2, item2B and item3. It
 * has no logic, any slot may be null, and the public fields can be set without the setters.
 */
package com.belvaro.ocrtemplate.domain;

public class OCRSaveObject {
    public OCRRecognizeEntity item1;
    public OCRRecognizeEntity item2;
    public OCRRecognizeEntity item2B;
    public OCRRecognizeEntity item3;

    public OCRRecognizeEntity getItem1() {
        return item1;
    }

    public OCRRecognizeEntity getItem2() {
        return item2;
    }

    public OCRRecognizeEntity getItem2B() {
        return item2B;
    }

    public OCRRecognizeEntity getItem3() {
        return item3;
    }

    public void setItem1(final OCRRecognizeEntity item1) {
        this.item1 = item1;
    }

    public void setItem2(final OCRRecognizeEntity item2) {
        this.item2 = item2;
    }

    public void setItem2B(final OCRRecognizeEntity item2B) {
        this.item2B = item2B;
    }

    public void setItem3(final OCRRecognizeEntity item3) {
        this.item3 = item3;
    }
}
