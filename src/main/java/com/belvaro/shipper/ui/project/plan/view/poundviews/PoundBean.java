/*
 * Holds a compute-type selection and a pound-type selection as PoundItemBean objects, together
 * with the CreatePlanRequ they belong to. It uses plain getters and setters with no checks, and
 * all three fields are also public.
 */
package com.belvaro.shipper.ui.project.plan.view.poundviews;

import com.belvaro.shipper.entity.CreatePlanRequ;

public class PoundBean {

  public PoundItemBean computeTypeBean;
  public PoundItemBean poundTypeBean;
  public CreatePlanRequ createPlanRequ;

  public PoundItemBean getComputeTypeBean() {
    return computeTypeBean;
  }

  public CreatePlanRequ getCreatePlanRequ() {
    return createPlanRequ;
  }

  public PoundItemBean getPoundTypeBean() {
    return poundTypeBean;
  }

  public void setComputeTypeBean(PoundItemBean computeTypeBean) {
    this.computeTypeBean = computeTypeBean;
  }

  public void setCreatePlanRequ(CreatePlanRequ createPlanRequ) {
    this.createPlanRequ = createPlanRequ;
  }

  public void setPoundTypeBean(PoundItemBean poundTypeBean) {
    this.poundTypeBean = poundTypeBean;
  }
}
