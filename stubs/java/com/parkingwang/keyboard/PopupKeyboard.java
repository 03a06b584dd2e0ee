// Stand-in for the Parkingwang plate keyboard (not served by Maven Central): a plate keyboard shown at the bottom of an activity and typing into an InputView.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;

public class PopupKeyboard {
    private final KeyboardView keyboardView;
    private KeyboardInputController controller;

    public PopupKeyboard(Context context) {
        keyboardView = new KeyboardView(context);
    }

    public void attach(InputView inputView, Activity activity) {
        controller = new KeyboardInputController(keyboardView, inputView);
    }

    public KeyboardEngine getKeyboardEngine() {
        return keyboardView.getKeyboardEngine();
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public void show(Activity activity) {
        controller.refreshKeyboard();
        PopupHelper.showToWindow(activity.getWindow(), keyboardView, false);
    }

    public void dismiss(Activity activity) {
        PopupHelper.dismissFromActivity(activity);
    }
}
