/*
 * Holds one staff member as plain strings. Staff2List fills most fields from the staff download
 * and shows the name, designation and image, and the whole object travels to Staff2 as a
 * Serializable extra. Every private field is null until its setter runs. The two public
 * request-appointment fields start as "" and are assigned directly rather than through setters.
 */
package com.fenvarix.beachbumtanning;

import java.io.Serializable;

/**
 * One staff member of the salon's staff list (Serializable: Staff2 receives it as the
 * "staff2Obj" extra). The two request-appointment settings are not in the staff download and
 * stay empty unless set.
 */
public class Staff2Obj implements Serializable {

    /**
     * Both start empty, so an object built without them gives "" rather than null to its readers.
     */
    public String show_staff_request_appt = "";
    public String requestApptType = "";

    /**
     * staff_order, email, password, phone and status have setters but no getters in this class.
     */
    private String staff_id, name, designation, image, description, product1_name, product1,
            product2_name, product2, product3_name, product3, product4_name, product4, staff_order,
            email, password, phone, status, gallery_url, url, hours, staff_services;

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * Staff2List calls trim() on this value, so any object shown there needs an image set, even if
     * only "".
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProduct1_name() {
        return product1_name;
    }

    public void setProduct1_name(String product1_name) {
        this.product1_name = product1_name;
    }

    public String getProduct1() {
        return product1;
    }

    public void setProduct1(String product1) {
        this.product1 = product1;
    }

    public String getProduct2_name() {
        return product2_name;
    }

    public void setProduct2_name(String product2_name) {
        this.product2_name = product2_name;
    }

    public String getProduct2() {
        return product2;
    }

    public void setProduct2(String product2) {
        this.product2 = product2;
    }

    public String getProduct3_name() {
        return product3_name;
    }

    public void setProduct3_name(String product3_name) {
        this.product3_name = product3_name;
    }

    public String getProduct3() {
        return product3;
    }

    public void setProduct3(String product3) {
        this.product3 = product3;
    }

    public String getProduct4_name() {
        return product4_name;
    }

    public void setProduct4_name(String product4_name) {
        this.product4_name = product4_name;
    }

    public String getProduct4() {
        return product4;
    }

    public void setProduct4(String product4) {
        this.product4 = product4;
    }

    public void setStaff_order(String staff_order) {
        this.staff_order = staff_order;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGallery_url() {
        return gallery_url;
    }

    public void setGallery_url(String gallery_url) {
        this.gallery_url = gallery_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    /**
     * The member's service ids as one comma-separated string, such as "3,7", joined by Staff2List
     * in the order the download lists them; "" when the member has none.
     */
    public String getStaff_services() {
        return staff_services;
    }

    public void setStaff_services(String staff_services) {
        this.staff_services = staff_services;
    }
}
