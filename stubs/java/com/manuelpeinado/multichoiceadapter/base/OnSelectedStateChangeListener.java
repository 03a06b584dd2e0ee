// Stand-in for MultiChoiceAdapter by Manuel Peinado (not served by Maven Central): told the number of checked items after each change.
package com.manuelpeinado.multichoiceadapter.base;

public interface OnSelectedStateChangeListener {
    void onSelectedStateChanged(int selectedCount);
}
