/*
 * Background thread that sends the listener the time as "hh:mm a" text, such as "09:05 PM", once a
 * minute. The loop ends only when an exception escapes, such as an interrupt during sleep.
 */
package app.main;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClockThread extends Thread {

    public UiCallbacks listener;

    public ClockThread(UiCallbacks listener)
    {
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        try
        {
            while(true)
            {
                listener.updateTime(new SimpleDateFormat("hh:mm a").format(Calendar.getInstance().getTime()));
                Thread.sleep(60000); // minute
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
