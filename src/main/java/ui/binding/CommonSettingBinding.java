/*
 * Abstract binding for the common settings layout that holds the name, description, action and
 * hint texts, the settings list and the current CommonSettingViewModel, which subclasses store
 * through setSettingViewModel. The static inflate builds the layout through DataBindingUtil and
 * returns its binding.
 */
package ui.binding;

import bindingbase.BindingHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.altanex.ui.R;
import com.altanex.ui.base.settings.CommonSettingViewModel;

public abstract class CommonSettingBinding extends BindingHolder {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AppCompatTextView actionText;

  public final AppCompatTextView descriptionText;

  public final TextView hintText;

  public final AppCompatTextView nameText;

  public final RecyclerView settingsList;

  public CommonSettingViewModel mSettingViewModel;

  public CommonSettingBinding(Object _bindingComponent, View _root,
      RecyclerView settingsList, AppCompatTextView nameText, AppCompatTextView descriptionText,
      AppCompatTextView actionText, TextView hintText) {
    // One local field slot is reserved, and CommonSettingBindingImpl uses slot 0 to watch the view
    // model's hidden LiveData.
    super(1, _root, _bindingComponent);
    this.settingsList = settingsList;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
    this.hintText = hintText;
  }

  public abstract void setSettingViewModel(CommonSettingViewModel settingViewModel);

  public CommonSettingViewModel getSettingViewModel() {
    return mSettingViewModel;
  }

  /**
   * With attachToParent true the inflated root is added to parent, and with false parent only
   * supplies layout params. The result is cast to this type by inference, so
   * fragment_common_settings must be bound to a CommonSettingBinding subclass.
   */
  public static CommonSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_common_settings, parent, attachToParent);
  }
}
