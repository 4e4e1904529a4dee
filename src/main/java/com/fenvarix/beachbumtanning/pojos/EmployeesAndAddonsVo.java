/*
 * Wraps the employees-and-add-ons answer: status and message at the top level, and a Data object
 * grouping three Gson-parsed lists of artists, add-ons and options. Any of these lists is null
 * when its key is missing from the JSON.
 */
package com.fenvarix.beachbumtanning.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the /employees_and_addons answer.
 */
public class EmployeesAndAddonsVo {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    /**
     * Left null when the answer has no "data" key, so callers check getData before reading the
     * lists.
     */
    @SerializedName("data")
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("employees")
        private List<Employee> employees;

        @SerializedName("addons")
        private List<Addon> addons;

        @SerializedName("options")
        private List<Optionn> options;

        public List<Employee> getEmployees() {
            return employees;
        }

        public List<Addon> getAddons() {
            return addons;
        }

        public List<Optionn> getOptions() {
            return options;
        }
    }
}
