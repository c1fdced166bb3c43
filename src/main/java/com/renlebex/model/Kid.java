package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A child of the user. Gender is 1 for a boy and 2 for a girl. Schools come back as objects;
 * when saving, the ids of known schools go in school_ids and typed-in new ones in schools.
 */
public class Kid extends GaloreObject {

    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;

    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("birthday")
    Date birthday;
    @SerializedName("gender")
    Integer gender;
    @SerializedName("allergies")
    String allergies;
    @SerializedName("notes")
    String notes;
    @SerializedName("schools")
    List<School> schools;
    @SerializedName("school_ids")
    List<Long> schoolIds;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** First and last name joined by a space; null when both are empty. */
    public String getName() {
        String name = Venue.join(" ", firstName, lastName);
        return name.isEmpty() ? null : name;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getAllergies() {
        return allergies;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<School> getSchools() {
        return schools;
    }

    public void setSchools(List<School> schools) {
        this.schools = schools;
    }

    public List<Long> getSchoolIds() {
        return schoolIds;
    }

    public void setSchoolIds(List<Long> schoolIds) {
        this.schoolIds = schoolIds;
    }
}
