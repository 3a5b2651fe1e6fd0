/*
 * Carries mouse details read by Gson: manufacturer, type, button value, id and serial number, all
 * stored as strings. It is exposed through getters and setters in no particular order.
 */
package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mouse {
    @SerializedName("mouse_manufacturer")
    @Expose
    private String mouseManufacturer;
    @SerializedName("mouse_type")
    @Expose
    private String mouseType;
    /**
     * The button value is held as a String. Any number in it stays text and is not parsed here.
     */
    @SerializedName("buttons")
    @Expose
    private String buttons;
    /**
     * The "id" key is mapped next to the device fields, and the class itself does nothing with it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mouse_serial_number")
    @Expose
    private String mouseSerialNumber;

    public String getMouseType() {
        return mouseType;
    }

    public void setMouseType(String mouseType) {
        this.mouseType = mouseType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMouseSerialNumber() {
        return mouseSerialNumber;
    }

    public void setMouseSerialNumber(String mouseSerialNumber) {
        this.mouseSerialNumber = mouseSerialNumber;
    }

    public String getButtons() {
        return buttons;
    }

    public void setButtons(String buttons) {
        this.buttons = buttons;
    }

    public String getMouseManufacturer() {
        return mouseManufacturer;
    }

    public void setMouseManufacturer(String mouseManufacturer) {
        this.mouseManufacturer = mouseManufacturer;
    }
}
