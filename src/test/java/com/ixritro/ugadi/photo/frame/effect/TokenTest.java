/*
 * Checks that the app's push token reaches a real HTTP endpoint and that a failed send is logged.
 * TokenServer is run as a separate JVM on a free port, and the app's preferences are pointed at
 * its printed address. After the POST is read back from the server's output, the server is
 * stopped, so the second send can only fail.
 */
package com.ixritro.ugadi.photo.frame.effect;

import static org.junit.Assert.assertEquals;

import app.frame.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class TokenTest extends AppTest {
    @Test
    public void theTokenReachesTheServerAndAFailureIsReported() throws Exception {
        start();
        // Runs the server source file with the JVM the tests use, and port "0" lets the OS choose
        // a free port. Merging stderr into the output means a startup error is read too.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "stubs/server/TokenServer.java", "0")
                .redirectErrorStream(true).start();
        try (BufferedReader printed = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
            // The server's first line is "listening on " followed by its URL, so stripping the
            // prefix leaves the address to store.
            String address = printed.readLine().replace("listening on ", "");
            AppConstant.instance.getPref().edit().putString("server", address)
                    .putString("package", "com.ixritro.ugadi.photo.frame.effect").putString("token", "a token&more").commit();
            new AppConstant().sendRegistrationToServer();
            // readLine blocks until the server prints the form it received.
            assertEquals("package=com.ixritro.ugadi.photo.frame.effect token=a token&more", printed.readLine());
        } finally {
            server.destroy();
            // Waiting for the process to exit makes sure nothing is listening before the second
            // send.
            server.waitFor();
        }
        new AppConstant().sendRegistrationToServer();
        // The failure is reported on another thread, so the test polls until a log entry appears
        // under that tag.
        waitFor(() -> !ShadowLog.getLogsForTag("AppConstant - sendRegistrationToServer()").isEmpty());
    }
}
