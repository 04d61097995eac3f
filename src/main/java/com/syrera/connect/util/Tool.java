package com.syrera.connect.util;

import com.syrera.connect.ui.eventBus.DelayEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;
import java.util.Random;

public class Tool {

    private static final Random RANDOM = new Random();
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * A random int from min to max, both included.
     */
    public static int createRandomNum(int min, int max) {
        return RANDOM.nextInt(max - min + 1) + min;
    }

    /**
     * A random byte count below Constant.totalBytes.
     */
    public static long getRandomBytes() {
        return (long) (RANDOM.nextDouble() * Constant.totalBytes);
    }

    /**
     * A size as people read it, with two decimals: 1536 gives "1.50KB".
     */
    public static String bytes2kb(long bytes) {
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }

    /**
     * Times one TCP connect to Constant.DELAY_HOST and posts the milliseconds as a DelayEvent.
     * A failed connect posts the time spent until it failed, so the speed test goes on.
     * Blocks: call it off the main thread.
     */
    public static void delayTime() {
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(Constant.DELAY_HOST, Constant.DELAY_PORT), 5000);
        } catch (IOException e) {
            LogUtil.showLogcat("delayTime: " + e);
        }
        EventBus.getDefault().post(new DelayEvent(System.currentTimeMillis() - start));
    }
}
