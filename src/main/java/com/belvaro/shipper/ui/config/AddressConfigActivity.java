/*
 * Hosts a SystemConfigFragment that lists saved addresses, loading or unloading according to the
 * "type" extra, and returns the one the user picks. A selection passed in as "KV_1" becomes
 * dictionary; the fragment calls shouldSelect to mark rows with the same paramValue, onLoadLayout
 * to build a footer with a reminder checkbox, and onItemSelected when a row is chosen. Choosing
 * copies the row's address fields into dictionary, sets the warn flag for rows with a nonzero
 * latitude, and finishes with RESULT_OK and dictionary under "UserDictionarie_Bean", plus whatever
 * extras the fragment attaches. The reminder checkbox writes its state into the warn flag that
 * matches the type.
 */
package com.belvaro.shipper.ui.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.common.interfac.ILayoutLoadListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.ui.TemplateTitleUtil;
import com.belvaro.common.utils.viewUtils.KeyboardUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.request.UserDictionarie;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.event.OnClickEvent;

public class AddressConfigActivity extends CommonAbstractBaseActivity
  implements SystemConfigFragment.IConfigItemOperator, SystemConfigFragment.ISearchListener, ILayoutLoadListener
{
  public static final String KEY_IS_SHOW_RIGHT_BTN = "is_show_right_btn";
  /**
   * Values of the "type" extra; setWarnFlag, syncReminderState and toggleFooterMode compare
   * addressType against the same literals 1 and 2.
   */
  public static final int SHIPMENT = 1;
  public static final int UNLOADING = 2;
  public static final String KEY_TYPE = "type";
  public static final String TITLE_TEXT = "KEY_TITLE_TEXT";
  public int addressType;
  public SystemConfigFragment configFragment;
  public View footerView;
  public TextView hintText;
  public CheckBox reminderCheckBox;
  public LinearLayout reminderLayout;

  /**
   * Current selection, or null when nothing is chosen; setWarnFlag reads it without a null check,
   * so it has to be set before a warn flag is written.
   */
  public UserDictionarie dictionary = null;

  /**
   * Builds a new object holding the six address fields only; warn flags are not copied and start
   * at the new object's defaults.
   */
  private void copyDictionary(UserDictionarie source)
  {
    this.dictionary = new UserDictionarie();
    this.dictionary.setParamKey(source.getParamKey());
    this.dictionary.setParamValue(source.getParamValue());
    this.dictionary.setId(source.getId());
    this.dictionary.setCenterLng(source.getCenterLng());
    this.dictionary.setCenterLat(source.getCenterLat());
    this.dictionary.setCreateTime(source.getCreateTime());
  }

  private void finishWithSelection() {
    Intent intent = new Intent();
    intent.putExtra("UserDictionarie_Bean", this.dictionary);
    this.configFragment.attachUserDictionarieResp(intent);
    // -1 is Activity.RESULT_OK; the fragment adds its extras to the same intent first.
    setResult(-1, intent);
    finish();
  }

  /**
   * Only types 1 and 2 write a flag; any other type, such as the default 0 when the extra is
   * missing, leaves dictionary unchanged.
   */
  private void setWarnFlag(int warnFlag) {
    if (this.addressType == 1)
      this.dictionary.setLoadAddressWarn(warnFlag);
    else if (this.addressType == 2)
      this.dictionary.setArrivalAddressWarn(warnFlag);
  }

  private void showRightBtn()
  {
  }

  /**
   * Switches the footer to reminder mode and checks the box when the type's flag equals 1.
   * setChecked fires the listener only on a state change, and then writes the same value back
   * through setWarnFlag.
   */
  private void syncReminderState() {
    toggleFooterMode(true);
    if (this.dictionary != null)
      if (this.addressType == 1)
        this.reminderCheckBox.setChecked(this.dictionary.getLoadAddressWarn() == 1);
      else if (this.addressType == 2)
        this.reminderCheckBox.setChecked(this.dictionary.getArrivalAddressWarn() == 1);
  }

  /**
   * In hint mode type 1 shows the loading hint and every other type, not only 2, shows the
   * unloading hint.
   */
  private void toggleFooterMode(boolean showReminder)
  {
    this.footerView.setVisibility(View.VISIBLE);
    if (showReminder)
    {
      this.hintText.setVisibility(View.GONE);
      this.reminderLayout.setVisibility(View.VISIBLE);
    }
    else {
      this.hintText.setVisibility(View.VISIBLE);
      this.reminderLayout.setVisibility(View.GONE);
      if (this.addressType == 1)
        this.hintText.setText(R.string.hint_loading);
      else
        this.hintText.setText(R.string.hint_unloading);
    }
  }

  @OnClickEvent("addAddressImg")
  public void addAddress(View view) {
    Intent intent = new Intent();
    intent.setClass(this, CreateConfigActivity.class);
    startActivity(intent);
  }

  @Override
  public void beforeEditChanged()
  {
    // Dropping the selection and hiding the footer keeps stale data from being returned while the
    // list is being edited.
    this.dictionary = null;
    this.footerView.setVisibility(View.GONE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_config);

	  TemplateTitleUtil.registerBackEnvent(this);


    // Defaults to 0 when absent, in which case no warn flag is ever written.
    this.addressType = getIntent().getIntExtra("type", 0);

	  this.dictionary = (UserDictionarie) getIntent().getSerializableExtra("KV_1");
    ViewInjector.inject(this);
    TemplateTitleUtil.setTitle(this, getIntent().getStringExtra("KEY_TITLE_TEXT"));
    TemplateTitleUtil.registerBackEnvent(this);
    showRightBtn();
    // The activity registers itself for all three fragment callbacks before asking the fragment to
    // reload its footer.
    this.configFragment = ((SystemConfigFragment)findFragmentById(R.id.fragmentAddressConfig));
    this.configFragment.initFromIntent(getIntent());
    this.configFragment.setIConfigItemOperator(this);
    this.configFragment.setISearchListener(this);
    this.configFragment.setILayoutLoadListener(this);
    this.configFragment.reloadFooter(1);
  }

  @Override
  public void onItemSelected(View view, UserDictionarie selected)
  {
    // When a selection already exists, its address fields are replaced, so its warn flags
    // survive.
    if (!selected.equals(this.dictionary))
    {
      if (this.dictionary != null)
      {
        this.dictionary.setParamKey(selected.getParamKey());
        this.dictionary.setParamValue(selected.getParamValue());
        this.dictionary.setId(selected.getId());
        this.dictionary.setCenterLng(selected.getCenterLng());
        this.dictionary.setCenterLat(selected.getCenterLat());
        this.dictionary.setCreateTime(selected.getCreateTime());
      }
      else {
        copyDictionary(selected);
      }

      // The keyboard is hidden only when the selection actually changes.
      KeyboardUtils.hideKeyboard(this.context, view);
    }

    // A row with a nonzero latitude gets its warn flag set to 1 for the current type; with
    // latitude 0.0 the existing flag is left as is.
    if (selected.getCenterLat() != 0.0D) {
      setWarnFlag(1);
    }
    finishWithSelection();
  }

  @Override
  public void onLoadLayout(int layoutType, ViewGroup parent)
  {
    // Footer views are kept in fields for toggleFooterMode and syncReminderState; the checkbox
    // listener stores 1 for checked and 0 for unchecked.
    this.footerView = View.inflate(this, R.layout.frame_config_footer, parent);
    this.footerView.setVisibility(View.GONE);
    this.hintText = ((TextView)this.footerView.findViewById(R.id.ntTV));
    this.reminderLayout = ((LinearLayout)this.footerView.findViewById(R.id.tixingLay));
    this.reminderCheckBox = ((CheckBox)this.footerView.findViewById(R.id.tixingRBtn));
    this.reminderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      AddressConfigActivity.this.setWarnFlag(isChecked ? 1 : 0);
    }
    });
  }

  @Override
  public void onResume() {
    super.onResume();

	  LogUtil.d("refreshDatarefreshDatarefreshData");
    // The list reloads on every resume, so an address created in the CreateConfigActivity started
    // by addAddress shows up when the user returns.
    this.configFragment.refreshData();
  }

  @Override
  public void onSearchKeyword(String keyword)
  {
  }

  /**
   * A row counts as selected only when its paramValue equals the current selection's; the other
   * fields are not compared.
   */
  @Override
  public boolean shouldSelect(UserDictionarie candidate)
  {
    boolean selected = false;
    if ((this.dictionary != null) && (this.dictionary.getParamValue().equals(candidate.getParamValue())))
    {
      candidate.getCenterLat();
      selected = true;
    }
    return selected;
  }
}
