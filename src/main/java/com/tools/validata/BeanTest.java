/*
 * Runs the sample Bean through the "child" and "older" groups, then through the default group
 * after lowering age, and prints each list of messages.
 */
package com.tools.validata;

import java.util.List;

public class BeanTest {
    public static void printList(List<String> errs) {
        System.out.println(errs);
    }

    public static void main(String[] args) {
        Bean bean = new Bean();
        bean.age = 5;
        bean.userName = "123456789";
        bean.value = 2;
        bean.value2 = 3;

        printList(BeanValidationUtils.validate("child",bean));
        printList(BeanValidationUtils.validate("older",bean));
        bean.age = 1;
        printList(BeanValidationUtils.validate(bean));
    }
}
