// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): types the keyboard's keys into the input view and reports the plate.
package com.parkingwang.keyboard;

import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.engine.NumberType;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController implements OnKeyboardChangedListener {
    private final KeyboardView keyboardView;
    private final InputView inputView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private boolean lockNewEnergy;

    KeyboardInputController(KeyboardView keyboardView, InputView inputView) {
        this.keyboardView = keyboardView;
        this.inputView = inputView;
        keyboardView.addKeyboardChangedListener(this);
    }

    /** With the lock, a plate counts as complete only at the new-energy length. */
    public KeyboardInputController tryLockNewEnergyType(boolean lock) {
        lockNewEnergy = lock;
        return this;
    }

    /**
     * This stub ignores the flag, while the Parkingwang controller keeps it to turn on its debug
     * logging.
     */
    public KeyboardInputController setDebugEnabled(boolean enabled) {
        return this;
    }

    public KeyboardInputController setSwitchVerify(boolean verify) {
        return this;
    }

    public KeyboardInputController updateInputViewItemsByNumberType(NumberType type) {
        inputView.setNumberType(type);
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    void refreshKeyboard() {
        String number = inputView.getNumber();
        keyboardView.update(number, Math.min(number.length(), maxLength() - 1), false, inputView.getNumberType());
    }

    private int maxLength() {
        return lockNewEnergy ? NumberType.NEW_ENERGY.length() : inputView.getNumberType().length();
    }

    @Override
    public void onTextKey(String text) {
        String number = inputView.getNumber();
        if (number.length() >= maxLength()) {
            return;
        }
        number += text;
        inputView.updateNumber(number);
        refreshKeyboard();
        boolean completed = number.length() == maxLength();
        for (OnInputChangedListener l : new ArrayList<>(listeners)) {
            l.onChanged(number, completed);
        }
        if (completed) {
            for (OnInputChangedListener l : new ArrayList<>(listeners)) {
                l.onCompleted(number, true);
            }
        }
    }

    @Override
    public void onDeleteKey() {
        String number = inputView.getNumber();
        if (number.isEmpty()) {
            return;
        }
        number = number.substring(0, number.length() - 1);
        inputView.updateNumber(number);
        refreshKeyboard();
        for (OnInputChangedListener l : new ArrayList<>(listeners)) {
            l.onChanged(number, false);
        }
    }

    @Override
    public void onConfirmKey() {
        String number = inputView.getNumber();
        if (number.length() >= NumberType.CIVIL.length()) {
            for (OnInputChangedListener l : new ArrayList<>(listeners)) {
                l.onCompleted(number, false);
            }
        }
    }

    @Override
    public void onKeyboardChanged(KeyboardEntry entry) {
    }
}
