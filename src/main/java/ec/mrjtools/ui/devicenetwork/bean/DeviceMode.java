/*
 * Lists the device models as enum constants, in declared order from M1 to C1.
 */
package ec.mrjtools.ui.devicenetwork.bean;

/**
 * 设备型号
 */
public enum DeviceMode {
    M1, M1S, M2, M2S, M3, M4, M6, N1, N2, C1
}
