/*
 * Provides an EditText whose saved TextView state is skipped on restore, while the View-level
 * parent state is still restored.
 */
package com.belvaro.common.views.edit;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class DisableSaveStateEditText extends EditText
{

	public DisableSaveStateEditText(Context context)
	{
		super(context);
	}

	public DisableSaveStateEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state)
	{
		// Unwraps TextView's state to its parent state, so the saved text and selection are not
		// reapplied. Any other state type passes through unchanged.
		if (state instanceof TextView.SavedState)
		{
			Parcelable superState = ((TextView.SavedState) state).getSuperState();

			super.onRestoreInstanceState(superState);
		}
		else
		{
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public Parcelable onSaveInstanceState()
	{
		Parcelable superState = super.onSaveInstanceState();

		return superState;
	}
}
