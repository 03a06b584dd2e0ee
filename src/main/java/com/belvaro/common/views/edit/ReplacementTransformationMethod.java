/*
 * Base TransformationMethod that shows text with each character swapped by the subclass's
 * replaceChar(index, char). getTransformation chooses a wrapper by source type. Editable or
 * Spannable sources get a live view that reads the source on every access, so later edits show up.
 * Immutable sources get a one-time SpannedString or String snapshot. Span queries go to the
 * original text, and length is unchanged, so span positions still line up with the replaced
 * characters.
 */
package com.belvaro.common.views.edit;

import android.graphics.Rect;
import android.text.Editable;
import android.text.GetChars;
import android.text.Spannable;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.view.View;

public abstract class ReplacementTransformationMethod implements TransformationMethod {

    /**
     * Bridges the instance method replaceChar to the static wrapper classes, which cannot call it
     * directly.
     */
    public CharReplace charReplace = new CharReplace () {
        public char replaceCharacter(int index, char source) {
            return replaceChar(index, source);
        }
    };

    public CharSequence getTransformation(CharSequence source, View view) {
        // Mutable sources get the wrapper itself, so it keeps reflecting edits made after this
        // call.
        if((source instanceof Editable) || (source instanceof Spannable)){
            if(source instanceof Spanned) {
                return new SpannedReplacementCharSequence((Spanned) source, charReplace);
            } else {
                return new ReplacementCharSequence(source, charReplace);
            }
        } else {
            if(source instanceof Spanned){
                // For immutable styled text, SpannedString copies the replaced characters and the
                // spans into a fixed snapshot.
                return new SpannedString(new SpannedReplacementCharSequence((Spanned) source, charReplace));
            } else {
                // Plain immutable text is replaced once and returned as a String.
                return new ReplacementCharSequence(source, charReplace).toString();
            }
        }
    }

    public abstract char replaceChar(int index, char source);

    /**
     * No-op, since the replacement does not depend on focus.
     */
    public void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect rect) {
    };

    private static class ReplacementCharSequence implements CharSequence, GetChars {

        public CharSequence text;
        public CharReplace replacer;

        public ReplacementCharSequence(CharSequence text, CharReplace replacer){
            this.text = text;
            this.replacer = replacer;
        }

        public char charAt(int index) {
            // Each character is replaced on read; the source is never modified.
            char c = text.charAt(index);
            return replacer.replaceCharacter(index, c);
        }


        public void getChars(int start, int end, char[] dest, int destoff) {
            TextUtils.getChars(text, start, end, dest, destoff);
            // Example: start 3, end 5 and destoff 10 give count 2 and index 12, so index minus
            // count is the first dest slot, 10; dest slots 10 and 11 then map to source positions
            // 3 and 4.
            int count = end - start;
            int index = destoff + count;
            while(destoff < index){
                // The index passed is the source position, derived from the position in dest.
                dest[destoff] = replacer.replaceCharacter(start + destoff - (index - count), dest[destoff]);
                destoff++;
            }
        }

        public int length() {
            return text.length();
        }

        public CharSequence subSequence(int start, int end) {
            // The result is a plain String, so the slice carries no spans.
            char[] buf = new char[end - start];
            getChars(start, end, buf, 0);
            return new String(buf);
        }

        public String toString() {
            char[] buf = new char[length()];
            getChars(0, buf.length, buf, 0);
            return new String(buf);
        }

    }

    private static class SpannedReplacementCharSequence extends ReplacementCharSequence implements Spanned {

        public Spanned spanned;

        public SpannedReplacementCharSequence(Spanned spanned, CharReplace replacer) {
            super(spanned,replacer);
            this.spanned = spanned;
        }

        /**
         * All span queries go straight to the original text; they stay valid because the wrapper
         * has the same length and positions.
         */
        public int getSpanEnd(Object tag) {
            return spanned.getSpanEnd(tag);
        }

        public int getSpanFlags(Object tag){
            return spanned.getSpanFlags(tag);
        }

        public int getSpanStart(Object tag) {
            return spanned.getSpanStart(tag);
        }

        public <T> T[] getSpans(int start, int end, Class<T> type) {
            return spanned.getSpans(start, end, type);
        }

        public int nextSpanTransition(int start, int limit, Class type) {
            return spanned.nextSpanTransition(start, limit, type);
        }
        
        public CharSequence subSequence(int start, int end) {
            // Wraps this object, whose characters are already replaced, together with its spans,
            // and then slices it, so the subsequence keeps both.
            return new SpannedString(this).subSequence(start, end);
        }

    }

    protected interface CharReplace {

        char replaceCharacter(int index, char source);

    }

}
