package in.teldarix.invoiceefilling.Helper;

/**
 * Measures how long a load takes, in milliseconds. While running, getElapsedTime counts up to the
 * current moment; after stop it keeps the time between start and stop.
 */
public class Stopwatch {

    private long startTime = 0;
    private long stopTime = 0;
    private boolean running = false;

    public void start() {
        this.startTime = System.currentTimeMillis();
        this.running = true;
    }

    public void stop() {
        this.stopTime = System.currentTimeMillis();
        this.running = false;
    }

    public long getElapsedTime() {
        if (running) {
            return System.currentTimeMillis() - startTime;
        }
        return stopTime - startTime;
    }
}
