/*
 * Role fragment with role code 3, which picks the company relationship shown.
 */
package com.belvaro.shipper.ui.project.plan.controls.role;

public class FragmentReciver extends FragmentRole {

    @Override
    public int getRole() {
        return 3;
    }
}
