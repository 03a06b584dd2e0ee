// Stand-in for multichoice-decorate (not served by Maven Central): whether items can be checked.
package com.multichoice.decorate;

public enum SelectMode {
    NONE, Multi
}
