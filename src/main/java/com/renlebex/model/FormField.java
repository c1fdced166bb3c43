/*
 * Holds one question of a registration form as Gson fills it in. A type string is drawn from the
 * constants below, along with a label and description to show, a required flag, and the choices
 * for the select kinds. Each getter returns the stored value as it is, except isRequired, which
 * maps an absent flag.
 */
package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question of an event's registration form.
 */
public class FormField extends GaloreObject {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_NUMBER = "number";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_SELECT = "select";
    public static final String TYPE_MULTI_SELECT = "multi_select";
    public static final String TYPE_CONFIRMATION = "confirmation";

    /** One of the TYPE_ constants. */
    @SerializedName("type")
    String type;
    @SerializedName("label")
    String label;
    @SerializedName("description")
    String description;
    @SerializedName("required")
    Boolean required;
    /** The choices of a select or multi-select field. */
    @SerializedName("options")
    List<String> options;

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A missing required value counts as optional, so a field is required only when the server
     * sent true.
     */
    public boolean isRequired() {
        return required != null && required;
    }

    public List<String> getOptions() {
        return options;
    }
}
