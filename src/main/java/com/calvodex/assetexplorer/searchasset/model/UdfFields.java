/*
 * Carries custom field values as a Gson JsonObject and lets them survive Java serialization by
 * writing them out as a single JSON string.
 */
package com.calvodex.assetexplorer.searchasset.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UdfFields implements Serializable {

    @SerializedName("fields")
    @Expose
    private JsonObject fields;

    public JsonObject getFields() {
        return fields;
    }

    public void setFields(JsonObject fields) {
        this.fields = fields;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // JsonObject is not Serializable, so only its text is written, for example {"a":1} as the
        // string "{\"a\":1}"; a null object is written as null.
        out.writeObject(fields == null ? null : fields.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must read exactly what writeObject wrote, one string object, so the two methods have to
        // change together.
        String json = (String) in.readObject();
        fields = json == null ? null : new Gson().fromJson(json, JsonObject.class);
    }

}
