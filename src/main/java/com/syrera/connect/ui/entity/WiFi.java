/*
 * A serializable value object for one Wi-Fi network, so that it can travel whole in an Intent
 * extra. It only holds what its creator sets and checks nothing.
 */
package com.syrera.connect.ui.entity;

import java.io.Serializable;

/**
 * One Wi-Fi network, handed to the detail and safety screens in the Intent extra "wifi".
 */
public class WiFi implements Serializable {

    /**
     * The list and detail screens show it with a dBm suffix.
     */
    private int level;          //信号强度
    private int type;           //加密方式，见 WifiUtils.getEncryptType
    /**
     * Used as the list row text and as the detail screen's title.
     */
    private String wifiName;
    private boolean connection; //是否为当前已连接的WiFi
    private int speed;          //连接速度 Mbps，只有已连接的才有
    /**
     * An IPv4 address as an int, first octet in the low byte, turned into text by
     * Formatter.formatIpAddress. Like speed and mac, it is only read when connection is true.
     */
    private int ip;
    private String mac;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public boolean isConnection() {
        return connection;
    }

    public void setConnection(boolean connection) {
        this.connection = connection;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getIp() {
        return ip;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
