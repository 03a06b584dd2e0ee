/*
 * A search header that inflates a fixed layout of optional rows and exposes every child view
 * through public fields. Some rows hold drop-down choice buttons and others hold text inputs. Each
 * constructor calls init, which fills those fields, so it must run before any other method. A
 * SearchViewBean passed to showSearchView decides which rows appear and what their labels and
 * hints read. The search button collects the text inputs and hands them to whichever of the two
 * listeners is set. The remaining setters pass lists, click listeners, filters and gravity on to
 * the matching child views.
 */
package com.belvaro.common.views.searchview;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.filters.InputFilterEmoji;
import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;
import com.belvaro.common.views.choiceview.CustomItemChosenButton;
import com.belvaro.common.views.viewentity.SearchViewBean;
import com.belvaro.commonlib.R;

import java.util.List;

public class DropdownSearchView extends LinearLayout {
    /**
     * The field numbers do not follow the layout ids: chosenButton2, chosenButton3 and
     * chosenButton4 are bound to the chosenButton3, chosenButton4 and chosenButton6 ids, which
     * showSearchView treats as rows 3, 4 and 6.
     */
    public CustomItemChosenButton chosenButton, chosenButton2, chosenButton3, chosenButton4;
    /**
     * minputKey2 is the row 5 input (id searchEd5, set by hint5), mInputKey sits in row 2, and
     * mInputKey21 sits in the extra row 21.
     */
    public EditText mInputKey, minputKey2, mInputKey21;
    public Button searchBtn, leftSearchBtn;
    public TextView textViewLable1, textViewLable2, textViewLable3, textViewLable4, textViewLable5, textViewLable6, textViewLable21;
    /**
     * line1 to line6 are the dividers and lineItem1 to lineItem6 the containers of rows 1 to 6;
     * showSearchView shows or hides each divider together with its container.
     */
    public View line1, line2, line3, line4, line5, line6, inputLay21, lineItem1, lineItem2, lineItem3, lineItem4,
            lineItem5, lineItem6;
    public LinearLayout searchViewLin;
    /**
     * Both listeners may be set at once; a search press notifies mListener first and
     * onSearchKeysListener second.
     */
    public OnSearchClickListener mListener;
    public OnSearchKeysListener onSearchKeysListener;
    public View searchTitleBottomView;

    public void setLeftBtnClicklistener(OnClickListener listener) {
        leftSearchBtn.setOnClickListener(listener);
    }

    /**
     * Shows the left button and sets the container padding to 20 on every side, replacing any
     * earlier setSearchBtnPading value.
     */
    public void setLeftBtnText(String text) {
        leftSearchBtn.setText(text);
        leftSearchBtn.setVisibility(View.VISIBLE);
        setSearchBtnPading(20);
    }

    /**
     * setPadding takes raw pixels, not density-independent units, so the same number looks smaller
     * on denser screens.
     */
    public void setSearchBtnPading(int padding) {
        searchViewLin.setPadding(padding, padding, padding, padding);
    }

    public DropdownSearchView(Context context) {
        super(context);
        init(context);
    }

    public DropdownSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropdownSearchView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the parent attaches the children directly here, so the
        // findViewById lookups below can resolve them at once.
        inflater.inflate(R.layout.dropdown_title_search, this);
        chosenButton = (CustomItemChosenButton) findViewById(R.id.chosenButton);
        chosenButton2 = (CustomItemChosenButton) findViewById(R.id.chosenButton3);
        textViewLable3 = (TextView) findViewById(R.id.textViewLable3);
        searchViewLin = (LinearLayout) findViewById(R.id.searchViewLin);

        line1 = findViewById(R.id.lin1);
        line2 = findViewById(R.id.lin2);
        line3 = findViewById(R.id.lin3);
        line4 = findViewById(R.id.lin4);
        line5 = findViewById(R.id.lin5);
        line6 = findViewById(R.id.lin6);
        lineItem1 = findViewById(R.id.lineitem1);
        lineItem2 = findViewById(R.id.inputLin2);
        lineItem3 = findViewById(R.id.chiceLin3);
        lineItem4 = findViewById(R.id.chiceLin4);
        lineItem5 = findViewById(R.id.inputLin5);
        lineItem6 = findViewById(R.id.chiceLin6);
        minputKey2 = (EditText) findViewById(R.id.searchEd5);
        textViewLable4 = (TextView) findViewById(R.id.textViewLable4);
        chosenButton3 = (CustomItemChosenButton) findViewById(R.id.chosenButton4);
        chosenButton4 = (CustomItemChosenButton) findViewById(R.id.chosenButton6);
        textViewLable5 = (TextView) findViewById(R.id.textViewLable5);
        textViewLable6 = (TextView) findViewById(R.id.textViewLable6);

        mInputKey = (EditText) findViewById(R.id.searchEd);
        mInputKey21 = (EditText) findViewById(R.id.searchEd21);
        searchTitleBottomView = findViewById(R.id.searchTitleBottomView);
        // Must come after mInputKey is looked up, because the default emoji filter is installed on
        // that field; mInputKey21 gets no filter here.
        setEdInputFillter(null);

