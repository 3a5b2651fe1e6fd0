package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "workstation" of a workstation details reply as the older Java screens read it: a Workstation
 * (so an Asset) with its hardware parts. HardwareInformationKotlin is the same reply in the Kotlin
 * models; written from AssetDetailFragment's calls.
 */
public class HardwareInformation extends Workstation {
    @SerializedName("computer_system")
    private ComputerSystem computerSystem;
    @SerializedName("memory")
    private MemoryKotlin memory;
    @SerializedName("operating_system")
    private OperatingSystemKotlin operatingSystem;
    @SerializedName("processors")
    private List<ProcessorKotlin> processors;
    @SerializedName("network_adapters")
    private List<NetworkAdapterKotlin> networkAdapters;
    @SerializedName("hard_disks")
    private List<HardDiskKotlin> hardDisks;
    @SerializedName("ip_addresses")
    private String ipAddresses;

    public ComputerSystem getComputerSystem() { return computerSystem; }

    public MemoryKotlin getMemory() { return memory; }

    public OperatingSystemKotlin getOperatingSystem() { return operatingSystem; }

    public List<ProcessorKotlin> getProcessors() { return processors; }

    public List<NetworkAdapterKotlin> getNetworkAdapters() { return networkAdapters; }

    public List<HardDiskKotlin> getHardDisks() { return hardDisks; }

    public String getIpAddresses() { return ipAddresses; }
}
