/*
 * Public-field record for an employee tied to a service, with display flags.
 */
package com.fenvarix.beachbumtanning.newbookonline;

public class EmployeeBean {
    public String serviceId, serviceName, name, firstname, lastname, empId,staffId,employees,employee_iid;
    public Boolean isShow, isSelect;
}
