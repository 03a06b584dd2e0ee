/*
 * Contract for a choice entry, which supplies only its display text.
 */
package com.belvaro.common.views.choiceview;

public interface CustomItemChoosenEntity {
    /**
     * 要展示的文本
     * @return
     */
    String getText();
}
