/*
 * Code-name option for the choice views; it displays its name. getCodeName builds a list of these
 * from a string array resource.
 */
package com.belvaro.common.views.viewentity;

import android.content.Context;

import com.belvaro.common.views.choiceview.CustomItemChoosenEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码-名称 选项, 显示名称
 */
public class CodeNameEntity implements CustomItemChoosenEntity {
    public String code;
    public String name;

    public CodeNameEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * 读取字符串数组资源, 每项格式为 "代码,名称"; 没有逗号时代码与名称相同
     */
    public static List<CodeNameEntity> getCodeName(Context context, int arrayRes) {
        List<CodeNameEntity> list = new ArrayList<>();
        for (String item : context.getResources().getStringArray(arrayRes)) {
            // Splits at the first comma only, so "01,A,B" gives code "01" and name "A,B". Both
            // parts are trimmed, and an item with no comma uses the whole trimmed text as both
            // code and name.
            int index = item.indexOf(',');
            if (index < 0) {
                list.add(new CodeNameEntity(item.trim(), item.trim()));
            } else {
                list.add(new CodeNameEntity(item.substring(0, index).trim(), item.substring(index + 1).trim()));
            }
        }
        return list;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getText() {
        return name;
    }
}
