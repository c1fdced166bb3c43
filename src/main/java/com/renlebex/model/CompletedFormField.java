package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's answer to one FormField, sent with a reservation as completed_form_fields. A
 * multi-select answer holds its choices in values; every other kind holds one value (booleans
 * and confirmations as "true"/"false").
 */
public class CompletedFormField implements Serializable {

    @SerializedName("form_field_id")
    Long formFieldId;
    @SerializedName("value")
    String value;
    @SerializedName("values")
    List<String> values;

    public CompletedFormField() {
    }

    public CompletedFormField(FormField formField) {
        this.formFieldId = formField != null ? formField.getId() : null;
    }

    public Long getFormFieldId() {
        return formFieldId;
    }

    public void setFormFieldId(Long formFieldId) {
        this.formFieldId = formFieldId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values != null ? new ArrayList<>(values) : null;
    }

    /** True when the answer holds a non-empty value or at least one choice. */
    public boolean isAnswered() {
        if (values != null && !values.isEmpty()) {
            return true;
        }
        return value != null && !value.trim().isEmpty();
    }
}
