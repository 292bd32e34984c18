/*
 * Holds one configured ISMP server. The constructor sets every field, and nothing changes them
 * afterwards. Only the device id and device type can be read back; toString joins id, device id,
 * type, ip and port into one comma-separated line for logs.
 */
package cn.com.norverio.ismap.impl;

/**
 * An ISMP server of the setting ismp.stack.servers.
 */
public class IsmapServerInfo {

    private String id;

    private String deviceId;

    private int deviceType;

    private String ip;

    private String port;

    public IsmapServerInfo(String id, String deviceId, int deviceType, String ip, String port, String secret) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.ip = ip;
        this.port = port;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String toString() {
        return "id=" + id + ", deviceId=" + deviceId + ", deviceType=" + deviceType + ", ip=" + ip + ", port=" + port;
    }
}
