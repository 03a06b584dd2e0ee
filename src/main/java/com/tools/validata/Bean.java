/*
 * Sample target for BeanValidationUtils. Its public fields carry constraint annotations split into
 * the groups "child", "older" and "default". value2 is registered under a RelationShip key so that
 * the LargerThan on value can name it through targetName.
 */
package com.tools.validata;

import com.tools.validata.core.RelationShip;
import com.tools.validata.implement.annotations.LargerThan;
import com.tools.validata.implement.annotations.MinValue;
import com.tools.validata.implement.annotations.NotEmpty;
import com.tools.validata.implement.annotations.NotNull;
import com.tools.validata.implement.annotations.StringLength;

public class Bean {
    @NotEmpty.List(
            {
                    @NotEmpty(group = {"older", "child", "default"}, message = "别名不能为空"),
            }
    )
    public String alias;

    /**
     * Entries written without a group fall into the annotation's default group "default". That is
     * the id the one-argument validate uses.
     */
    @MinValue.List(
            {
                    @MinValue(group = "child", message = "小孩最小不能低于5岁", value = 5),
                    @MinValue(group = "older", message = "成人最小不能低于16岁", value = 16),
                    @MinValue(message = "最小不能低于1岁", value = 3),
            }
    )
    public int age;

    @NotNull
    public Double price;
    @MinValue.List(
            {
                    @MinValue(group = "child", message = "成绩最低45分", value = 45),
                    @MinValue(group = "older", message = "成绩最低85分", value = 85),
                    @MinValue(message = "成绩最低10分", value = 10),
            }
    )
    public int grade;

    @StringLength.List(
            {
                    // Declaring several rules of one kind needs the explicit List container,
                    // because StringLength is not marked repeatable.
                    @StringLength(canIncludeMin = false, group = "child", min = 10, message = "用户姓名不能不能超过9个字"),
                    @StringLength(canIncludeMin = false, group = "older", min = 15, max = 20, message = "用户姓名必须[15-20]个字"),
                    @StringLength(min = 5, message = "用户姓名不能不能超过5个字"),
            }
    )
    public String userName;

    /**
     * value carries two constraint annotations. validateField stops at the first one that throws
     * ValidationException, so this field adds at most one message.
     */
    @NotNull.List(
            {
                    @NotNull(group = {"older", "child", "default"}, message = "值不能为null"),
            }
    )
    @LargerThan(targetName = "value2",
            message = "皮重必须大于净重"
    )
    public Integer value;

    /**
     * "value2" is the key that LargerThan.targetName on value refers to. All fields are registered
     * before any handler runs, so declaration order does not matter.
     */
    @MinValue(
            message = "净重必须大于5吨",
            value = 5
    )
    @RelationShip(value = "value2")
    public Integer value2;
}
