package app.speedtest;

import app.speed.SpeedTest;

/** The running test that a speed test task reports on. */
public final class SpeedCallback {
    public SpeedTest speedTest;
}
