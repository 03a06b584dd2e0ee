/*
 * Lets the user pick from a list of entries through a full-screen popup holding a
 * CustomItemChoosenView. In single mode one entry is chosen and its text shown on the button; in
 * multiple mode entries act as keys typed into the button text. Entries come from an XML string
 * array read in the constructor or from the setters, live in mCustomItemList, and are copied into
 * the popup grid, whose positions index back into that list. onFinishInflate builds the popup and
 * routes grid clicks here, so onClick and the setters touching mPopupWindow or mChoosenView need
 * it to have run.
 */
package com.belvaro.common.views.choiceview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.commonlib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TODO  通用按键触发的选择列表组件
 * 例如:城市选择，班组选择等
 * <p/>
 * XML 支持的属性：
 * app:arrayres          // 选项数据的数组资源
 * app:isShowFirstText   // 是否初次显示第一个选项的文字
 * app:itemtitle         // 选择界面的标题
 * app:maxRow            // 最大行数
 * app:multiple          // 是否多项输入
 * app:mulLength         // 多项输入最大文字长度
 * app:numColumns        // 选择界面一行展示的按键数
 *
 * @see CustomItemChoosenEntity 接口自行添加自定义数据
 */
public class CustomItemChosenButton extends AppCompatButton implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PopupWindow.OnDismissListener {

    /**
     * When true, grid clicks edit the button text as typed input instead of selecting one entry,
     * and getChoosenItem returns null. It also picks the popup background, and is read from XML
     * before onFinishInflate uses it.
     */
    public boolean mMultipleInputFlag = false;                 // 多个输入项
    public PopupWindow mPopupWindow;
    /**
     * Set by single-mode clicks, preselection on list loads, choicePosition and
     * setChoosenPosition; cleared by clean and by setCustomItemList(list, false).
     */
    public CustomItemChoosenEntity mChoosenEntity;             // 选择后的实体类
    /**
     * Stays as it was after clean, and reads 0 after setCustomItemList(list, false) even though no
     * entity is chosen.
     */
    public int mChoosenPosition;                               // 选择后实体类的位置
    public View.OnClickListener onClicklistener;
    public PopupWindow.OnDismissListener mOnDismissListener;
    public CustomItemChoosenView mChoosenView;
    public IOnCustomItemClickListener mOnCustomItemClickListener;
    public List<CustomItemChoosenEntity> mCustomItemList;
    /**
     * Defaults to true from XML. When false, loading a list still selects entry 0 but does not put
     * its text on the button.
     */
    public boolean isShowDefaultText;
    public IOnCustomItemContentChangedListener mIOnCustomItemContentChangedListener;

    /**
     * Maximum typed length in multiple mode; zero or less removes the limit.
     */
    public int mInputLength = DEFAULT_INPUT_LENGTH;            // 可输入的字符长度
    /**
     * Also defaults to 5, reusing DEFAULT_INPUT_LENGTH.
     */
    public int mNumColumns = DEFAULT_INPUT_LENGTH;             // 选择界面每行的列数
    public String mCustomItemTitle;                            // 选择列表的标题
    /**
     * scrollToShowButton does nothing unless this is set.
     */
    public ScrollView mScrollView;                             // 用于滚动以显示按键的 ScrollView
    /**
     * When false, a single-mode selection updates mChoosenEntity but leaves the button text alone.
     */
    public boolean mRefreshButtonTextFlag = true;
    public int maxRow = -1;                                    // 最大行数

    /**
     * Entries whose text equals these two constants act as the done and delete keys in multiple
     * mode.
     */
    public static final String DEFAULT_DONE_KEY = "完成";
    public static final String DEFAULT_DEL_KEY = "删除";
    public static final int DEFAULT_INPUT_LENGTH = 5;
    /**
     * Called with null when the button is clicked while the list is null or empty.
     */
    public IResultListener<Void> onEmptyListClicked;

    /**
     * Created from code, this reads no XML attributes. Android calls onFinishInflate only for
     * inflated views, so the popup exists only once onFinishInflate has been called.
     */
    public CustomItemChosenButton(Context context) {
        super(context);
    }

