/*
 * Keeps a static registry that maps each form object to its validated fields. reg walks the form's
 * class and every superclass. For each field that carries at least one of NotNull, StartsWith or
 * Password2, it builds an AttrBean holding the field's current value, its name, its optional Index
 * and the rule beans. The entry stays in the registry until unreg is called with the same object.
 */
package com.obnotia.support.ui.validate;

import com.obnotia.support.ui.validate.annotation.Index;
import com.obnotia.support.ui.validate.annotation.NotNull;
import com.obnotia.support.ui.validate.annotation.Password2;
import com.obnotia.support.ui.validate.annotation.StartsWith;
import com.obnotia.support.ui.validate.bean.AttrBean;
import com.obnotia.support.ui.validate.bean.Basebean;
import com.obnotia.support.ui.validate.bean.NotNullBean;
import com.obnotia.support.ui.validate.bean.PasswordBean;
import com.obnotia.support.ui.validate.bean.StartsWithBean;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 表单注册：reg 时读取表单对象上带校验注解的控件字段，生成 AttrBean 列表保存；unreg 时移除。
 */
public class ValidatorUtils {

    /**
     * HashMap keys use the form's equals and hashCode, so calling reg again on a registered form
     * replaces its list. All access is synchronized on this map.
     */
    private static final Map<Object, List<AttrBean>> FORMS = new HashMap<>();

    public static void reg(Object form) {
        List<AttrBean> attrs = new LinkedList<>();
        // The walk stops at Object; a superclass's fields are added after the subclass's own
        // fields.
        for (Class<?> c = form.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                LinkedList<Basebean> annos = new LinkedList<>();
                NotNull notNull = field.getAnnotation(NotNull.class);
                if (notNull != null) {
                    NotNullBean bean = new NotNullBean();
                    bean.msg = notNull.msg();
                    bean.type = "NotNull";
                    annos.add(bean);
                }
                StartsWith startsWith = field.getAnnotation(StartsWith.class);
                if (startsWith != null) {
                    StartsWithBean bean = new StartsWithBean();
                    bean.msg = startsWith.msg();
                    bean.value = startsWith.value();
                    bean.ignoreCase = startsWith.ignoreCase();
                    bean.type = "StartsWith";
                    annos.add(bean);
                }
                Password2 password2 = field.getAnnotation(Password2.class);
                if (password2 != null) {
                    PasswordBean bean = new PasswordBean();
                    bean.msg = password2.msg();
                    bean.type = "Password2";
                    annos.add(bean);
                }
                // Fields with only an Index annotation, or with no rule annotation at all, are
                // skipped.
                if (annos.isEmpty()) continue;
                AttrBean attr = new AttrBean();
                field.setAccessible(true);
                try {
                    // The value is read once here, so the view must already be assigned (for
                    // example bound) before reg is called. A field that cannot be read is left
                    // out.
                    attr.view = field.get(form);
                } catch (IllegalAccessException e) {
                    continue;
                }
                attr.name = field.getName();
                Index index = field.getAnnotation(Index.class);
                attr.index = index == null ? null : index.value();
                // isEt is true only when the value is an EditText; a null field value gives false.
                attr.isEt = attr.view instanceof android.widget.EditText;
                attr.annos = annos;
                attrs.add(attr);
            }
        }
        synchronized (FORMS) {
            FORMS.put(form, attrs);
        }
    }

    public static void unreg(Object form) {
        synchronized (FORMS) {
            FORMS.remove(form);
        }
    }
}
