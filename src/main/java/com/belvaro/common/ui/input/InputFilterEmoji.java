package com.belvaro.common.ui.input;

/**
 * 表情符号输入过滤，实现见 com.belvaro.common.filters.InputFilterEmoji
 */
public class InputFilterEmoji extends com.belvaro.common.filters.InputFilterEmoji {
}