    public CustomItemChosenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(context, attrs);
    }

    public CustomItemChosenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs);
    }

    /*
     * xml 自定义属性的取值,利用注解属性配合实现基础数据的点选
     * app:arrayres="@array/shop_work_type_string"
     * */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            // 获取基础数据
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.fkhview);
            if (null != typedArray) {
                // A resource id of 0 means the attribute is absent; otherwise each string in the
                // array becomes a StringEntity.
                int dataId = typedArray.getResourceId(R.styleable.fkhview_arrayres, 0);
                if (dataId > 0) {
                    String[] temps = context.getResources().getStringArray(dataId);
                    if (null != temps && temps.length > 0) {
                        List<String> list = Arrays.asList(temps);
                        mCustomItemList = new ArrayList<>();
                        for (String temp : list) {
                            mCustomItemList.add(new StringEntity(temp));
                        }
                    }
                }

                // 获取标题
                dataId = typedArray.getResourceId(R.styleable.fkhview_itemtitle, 0);

                // 控件是否设置默认值
                isShowDefaultText = typedArray.getBoolean(R.styleable.fkhview_isShowFirstText, true);

                // A title given as a resource reference is resolved; a literal string in the
                // attribute is read directly.
                if (dataId > 0) {
                    mCustomItemTitle = context.getResources().getString(dataId);
                } else {
                    mCustomItemTitle = typedArray.getString(R.styleable.fkhview_itemtitle);
                }

                // 是否多项输入
                mMultipleInputFlag = typedArray.getBoolean(R.styleable.fkhview_multiple, false);
                mInputLength = typedArray.getInteger(R.styleable.fkhview_mulLength, DEFAULT_INPUT_LENGTH);
                mNumColumns = typedArray.getInteger(R.styleable.fkhview_numColumns, DEFAULT_INPUT_LENGTH);
                maxRow = typedArray.getInteger(R.styleable.fkhview_maxRow, -1);

                // In single mode the first entry is preselected, and its text is shown only if
                // both mRefreshButtonTextFlag and isShowDefaultText are true.
                if (!mMultipleInputFlag) {
                    if (mCustomItemList != null && !mCustomItemList.isEmpty()) {
                        mChoosenEntity = mCustomItemList.get(0);
                        mChoosenPosition = 0;
                        if (mRefreshButtonTextFlag && isShowDefaultText) {
                            setText(mCustomItemList.get(0).getText());
                        }
                    }
                }
                typedArray.recycle();// 这里将取出来的资源释放一下
            }
        }

    }

    /**
     * Positions are read in a posted runnable, on a later pass of the UI thread. The offset is how
     * far the button's bottom edge lies below the top of the chooser panel. For example, a button
     * ending at y=1200 and a panel starting at y=1000 scrolls the view down 200 px. A zero or
     * negative offset means the button is already visible, so nothing scrolls.
     */
    private void scrollToShowButton() {
        if (mScrollView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    int[] mChoosenViewPosition = new int[2];
                    getLocationOnScreen(location);
                    Rect rect = new Rect();
                    rect.top = location[1];
                    rect.bottom = location[1] + getHeight();
                    if (mPopupWindow.isShowing()) {
                        mChoosenView.getLocationOnScreen(mChoosenViewPosition);
                        int offset = rect.bottom - mChoosenViewPosition[1];
                        if (offset > 0) {
                            mScrollView.smoothScrollBy(0, offset);
                        }
                    }
                }
            });
        }
    }

    /**
     * 外部代码自动判定触发选择项
     *
     * @param position
     */
    public void choicePosition(int position) {
        // Out-of-range positions are ignored, and mCustomItemList must be non-null. Unlike
        // setChoosenPosition, this notifies both listeners, the content-changed one first.
        if (position >= 0 && position < mCustomItemList.size()) {
            mChoosenPosition = position;
            mChoosenEntity = mCustomItemList.get(mChoosenPosition);
            setText(mChoosenEntity.getText());
            if (mIOnCustomItemContentChangedListener != null) {
                mIOnCustomItemContentChangedListener.onItemContentChanged(this, position, getText().toString());
            }

            if (mOnCustomItemClickListener != null) {
                mOnCustomItemClickListener.onItemChoosenButtonClick(this, position, mCustomItemList.get(position));
            }
        }
    }

    /**
     * 清除数据，使用于重置选择器的状态
     */
    public void clean() {
        // mChoosenPosition is left unchanged, so getChoosenPosition still reports the old index.
        setText("");
        mChoosenEntity = null;
    }

    /**
     * 获取选择的城市  String
     *
     * @return
     */
    public String getChoosenCity() {
        // Returns the button text in either mode; in multiple mode that is the typed string.
        return getText().toString();
    }


    public CustomItemChoosenEntity getChoosenItem() {
        // Multiple mode has no single chosen entry, so null is returned whatever mChoosenEntity
        // holds.
        if (mMultipleInputFlag) {
            return null;
        }
        return mChoosenEntity;
    }

    // 获取选择实体类的位置
    public int getChoosenPosition() {
        return mChoosenPosition;
    }

    public List<CustomItemChoosenEntity> getmCustomItemList() {
        // Returns the live list, not a copy; changing it does not reach the grid, whose adapter
        // holds its own copy.
        return mCustomItemList;
    }

    /**
     * //隐藏选择界面 如果正在显示的话
     */
    public void hiddenChoosenView(){
        if (mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    /**
     * 隐藏选择界面标题栏
     */
    public void hiddenTitle(){
        if (mChoosenView != null){
            mChoosenView.hiddenTitle();
        }
    }

    public void hidenRightArrowImage(){
        ViewUtil.cleanDrawable(this);
    }

    public void initData(List<? extends CustomItemChoosenEntity> list) {
        // Unlike setCustomItemList, this never changes the button text or the column layout. A
        // null or empty list empties mCustomItemList but leaves the grid entries and the selection
        // as they were.
        if (mCustomItemList != null) {
            mCustomItemList.clear();
        } else {
            mCustomItemList = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            mCustomItemList.addAll(list);
            if (mChoosenView != null) {
                mChoosenView.setDataList(mCustomItemList);
            }
            mChoosenEntity = mCustomItemList.get(0);
            mChoosenPosition = 0;
        }
    }

    @Override
    public void onClick(View v) {
        // The external listener runs first on every click, whether the popup then opens or closes.
        if (onClicklistener != null) {
            onClicklistener.onClick(v);
        }
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            if (mCustomItemList != null && !mCustomItemList.isEmpty()) {
                // The soft keyboard is hidden at once. The popup is shown 150 ms later at the
                // bottom, horizontally centred, and the scroll adjustment is then queued.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPopupWindow.showAtLocation(CustomItemChosenButton.this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        scrollToShowButton();
                    }
                }, 150);
            } else {
                if (onEmptyListClicked != null) {
                    onEmptyListClicked.onResult(null);
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The popup's content is inflated here, not in the constructor, so XML-derived fields
            // such as mMultipleInputFlag and mCustomItemList are already set when it is configured
            // below.
            View view = inflater.inflate(R.layout.custom_item_choosen_button_popupwin, null, false);
            mChoosenView = (CustomItemChoosenView) view.findViewById(R.id.custom_item_choosen_edittext_popwin_choosenview);
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setContentView(view);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(this);
            // Transparent in multiple mode, a dark translucent tint otherwise.
            int popupWinBgColor = mMultipleInputFlag ? 0x00000000 : 0x90000000;
            mPopupWindow.setTouchable(true);// 否则 无法拦截选择试图点击事件
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(popupWinBgColor));
            setOnClickListener(this);
            // Taps on the popup's root view that no child handles dismiss the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
            });
            // The empty listener makes the chooser panel consume its own taps, so they never reach
            // the root's dismiss listener.
            mChoosenView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Entries loaded from XML reach the grid here, because the chooser does not exist
            // while the constructor runs.
            if (mCustomItemList != null) {
                mChoosenView.setDataList(mCustomItemList);
                mChoosenView.setNumColumns(this.mNumColumns);
            }
            mChoosenView.setTitle(mCustomItemTitle);
            mChoosenView.setMaxRow(maxRow);
            mChoosenView.setOnItemClickListener(this);
            mChoosenView.setOnItemLongClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mCustomItemList directly, which holds because the grid shows a copy of
        // the same list in the same order.
        String text = mCustomItemList.get(position).getText();
        if (StringUtils.isNotEmpty(text)) {
            if (mMultipleInputFlag) {
                String result = getText().toString();
                // Delete drops the last character, so "123" becomes "12"; empty text stays empty.
                if (DEFAULT_DEL_KEY.equals(text)) {
                    if (result != null && result.length() >= 1) {
                        setText(result.substring(0, result.length() - 1));
                    }
                } else if (DEFAULT_DONE_KEY.equals(text)) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                } else {
                    // A key is appended only while the text is shorter than mInputLength. With a
                    // limit of 5, "1234" plus "5" gives "12345" and later keys are dropped. The
                    // check runs before appending, so a multi-character key can pass the limit.
                    if (result != null) {
                        if (mInputLength <= 0 || result.length() < mInputLength)
                            setText(result + text);
                    } else {
                        setText(text);
                    }
                }
                // Fires after every non-empty key in multiple mode, including delete, done and
                // keys dropped by the limit.
                if (mIOnCustomItemContentChangedListener != null) {
                    mIOnCustomItemContentChangedListener.onItemContentChanged(this, position, getText().toString());
                }
                scrollToShowButton();

            } else {
                if (mRefreshButtonTextFlag) {
                    setText(text);
                }
                mChoosenEntity = mCustomItemList.get(position);
                mChoosenPosition = position;
                if (mIOnCustomItemContentChangedListener != null) {
                    // The content-changed listener sees the new text before the click listener
                    // receives the entry.
                    mIOnCustomItemContentChangedListener.onItemContentChanged(this, position, getText().toString());
                }
                if (mOnCustomItemClickListener != null) {
                    mOnCustomItemClickListener.onItemChoosenButtonClick(this, position, mCustomItemList.get(position));
                }
            }
        }
        // A single-mode click closes the popup even when the entry text is empty; multiple mode
        // stays open until the done key.
        if (!mMultipleInputFlag) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        String text = mCustomItemList.get(position).getText();
        // In multiple mode a long press on the delete key clears all the text, while other keys
        // only trigger the scroll. Returning false leaves the long press unconsumed.
        if (mMultipleInputFlag && StringUtils.isNotEmpty(text)) {
            if (DEFAULT_DEL_KEY.equals(text)) {
                setText("");
            }
            scrollToShowButton(); // 使选择控件显示在最上端
        }
        return false;
    }

    public void resetData(String text) {
        // Sets only the text; mChoosenEntity and mChoosenPosition keep their values.
        setText(text);
    }

    public void resetText() {
        // In single mode with a non-empty list, this restores entry 0 as text and selection,
        // regardless of mRefreshButtonTextFlag.
        if (!mMultipleInputFlag && (mCustomItemList != null && !mCustomItemList.isEmpty())) {
            setText(mCustomItemList.get(0).getText());
            mChoosenEntity = mCustomItemList.get(0);
            mChoosenPosition = 0;
        }
    }

    /**
     * 数组资源适配
     *
     * @param ctx
     * @param listId
     */
    public void setArrayStringRes(Context ctx, int listId) {
        if (ctx != null) {
            // Errors from the resource lookup, such as an unknown id, are caught and printed. An
            // empty array leaves the current list untouched.
            try {
                String[] resourcesArray = ctx.getResources().getStringArray(listId);
                if (resourcesArray.length > 0) {
                    List<String> customStringList = Arrays.asList(resourcesArray);
                    setCustomStringList(customStringList);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * 设置选择的 Item
     *
     * @param position
     */
    public void setChoosenPosition(int position) {
        // Silent variant of choicePosition: the same range check and update, but no listener call.
        if (position >= 0 && position < mCustomItemList.size()) {
            mChoosenPosition = position;
            mChoosenEntity = mCustomItemList.get(mChoosenPosition);
            setText(mChoosenEntity.getText());
        }
    }

    public void setCustomItemList(List<? extends CustomItemChoosenEntity> customItemList) {
        // A null or empty list empties mCustomItemList but leaves the grid entries and
        // mChoosenEntity as they were. A non-empty one is copied, pushed to the grid and
        // preselects entry 0 in either mode, then setNumColumns runs again for the new entry
        // count. mChoosenView must already exist.
        if (mCustomItemList != null) {
            mCustomItemList.clear();
        } else {
            mCustomItemList = new ArrayList<>();
        }

        if (customItemList != null && !customItemList.isEmpty()) {
            mCustomItemList.addAll(customItemList);
            mChoosenView.setDataList(mCustomItemList);
            if (mRefreshButtonTextFlag && isShowDefaultText) {
                setText(mCustomItemList.get(0).getText());
            }
            mChoosenEntity = mCustomItemList.get(0);
            mChoosenPosition = 0;

            mChoosenView.setNumColumns(this.mNumColumns);
        }
    }

    public void setCustomItemList(List<? extends CustomItemChoosenEntity> customItemList, boolean isSelect) {
        if (mCustomItemList != null) {
            mCustomItemList.clear();
        } else {
            mCustomItemList = new ArrayList<>();
        }

        if (customItemList != null && !customItemList.isEmpty()) {
            mCustomItemList.addAll(customItemList);
            mChoosenView.setDataList(mCustomItemList);
            // With isSelect true, entry 0's text is shown regardless of mRefreshButtonTextFlag and
            // isShowDefaultText and is reported to the click listener. With false, no entity is
            // chosen while mChoosenPosition still reads 0.
            if (isSelect) {
                setText(mCustomItemList.get(0).getText());
                mChoosenEntity = mCustomItemList.get(0);

                if (mOnCustomItemClickListener != null){
                    mOnCustomItemClickListener.onItemChoosenButtonClick(this, 0, mChoosenEntity);
                }
            } else {
                mChoosenEntity = null;
            }

            mChoosenPosition = 0;

            mChoosenView.setNumColumns(this.mNumColumns);
        }
    }

    /**
     * 点击 选择按钮后的回调
     *
     * @param listener
     */
    public void setCustomOnClickListener(OnClickListener listener) {
        this.onClicklistener = listener;
    }

    /**
     * 根据 Text 列表设置选项
     * @param stringList
     */
    public void setCustomStringList(List<String> stringList) {
        List<StringEntity> customItemList;
        // A null or empty list is ignored entirely, unlike setCustomItemList, which would empty
        // the stored list.
        if (stringList != null && !stringList.isEmpty()) {
            customItemList = new ArrayList<>();
            for (String string : stringList) {
                customItemList.add(new StringEntity(string));
            }
            setCustomItemList(customItemList);
        }
    }

    public void setGridViewMaxHeight(int gridViewMaxHeight){
        if (mChoosenView != null){
            mChoosenView.setGridViewMaxHeight(gridViewMaxHeight);
        }
    }

    public void setInputLength(int inputLength) {
        this.mInputLength = inputLength;
    }

    /**
     * Only affects lists loaded later through setCustomItemList(list); the XML preselection has
     * already happened.
     */
    public void setIsShowDefaultData(boolean isShow) {
        this.isShowDefaultText = isShow;
    }

    public void setNum(int numNolumns) {
        // Stored as well as applied, so later list loads keep this column count.
        this.mNumColumns = numNolumns;
        if (mChoosenView != null) {
            mChoosenView.setNumColumns(this.mNumColumns);
        }
    }

    /**
     * 设置条目点击事件
     *
     * @param mOnCustomItemClickListener
     */
    public void setOnCustomItemClickListener(IOnCustomItemClickListener mOnCustomItemClickListener) {
        this.mOnCustomItemClickListener = mOnCustomItemClickListener;
    }

    public void setOnCustomItemContentChangedListener(IOnCustomItemContentChangedListener listener) {
        this.mIOnCustomItemContentChangedListener = listener;
    }

    /**
     * 设置选择界面消失时的回调
     *
     * @param listener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public void setOnEmptyListClicked(IResultListener<Void> onEmptyListClicked) {
        this.onEmptyListClicked = onEmptyListClicked;
    }

    public void setRefreshButtonTextFlag(boolean refreshButtonTextFlag) {
        this.mRefreshButtonTextFlag = refreshButtonTextFlag;
    }

    public void setScrollView(ScrollView scrollView) {
        this.mScrollView = scrollView;
    }

    // 定义条目点击事件
    public interface IOnCustomItemClickListener {
        /**
         * 条目点击回调
         *
         * @param view    选择的View
         * @param index   选择的位置
         * @param itemObj 选择的 Item 对应数据
         */
        void onItemChoosenButtonClick(CustomItemChosenButton view, int index, CustomItemChoosenEntity itemObj);
    }

    /**
     * 定义选择的内容变化时的回调
     */
    public interface IOnCustomItemContentChangedListener {
        /**
         * 内容变化事件
         *
         * @param chooseButton      按键
         * @param itemIndex         条目位置
         * @param itemInputContent  按键当前的文字
         */
        void onItemContentChanged(CustomItemChosenButton chooseButton, int itemIndex, String itemInputContent);
    }

    /**
     * Entry type for string-array resources and setCustomStringList; it only wraps the string.
     */
    private static class StringEntity implements CustomItemChoosenEntity {

        public String text;


        public StringEntity(String text) {
            super();
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }
    }
}
