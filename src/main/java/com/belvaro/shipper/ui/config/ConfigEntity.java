/*
 * Defines three fixed configuration kinds as shared singletons, each identified by a name
 * constant, and offers them as the default choices for a CustomItemChoosenEntity picker. getText
 * maps a kind's name to its display label.
 */
package com.belvaro.shipper.ui.config;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

import java.util.ArrayList;
import java.util.List;

public class ConfigEntity implements CustomItemChoosenEntity {
    public static final String CONFIG_FACTORY_NAME = "factoryName";
    public static final String CONFIG_GRADE_NO = "gradeNo";
    public static final String CONFIG_PACKAGE_STYLE = "packageStyle";
    /**
     * Filled by the static block below. Static initializers run in textual order, so this list
     * exists before the three constants are created and the block runs after both.
     */
    public static final List<ConfigEntity> configs = new ArrayList<>();
    public static final ConfigEntity FACTORY_NAME = new ConfigEntity(CONFIG_FACTORY_NAME);
    public static final ConfigEntity GRADE_NO = new ConfigEntity(CONFIG_GRADE_NO);
    public static final ConfigEntity PACKAGE_STYLE = new ConfigEntity(CONFIG_PACKAGE_STYLE);

    static {
        configs.add(FACTORY_NAME);
        configs.add(GRADE_NO);
        configs.add(PACKAGE_STYLE);
    }

    public String configName;

    public ConfigEntity(String configName) {
        this.configName = configName;
    }

    public static List<? extends CustomItemChoosenEntity> getDefaultConfigs() {
        return configs;
    }

    /**
     * Switching on a null name throws NullPointerException, and an unknown name returns an empty
     * string.
     */
    public static String getValueName(String configName) {
        switch (configName) {
            case CONFIG_FACTORY_NAME:
                return FACTORY_NAME.getText();
            case CONFIG_GRADE_NO:
                return GRADE_NO.getText();
            case CONFIG_PACKAGE_STYLE:
                return PACKAGE_STYLE.getText();
        }
        return "";
    }

    public String getConfigName() {
        return configName;
    }

    @Override
    public String getText() {
        return getText(configName);
    }

    /**
     * Labels depend only on the argument, not on this instance's configName; an unknown name gives
     * an empty string.
     */
    public String getText(String configName) {
        switch (configName) {
            case CONFIG_FACTORY_NAME:
                return "装卸货地";
            case CONFIG_GRADE_NO:
                return "货物品类";
            case CONFIG_PACKAGE_STYLE:
                return "包装形式";
        }
        return "";
    }
}
