/*
 * Checked exception that carries a list of permission names, filled through a chainable setter.
 */
package com.belvaro.common.encrypt;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionDeniedException extends Exception{
    public final List<String>permission=new ArrayList<>();

    public PermissionDeniedException() {
    }
    public List<String>getPermission(){
        return permission;
    }
    /**
     * Appends only non-empty names, keeps earlier entries and duplicates, and returns this so it
     * can be chained after new.
     */
    public  PermissionDeniedException setPermission(String... permission){
        for(String f:permission){
            if(!TextUtils.isEmpty(f)){
                this.permission.add(f);
            }
        }
        return this;
    }
    public PermissionDeniedException(String message) {
        super(message);
    }
}
