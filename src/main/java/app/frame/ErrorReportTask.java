/*
 * Moves error logging off the caller's thread.
 */
package app.frame;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Reports a caught failure off the main thread. It takes {tag, message} and writes the message to
 * the error log under the tag; a null message is logged as "null".
 */
public final class ErrorReportTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... report) {
        // Every caller shown passes exactly two strings, a tag and then a message.
        Log.e(report[0], String.valueOf(report[1]));
        return null;
    }
}
