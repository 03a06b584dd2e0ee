/*
 * Returns a list of projects under the data key, each Project holding ids, names, a channel code,
 * an amount and a map of balances. Project implements Serializable so instances can go through
 * Java serialization. That works because each of its field types (long, double, String, and a
 * HashMap of String to Double) is itself serializable.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PbProjectListResp extends BaseResp{
    @SerializedName("data")
    public List<Project> data;

    public List<Project> getData() {
        return data;
    }

    public void setData(List<Project> data) {
        this.data = data;
    }

    /**
     * With no serialVersionUID, any change to this class's fields alters the computed version, so
     * data serialized before the change will no longer deserialize.
     */
    public static class Project implements Serializable{
        /**
         * amount comes from its own key and is not summed from projectBalanceMap.
         */
        @SerializedName("amount")
        public double amount;
        @SerializedName("companyId")
        public long companyId;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("id")
        public long id;
        /**
         * Declared as a concrete HashMap, so Gson builds a HashMap directly. Its values are Double
         * objects, so a missing entry reads back as null, and unboxing that to double throws
         * NullPointerException.
         */
        @SerializedName("projectBalanceMap")
        public HashMap<String,Double> projectBalanceMap;
        @SerializedName("projectChannelCode")
        public String projectChannelCode;
        @SerializedName("projectName")
        public String projectName;

        public double getAmount() {
            return amount;
        }

        public long getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public long getId() {
            return id;
        }

        public HashMap<String, Double> getProjectBalanceMap() {
            return projectBalanceMap;
        }

        public String getProjectChannelCode() {
            return projectChannelCode;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setProjectBalanceMap(HashMap<String, Double> projectBalanceMap) {
            this.projectBalanceMap = projectBalanceMap;
        }

        public void setProjectChannelCode(String projectChannelCode) {
            this.projectChannelCode = projectChannelCode;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
