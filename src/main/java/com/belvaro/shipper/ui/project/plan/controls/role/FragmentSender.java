/*
 * Role fragment with role code 1, which picks the company relationship shown.
 */
package com.belvaro.shipper.ui.project.plan.controls.role;

public class FragmentSender extends FragmentRole {

    @Override
    public int getRole() {
        return 1;
    }
}
