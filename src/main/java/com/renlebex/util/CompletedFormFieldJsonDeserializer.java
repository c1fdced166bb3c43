/*
 * Builds a CompletedFormField from a JSON object, reading the form field id and the answer from
 * "value" and "values". A JSON null gives null, and any other non-object throws
 * JsonParseException. toStrings turns an array under either key into a string list, and a
 * primitive "value" is kept as its string form.
 */
package com.renlebex.util;

import com.renlebex.model.CompletedFormField;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a completed form field. The server's "value" is a string, a number, a boolean or, for a
 * multi-select field, an array; an array fills the answer's values, anything else its value as
 * text.
 */
public class CompletedFormFieldJsonDeserializer implements JsonDeserializer<CompletedFormField> {

    @Override
    public CompletedFormField deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Not a completed form field: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        CompletedFormField field = new CompletedFormField();

        // A missing or null id leaves the field's id unset instead of failing.
        JsonElement id = object.get("form_field_id");
        if (id != null && !id.isJsonNull()) {
            field.setFormFieldId(id.getAsLong());
        }

        JsonElement value = object.get("value");
        // A number or boolean becomes text: 3 gives "3" and true gives "true". A null or object
        // "value" sets nothing.
        if (value != null && value.isJsonArray()) {
            field.setValues(toStrings(value.getAsJsonArray()));
        } else if (value != null && value.isJsonPrimitive()) {
            field.setValue(value.getAsString());
        }

        // "values" is read after "value", so when both hold arrays the "values" list is the one
        // kept. A primitive "value" together with an array "values" sets both.
        JsonElement values = object.get("values");
        if (values != null && values.isJsonArray()) {
            field.setValues(toStrings(values.getAsJsonArray()));
        }
        return field;
    }

    private static List<String> toStrings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        for (JsonElement element : array) {
            // JSON nulls, objects and nested arrays inside the list are dropped, so ["a", null, 2]
            // becomes ["a", "2"].
            if (element != null && element.isJsonPrimitive()) {
                strings.add(element.getAsString());
            }
        }
        return strings;
    }
}
