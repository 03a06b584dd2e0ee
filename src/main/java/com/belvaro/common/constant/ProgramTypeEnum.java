/*
 * Lists project types, each with a numeric state code and a display name; only transport projects
 * exist.
 */
package com.belvaro.common.constant;

/**
 * 项目类型
 */
public enum ProgramTypeEnum {
    TRANS_PROG(1, "运输项目");

    private final int state;
    private final String name;

    ProgramTypeEnum(int state, String name) {
        this.state = state;
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }
}
