/*
 * Holds one module's numeric id and display name as a plain bean with getters and setters and no
 * checks; the id stays 0 until it is set.
 */
package com.fenvarix.beachbumtanning.constants;

/**
 * One module of the salon data ("modules" → {module_id, module_name}).
 */
public class ModuleModel {

    private int module_id;
    private String module_name;

    public int getModule_id() {
        return module_id;
    }

    public void setModule_id(int module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }
}
