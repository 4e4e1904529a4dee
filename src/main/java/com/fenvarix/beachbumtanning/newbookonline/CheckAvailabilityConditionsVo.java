/*
 * Holds the conditions for an availability check: an ordered set of chosen services, a date
 * string, a time preference that starts as "anytime" and a date type that starts as "custom".
 * makeClone gives a deep copy by round-tripping the object through Java serialization.
 */
package com.fenvarix.beachbumtanning.newbookonline;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.LinkedHashSet;

public class CheckAvailabilityConditionsVo implements Serializable {

    /**
     * LinkedHashSet keeps the order services were added and drops repeats as judged by
     * SelectedService equals/hashCode. The getter returns this live set, so callers add and remove
     * services through it.
     */
    private final LinkedHashSet<SelectedService> selectedServiceList = new LinkedHashSet<>();
    private String selectedDate;
    private String selectedTime = "anytime";
    private String dateType = "custom";

    public LinkedHashSet<SelectedService> getSelectedServiceList() {
        return selectedServiceList;
    }


    public String getSelectedTime() {
        return selectedTime;
    }

    public String getDateType() {
        return dateType;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Writes this object to an in-memory byte stream and reads it back, so nested objects are
     * copied too. It throws NotSerializableException if any reachable field, SelectedService
     * included, is not Serializable.
     */
    public CheckAvailabilityConditionsVo makeClone() throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(this);

        ByteArrayInputStream bis = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        ObjectInputStream objectInputStream = new ObjectInputStream(bis);

        return (CheckAvailabilityConditionsVo) objectInputStream.readObject();
    }


}
