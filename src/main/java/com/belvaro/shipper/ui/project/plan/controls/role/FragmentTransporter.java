/*
 * Role fragment with role code 2, which picks the company relationship shown.
 */
package com.belvaro.shipper.ui.project.plan.controls.role;

public class FragmentTransporter extends FragmentRole {

    @Override
    public int getRole() {
        return 2;
    }
}
