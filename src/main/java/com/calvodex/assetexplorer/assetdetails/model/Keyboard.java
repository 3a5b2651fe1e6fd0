/*
 * Carries three keyboard strings read by Gson from keyboard_manufacturer, keyboard_type and
 * keyboard_serial_number. It is exposed through plain getters and setters.
 */
package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Keyboard {
    /**
     * Values are stored unvalidated. A key absent from the JSON leaves its field null.
     */
    @SerializedName("keyboard_manufacturer")
    @Expose
    private String keyboardManufacturer;
    @SerializedName("keyboard_type")
    @Expose
    private String keyboardType;
    @SerializedName("keyboard_serial_number")
    @Expose
    private String keyboardSerialNumber;

    public String getKeyboardManufacturer() {
        return keyboardManufacturer;
    }

    public void setKeyboardManufacturer(String keyboardManufacturer) {
        this.keyboardManufacturer = keyboardManufacturer;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(String keyboardType) {
        this.keyboardType = keyboardType;
    }

    public String getKeyboardSerialNumber() {
        return keyboardSerialNumber;
    }

    public void setKeyboardSerialNumber(String keyboardSerialNumber) {
        this.keyboardSerialNumber = keyboardSerialNumber;
    }
}
