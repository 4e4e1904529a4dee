/*
 * Groups a Service, an Employee, an Optionn, a Color, a Slot and a list of Addon into one
 * Serializable holder with plain accessors and a ToStringBuilder summary.
 */
package com.fenvarix.beachbumtanning.pojos;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Java serialization also writes each referenced object, so every non-null field value must be
 * serializable or writeObject throws NotSerializableException.
 */
public class SelectedAppointmentVo implements Serializable {

    private Service  service;

    private List<Addon> addOnList;

    private Employee  employee;

    private Optionn  optionn;

    private Color color;

    private Slot slot;

    /**
     * The getter is getOption and the setter is setOptionn, and both work on the optionn field.
     */
    public Optionn getOption() {
        return optionn;
    }

    public void setOptionn(Optionn optionn) {
        this.optionn = optionn;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    /**
     * getAddOn and setAddOn pass the list reference straight through, so later changes to that
     * list are visible here.
     */
    public List<Addon> getAddOn() {
        return addOnList;
    }

    public void setAddOn(List<Addon> addOnList) {
        this.addOnList = addOnList;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Slot getSlot() {
        return slot;
    }

    public void setSlot(Slot slot) {
        this.slot = slot;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("addOnList", addOnList).append("service", service).append("employee", employee).append("optionn", optionn).append("color", color).append("slot", slot).toString();
    }
}
