/*
 * Provides an EditText that strips spaces as text changes. The watcher splits the text on " ",
 * joins the pieces, sets the result and puts the cursor at the start of the change.
 */
package com.belvaro.common.views.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.belvaro.common.views.textviews.TextWatcherImpl;

public class PasswordInputEditext extends EditText {


	public PasswordInputEditext(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public PasswordInputEditext(Context context) {
		super(context);
		init();

	}

	public void init()    {

		this.addTextChangedListener(new TextWatcherImpl(){
			@Override
			public void onTextChanged(
				CharSequence s, int start, int before, int count){
				if(null!=s&&s.toString().contains(" ")){

					// Empty pieces from consecutive spaces add nothing, so for example "a  b"
					// becomes "ab".
					String[] split = s.toString().split(" ");
					StringBuffer pwd = new StringBuffer();
					int len = split.length;
					for (int i = 0;i<len;i++){
						pwd.append(split[i]);
					}

					// setText fires onTextChanged again, but the new text has no spaces, so the
					// contains check ends the recursion.
					PasswordInputEditext.this.setText(pwd.toString());
					PasswordInputEditext.this.setSelection(start);
				}
			}
		});
	}
}
