/*
 * Finds the device's IPv4 address as text. It reads the address from the Wi-Fi connection when
 * Wi-Fi is connected, and otherwise uses the first non-loopback IPv4 address among all network
 * interfaces.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.aldelin.linkage.App;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtil {
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // IPv6 and loopback addresses are skipped; null is returned when none qualify
                    // or the interface list cannot be read.
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // no address available, fall through to null
        }
        return null;
    }

    public static String formatIp(int ip) {
        // The int holds the address with its first octet in the low byte, so 0x0100A8C0 gives
        // 192.168.0.1. Masking with 255 also removes the sign extension that >> adds for negative
        // values.
        return (new StringBuilder())
                .append(ip & 255).append(".")
                .append(ip >> 8 & 255).append(".")
                .append(ip >> 16 & 255).append(".")
                .append(ip >> 24 & 255).toString();
    }

    public static String getWifiIp(Context context) {
        String ip = null;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAsInt = wifiInfo.getIpAddress();
            ip = formatIp(ipAsInt);
        } catch (Exception ex) {
            // On any failure the result is an error message followed by the exception message, not
            // null, so callers get text that is not an address.
            ip = " 获取IP出错鸟!!!!请保证是WIFI,或者请重新打开网络!\n" + ex.getMessage();
        }
        return ip;
    }

    public static String getCurrentIp() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService("connectivity");
        // Only the Wi-Fi network's connected state decides which lookup runs.
        boolean isWIFI = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        return isWIFI ? getWifiIp(App.getInstance()) : getLocalIpAddress();
    }
}