        textViewLable1 = (TextView) findViewById(R.id.textViewLable1);
        textViewLable21 = (TextView) findViewById(R.id.textViewLable21);
        textViewLable2 = (TextView) findViewById(R.id.textViewLable2);
        inputLay21 = findViewById(R.id.inputLay21);
        searchBtn = (Button) findViewById(R.id.search);
        leftSearchBtn = (Button) findViewById(R.id.leftSearchBtn);
        // The inputs are read at press time, so listeners get whatever text is present at that
        // moment.
        searchBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String key = mInputKey.getText().toString();
                if (mListener != null) {
                    mListener.onSearchClick(key);
                }
                if (onSearchKeysListener != null) {
                    // Passes three keys in a fixed order: row 2 input, row 21 input, row 5 input.
                    // A hidden row still contributes its text, which may be empty.
                    onSearchKeysListener.onSearchClick(getInputKey(), getInputKey21(), getInputKey2());
                }
            }
        });
    }

    /**
     * Hides only the row 1 container; its divider line1 keeps its current visibility.
     */
    public void hindItem1() {
        lineItem1.setVisibility(View.GONE);
    }

    /**
     * A null argument installs a single emoji filter. A non-null array replaces every filter on
     * the field, so an empty array removes the emoji filter as well.
     */
    public void setEdInputFillter(InputFilter[] inputFilter) {
        if (inputFilter == null) {
            inputFilter = new InputFilter[1];
            inputFilter[0] = new InputFilterEmoji();
            mInputKey.setFilters(inputFilter);
        } else {
            mInputKey.setFilters(inputFilter);
        }
    }

    /**
     * Follows the same rule as setEdInputFillter, applied to the row 21 input. Until this is
     * called, that field has only the filters the layout gives it.
     */
    public void setEd21InputFillter(InputFilter[] inputFilter) {
        if (inputFilter == null) {
            inputFilter = new InputFilter[1];
            inputFilter[0] = new InputFilterEmoji();
            mInputKey21.setFilters(inputFilter);
        } else {
            mInputKey21.setFilters(inputFilter);
        }
    }

    public void setEditTextGravity(int gravity) {
        // Vertical centering is always added, so callers pass only the horizontal part; for
        // example Gravity.START becomes START | CENTER_VERTICAL.
        mInputKey.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setEditText21Gravity(int gravity) {
        mInputKey21.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setEditText2Gravity(int gravity) {
        minputKey2.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setInputKey(String key) {
        mInputKey.setText(key);
    }

    public String getInputKey() {
        return mInputKey.getText().toString();
    }

    public String getInputKey2() {
        return minputKey2.getText().toString();
    }

    public String getInputKey21() {
        return mInputKey21.getText().toString();
    }

    public void setItem1Text(String text) {
        chosenButton.setText(text);
    }

    public void setItem2Text(String text) {
        chosenButton2.setText(text);
    }

    public void setItem3Text(String text) {
        chosenButton3.setText(text);
    }

    public void setItem4Text(String text) {
        chosenButton4.setText(text);
    }

    /**
     * The list always goes to the button and the button's title is hidden. Only when
     * isSetDefaultState is false is the button then reset with an empty string; true skips that
     * reset.
     */
    public void setCustomItemList(List<? extends CustomItemChoosenEntity> list, boolean isSetDefaultState) {
        chosenButton.setCustomItemList(list);
        chosenButton.hiddenTitle();
        if (!isSetDefaultState) {
            chosenButton.resetData("");
        }

    }

    /**
     * Same pattern, applied to the button bound to the chosenButton3 id, which is row 3.
     */
    public void setCustomItem2List(List<? extends CustomItemChoosenEntity> list, boolean isSetDefaultState) {
        chosenButton2.setCustomItemList(list);
        chosenButton2.hiddenTitle();
        if (!isSetDefaultState) {
            chosenButton2.resetData("");
        }
    }

    /**
     * Same pattern, applied to the button bound to the chosenButton4 id, which is row 4.
     */
    public void setCustomItem3List(List<? extends CustomItemChoosenEntity> list, boolean isSetDefaultState) {
        chosenButton3.setCustomItemList(list);
        chosenButton3.hiddenTitle();
        if (!isSetDefaultState) {
            chosenButton3.resetData("");
        }
    }

    /**
     * Same pattern, applied to the button bound to the chosenButton6 id, which is row 6.
     */
    public void setCustomItem4List(List<? extends CustomItemChoosenEntity> list, boolean isSetDefaultState) {
        chosenButton4.setCustomItemList(list);
        chosenButton4.hiddenTitle();
        if (!isSetDefaultState) {
            chosenButton4.resetData("");
        }
    }


    /**
     * show and hiden change only this view's own visibility; the row visibility set by
     * showSearchView stays as it was.
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hiden() {
        setVisibility(View.GONE);
    }

    public void setTitleBottomViewOnclickListener(OnClickListener listener) {
        searchTitleBottomView.setOnClickListener(listener);
    }

    public void setOnCustomItemClickListener(CustomItemChosenButton.IOnCustomItemClickListener listener) {
        chosenButton.setOnCustomItemClickListener(listener);
    }

    public void setOnCustomItem2ClickListener(CustomItemChosenButton.IOnCustomItemClickListener listener) {
        chosenButton2.setOnCustomItemClickListener(listener);
    }


    public void setOnCustomItem3ClickListener(CustomItemChosenButton.IOnCustomItemClickListener listener) {
        chosenButton3.setOnCustomItemClickListener(listener);
    }


    public void setOnCustomItem4ClickListener(CustomItemChosenButton.IOnCustomItemClickListener listener) {
        chosenButton4.setOnCustomItemClickListener(listener);
    }

    /**
     * Applies the bean first and then the visibility of the whole view, so the rows are already
     * arranged by the time it appears.
     */
    public void showSearchView(SearchViewBean bean, boolean visible) {
        showSearchView(bean);
        if (!visible) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }


    public void showSearchView(SearchViewBean bean, final ImageView icon, boolean visible, boolean clickToHide) {
        showSearchView(bean);
        if (!visible) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        // When true, this replaces any listener set through setTitleBottomViewOnclickListener. A
        // tap on the bottom view then hides the whole header and switches the given icon to the
        // title_search drawable. When false, the current listener stays.
        if (clickToHide) {
            searchTitleBottomView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    setVisibility(GONE);
                    icon.setImageResource(R.drawable.title_search);
                }
            });
        }

    }

    public interface OnSearchClickListener {
        void onSearchClick(String key);
    }

    public interface OnSearchKeysListener {
        /**
         * Called with exactly three strings, in the order the search button passes them.
         */
        void onSearchClick(String... keys);
    }

    public void setOnSearchListener(OnSearchClickListener listener) {
        mListener = listener;
    }

    public void setOnSearchKeysListener(OnSearchKeysListener onSearchKeysListener) {
        this.onSearchKeysListener = onSearchKeysListener;
    }

    /**
     * A null bean changes nothing. Each title decides whether its row and divider are shown. For
     * example, a bean with title1 "Type" and an empty title2 shows row 1 labelled Type and hides
     * row 2 together with line2. Row 21 has no divider to toggle.
     */
    public void showSearchView(SearchViewBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getTitle1())) {
                textViewLable1.setText(bean.getTitle1());
                line1.setVisibility(View.VISIBLE);
                lineItem1.setVisibility(View.VISIBLE);
            } else {
                line1.setVisibility(View.GONE);
                lineItem1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getTitle2())) {
                textViewLable2.setText(bean.getTitle2());
                lineItem2.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            } else {
                lineItem2.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);

            }

            if (!TextUtils.isEmpty(bean.getTitle21())) {
                textViewLable21.setText(bean.getTitle21());
                inputLay21.setVisibility(View.VISIBLE);
            } else {
                inputLay21.setVisibility(View.GONE);
            }

            // Hints are applied only when non-empty, so an empty hint keeps whatever hint or text
            // the child had from an earlier call.
            if (!TextUtils.isEmpty(bean.getHint21())) {
                mInputKey21.setHint(bean.getHint21());
            }

            if (!TextUtils.isEmpty(bean.getTitle3())) {
                textViewLable3.setText(bean.getTitle3());
                lineItem3.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);

            } else {
                lineItem3.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);

            }

            if (!TextUtils.isEmpty(bean.getTitle4())) {
                textViewLable4.setText(bean.getTitle4());
                lineItem4.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);

            } else {
                lineItem4.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getTitle5())) {
                textViewLable5.setText(bean.getTitle5());
                line5.setVisibility(View.VISIBLE);
                lineItem5.setVisibility(View.VISIBLE);

            } else {
                lineItem5.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getTitle6())) {
                textViewLable6.setText(bean.getTitle6());
                lineItem6.setVisibility(View.VISIBLE);
                line6.setVisibility(View.VISIBLE);

            } else {
                lineItem6.setVisibility(View.GONE);
                line6.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getHint5())) {
                minputKey2.setHint(bean.getHint5());
            }
            // For the choice-button rows (1, 3, 4 and 6), the bean's hint becomes the button's
            // text: hint1 goes to row 1, hint3 to row 3, hint4 to row 4 and hint6 to row 6.
            if (!TextUtils.isEmpty(bean.getHint1())) {
                chosenButton.setText(bean.getHint1());
            }
            if (!TextUtils.isEmpty(bean.getHint2())) {
                mInputKey.setHint(bean.getHint2());
            }
            if (!TextUtils.isEmpty(bean.getHint3())) {
                chosenButton2.setText(bean.getHint3());

            }
            if (!TextUtils.isEmpty(bean.getHint4())) {
                chosenButton3.setText(bean.getHint4());

            }
            if (!TextUtils.isEmpty(bean.getHint6())) {
                chosenButton4.setText(bean.getHint6());

            }
        }
    }
}
