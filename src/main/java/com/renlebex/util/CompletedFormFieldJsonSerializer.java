/*
 * Turns a CompletedFormField into a JSON object holding its form field id and its answer. Single
 * and multi-select answers both go under the "value" key, which is where
 * CompletedFormFieldJsonDeserializer looks for either form.
 */
package com.renlebex.util;

import com.renlebex.model.CompletedFormField;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a completed form field as {"form_field_id": 12, "value": "..."}; a multi-select answer
 * sends its choices as an array in "value".
 */
public class CompletedFormFieldJsonSerializer implements JsonSerializer<CompletedFormField> {

    @Override
    public JsonElement serialize(CompletedFormField src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject object = new JsonObject();
        object.addProperty("form_field_id", src.getFormFieldId());
        // A non-null values list takes priority over value, even when it is empty; an empty list
        // sends "value": []. In that case value is not written.
        if (src.getValues() != null) {
            JsonArray array = new JsonArray();
            for (String value : src.getValues()) {
                array.add(value);
            }
            object.add("value", array);
        } else {
            // A null value is added as JSON null.
            object.addProperty("value", src.getValue());
        }
        return object;
    }
}
