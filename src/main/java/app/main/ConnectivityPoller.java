/*
 * Background thread that checks Connectivity.isConnected every second and passes the result to the
 * listener on this thread. It stops only when an exception escapes, such as an interrupt.
 */
package app.main;

import com.brilaria.elmorsy.AppClass;

import c.c.a.a.Connectivity;

public class ConnectivityPoller extends Thread {
    public UiCallbacks listener;

    public ConnectivityPoller(UiCallbacks listener)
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
                listener.setConnected(Connectivity.isConnected(AppClass.getAppContext()));
                Thread.sleep(1000);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
