/*
 * Looks up the application from FkhApplicationHolder on every call and boxes its getUserId_2 value
 * with Long.valueOf.
 */
package com.belvaro.ocrtemplate.utils;

import com.belvaro.common.application.FkhApplicationHolder;

public class Utils {

    // Only users of type 5 have a business id; everyone else gets null
    public static Long getBusinessId(){
        // The null check short-circuits, so getUserType is never called on a missing application.
        return (FkhApplicationHolder.getFkhApplication() != null
                && (FkhApplicationHolder.getFkhApplication().getUserType() == 5)) ?
                Long.valueOf(FkhApplicationHolder.getFkhApplication().getUserId_2()) : null;
    }

}
